/*
 * Loads a splash ad by walking a supplied waterfall of platform entries, one entry for each loadAd
 * call. Each call takes the head entry, copies its unit id, position, valid time and cpm onto the
 * slot, and removes the entry. It then posts the matching adapter's splash load to the main
 * thread, passing this loader. isExhausted turns true once the list is empty. loadSdkAd is a
 * separate path: it picks gdt, ks or tt by SDK key, takes unit ids from the ADX manager, runs on
 * the caller's thread and passes no loader.
 */
package com.lannevel.union.sdk.Wareless;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.O00000o0.GDTAdapter;
import com.lannevel.union.sdk.O00000o0.KSAdapter;
import com.lannevel.union.sdk.O00000o0.NoahAdapter;
import com.lannevel.union.sdk.O00000o0.SMBAdapter;
import com.lannevel.union.sdk.O00000o0.SSPAdapter;
import com.lannevel.union.sdk.O00000o0.TTAdapter;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;

import java.util.List;

public final class SplashWaterfallLoader implements AdLoader {

    UnionAdSlot adSlot;
    UnionSplashAd.UnionSplashAdListener splashListener;
    /**
     * Passed to every adapter except KS, whose splash load takes no timeout argument.
     */
    long timeout;
    private Handler mainHandler;
    private List<AdSetting.Data.As.Wf.So> pendingAds;  // waterfall entries still to try
    /**
     * Starts true and is handed unchanged to each adapter load in both loadAd and loadSdkAd.
     */
    boolean firstAttempt;

    public SplashWaterfallLoader(UnionAdSlot slot,
                   List<AdSetting.Data.As.Wf.So> ids,
                   UnionSplashAd.UnionSplashAdListener listener,
                   long timeout) {
        this.adSlot = slot;
        this.splashListener = listener;
        // The caller's list is stored by reference, so the removals in loadAd shrink that same
        // list.
        this.pendingAds = ids;
        this.firstAttempt = true;
        this.timeout = timeout;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void loadAd(String adType) {
        if (adSlot == null || splashListener == null) {
            return;
        }
        if (pendingAds == null || pendingAds.size() == 0) {
            return;
        }

        // The entry's fields are read into locals and onto the slot before the post, because the
        // entry is removed from pendingAds right after.
        final String platform = pendingAds.get(0).getId();
        final String unitId = pendingAds.get(0).getSi();
        adSlot.setAdCount(1);
        // The entry's position is stored as a string; for example, pos 2 becomes "2".
        adSlot.setWf_sort(String.valueOf(pendingAds.get(0).getPos()));
        adSlot.setWf_switch("1");
        adSlot.setValid_time(pendingAds.get(0).getVt());
        adSlot.setCpm(pendingAds.get(0).getCpm());

        // Removed before the runnable runs, so isExhausted already sees the shorter list when
        // loadAd returns. An entry whose platform matches none of the branches below is used up
        // without any load.
        pendingAds.remove(0);

        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // The unit id comes from the waterfall entry rather than the ADX manager, so only
                // the app id is looked up for each platform.
                adSlot.setUnitId(unitId);
                if ("gdt".equals(platform)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    GDTAdapter.loadSplashAd(adSlot, splashListener, SplashWaterfallLoader.this, adType, timeout, firstAttempt);

                } else if ("tt".equals(platform)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                    TTAdapter.loadSplashAd(adSlot, splashListener, SplashWaterfallLoader.this, adType, timeout, firstAttempt);

                } else if ("ks".equals(platform)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    KSAdapter.loadSplashAd(adSlot, splashListener, SplashWaterfallLoader.this, adType, firstAttempt);

                } else if ("noah".equals(platform)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                    NoahAdapter.loadSplashAd(adSlot, splashListener, SplashWaterfallLoader.this, adType, timeout, firstAttempt);

                } else if ("ssp".equals(platform)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
                    SSPAdapter.loadSplashAd(adSlot, splashListener, SplashWaterfallLoader.this, adType, timeout, firstAttempt);

                } else if ("smb".equals(platform)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("smb"));
                    SMBAdapter.loadSplashAd(adSlot, splashListener, SplashWaterfallLoader.this, adType, timeout, firstAttempt);

                }

            }
        });
    }


    /**
     * Unlike loadAd, this leaves pendingAds and the waterfall fields untouched, runs without a
     * post, and passes null instead of this loader.
     */
    @Override
    public final void loadSdkAd(String sdkKey, String adType) {
        if (adSlot == null || splashListener == null) {
            return;
        }

        adSlot.setAdCount(1);

        if ("__sdk__gdt".equals(sdkKey)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "gdt"));
            GDTAdapter.loadSplashAd(adSlot, splashListener, null, adType, timeout, firstAttempt);
        } else if ("__sdk__ks".equals(sdkKey)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "ks"));
            KSAdapter.loadSplashAd(adSlot, splashListener, null, adType, firstAttempt);
        } else {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "tt"));
            TTAdapter.loadSplashAd(adSlot, splashListener, null, adType, timeout, firstAttempt);
        }
    }
    @Override
    public final boolean isExhausted() {
        // Also reports true when there is no slot or listener, which matches the cases where
        // loadAd returns without loading.
        if (adSlot == null || splashListener == null) {
            return true;
        }
        if (pendingAds == null || pendingAds.size() == 0) {
            return true;
        }

        return false;
    }

    @Override
    public final boolean handleError(int errorCode, String errorMsg) {
        return false;
    }

    @Override
    public final void onAdLoaded(Object unionAd) {

    }

    @Override
    public final void onRewardVideoLoaded(List<String> unusedAdxKeys, UnionRewardVideoAd preloadedRewardVideoAd){

    }
    @Override
    public final void onPlatformFailed(String platformName) {
    }

    @Override
    public final void destroy() {

    }

}
