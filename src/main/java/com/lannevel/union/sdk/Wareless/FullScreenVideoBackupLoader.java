/*
 * Works through a configured list of backup SDK keys to load a full-screen video for one slot,
 * reporting through a FullScreenVideoRequest that the constructor links back to this loader.
 * loadAd and onPlatformFailed each take the head of the list, remove it, and post the matching
 * adapter load on the main thread, so each key is used at most once. loadAd also skips a key that
 * matches the platform that just failed and records that platform on the request. isExhausted and
 * handleError read the same list: while keys remain, errors are held back, and once it is empty,
 * handleError passes them to the request's errorListener.
 */
package com.lannevel.union.sdk.Wareless;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.O00000o0.GDTAdapter;
import com.lannevel.union.sdk.O00000o0.KSAdapter;
import com.lannevel.union.sdk.O00000o0.SSPAdapter;
import com.lannevel.union.sdk.O00000o0.TTAdapter;
import com.lannevel.union.sdk.Proportioner.FullScreenVideoRequest;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

public final class FullScreenVideoBackupLoader implements AdLoader {

    UnionAdSlot adSlot;
    FullScreenVideoRequest listener;
    private List<String> backupIds;
    private Handler mainHandler;
    private int loadCount = 0;

    public FullScreenVideoBackupLoader(UnionAdSlot slot,
                     FullScreenVideoRequest listener,
                  String containerKey) {
        this.adSlot = slot;
        this.listener = listener;
        // Stores this loader in the request's adLoader field before any load starts.
        listener.adLoader = this;
        // The loader keeps this list object itself, and every later removal from its head acts on
        // it.
        this.backupIds = AdTool.getAdTool().getAdxManager().getFullScreenBackupSdkList(containerKey);
        // Adapter loads are posted through this handler, so they run on the main looper whichever
        // thread calls loadAd or onPlatformFailed.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void loadAd(String platformName) {
        // Without the listener's errorListener there is nowhere to report a result, so nothing is
        // loaded.
        if (listener == null || adSlot == null || listener.errorListener == null) {
            return;
        }

        if (backupIds == null || backupIds.size() == 0) {
            return;
        }

        String initSdk = backupIds.get(0);
        backupIds.remove(0);

        // skip a backup that is the platform which just failed, if another one is left
        if (("__sdk__gdt".equalsIgnoreCase(initSdk) && "gdt".equals(platformName) && backupIds.size() > 0)
                || ("__sdk__tt".equalsIgnoreCase(initSdk) && "tt".equals(platformName) && backupIds.size() > 0)) {
            // Example: with [__sdk__gdt, __sdk__ks] and platformName "gdt", __sdk__ks is used and
            // the list is left empty; with only [__sdk__gdt] left, the gdt key is used anyway.
            initSdk = backupIds.get(0);
            backupIds.remove(0);
        }
        loadCount++;
        // Each backup load asks for a single ad.
        adSlot.setAdCount(1);
        // The failed platform is set on the request before the load is posted, so it is already in
        // place when the adapter runs.
        listener.failedPlatform = platformName;
        loadSdk(initSdk);
    }

    @Override
    public final void loadSdkAd(String sdkKey, String adType) {
    }

    @Override
    public final void onAdLoaded(Object unionAd) {
        if (listener != null && listener.loadListener != null) {
            // The loaded object is handed on as a UnionRewardVideoAd.
            listener.loadListener.onLoad((UnionRewardVideoAd) unionAd);
        }
    }

    @Override
    public final void onRewardVideoLoaded(List<String> unusedAdxKeys,
                                           UnionRewardVideoAd preloadedRewardVideoAd){
    }

    @Override
    public final boolean isExhausted() {
        // Exhausted when there is no slot, no errorListener to report to, or no backup key left,
        // which are the cases where loadAd loads nothing.
        if (adSlot == null || listener.errorListener == null) {
            return true;
        }
        if (backupIds == null || backupIds.size() == 0) {
            return true;
        }

        return false;
    }

    @Override
    public final boolean handleError(int errorCode, String errorMsg) {
        // While another backup can still be tried, the error is held back and false is returned;
        // true comes only once no backup remains or the slot or errorListener is missing, after
        // onError has been called if the errorListener is there.
        if (adSlot != null && listener.errorListener != null
                && backupIds != null && backupIds.size() != 0) {
            return false;
        }
        if (listener.errorListener != null) {
            listener.errorListener.onError(errorCode, errorMsg);
        }
        return true;
    }

    @Override
    public final void onPlatformFailed(String platformName) {
        if (adSlot == null || listener.errorListener == null) {
            return;
        }
        if (backupIds == null || backupIds.size() == 0) {
            return;
        }

        // Unlike loadAd, this takes the next key without comparing it to platformName and without
        // recording the failed platform on the request.
        final String sdkKey = backupIds.get(0);
        backupIds.remove(0);
        loadCount++;

        adSlot.setAdCount(1);

        loadSdk(sdkKey);
    }

    @Override
    public final void destroy() {

    }

    // unknown keys fall back to tt
    private void loadSdk(final String sdkKey) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // The slot's ids are set inside the runnable, so they reflect the key at the moment the
        // post runs, not when it was queued.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("__sdk__gdt".equals(sdkKey)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    // Full-screen unit ids are looked up with an extra "fs" argument, while the
                    // draw and interaction loaders use the two-argument form.
                    adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "gdt", "fs"));
                    GDTAdapter.loadFullScreenVideoAd(adSlot, listener);
                } else if ("__sdk__ssp".equals(sdkKey)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
                    adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "ssp", "fs"));
                    SSPAdapter.loadFullScreenVideoAd(adSlot, listener);
                } else if ("__sdk__ks".equals(sdkKey)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "ks", "fs"));
                    KSAdapter.loadFullScreenVideoAd(adSlot, listener);
                } else {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                    adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "tt", "fs"));
                    TTAdapter.loadFullScreenVideoAd(adSlot, listener);
                }
            }
        });
    }
}
