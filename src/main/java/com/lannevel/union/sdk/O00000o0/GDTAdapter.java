/*
 * Loads gdt draw, interaction, splash and full-screen ads through one native client built from the
 * slot's app and unit ids. Each method wraps what came back with an ad info built from the slot
 * and the gdt ad. On a draw, interaction or splash failure it asks AdapterSupport.retried whether
 * the loader moves on, and calls the listener's onError only if not. Full-screen results and
 * failures go through AdapterSupport's full-screen helpers.
 */
package com.lannevel.union.sdk.O00000o0;

import com.lannevel.union.sdk.Proportioner.AdInfo;
import com.lannevel.union.sdk.Proportioner.DrawVideoAdWrapper;
import com.lannevel.union.sdk.Proportioner.FullScreenVideoRequest;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.Wareless.AdLoader;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * The gdt adapter.
 */
public final class GDTAdapter {

    /**
     * Put into every ad info as its platform and passed to the loader as the failed platform.
     */
    private static final String PLATFORM = "gdt";

    private static AdInfo adInfo(UnionAdSlot slot, NativeUnifiedADData ad) {
        // gdt ads without app info give a null app name rather than failing.
        String appName = ad.getAppMiitInfo() != null ? ad.getAppMiitInfo().getAppName() : null;
        // gdt's video duration is passed to the ad info unchanged.
        return AdapterSupport.adInfo(slot, PLATFORM, ad.getTitle(), ad.getVideoDuration(), appName, ad.getIconUrl());
    }

    /** Draw ads. */
    public static void loadDrawAd(final UnionAdSlot slot, final AdLoader loader,
                                  final UnionDrawVideoAd.UnionDrawVideoAdListener listener, String adType,
                                  boolean firstAttempt) {
        // A new client per load; the slot's ad count sets how many ads are asked for.
        new NativeUnifiedAD(slot.getAppId(), slot.getUnitId(), new NativeUnifiedAD.NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                List<UnionDrawVideoAd> drawAds = new ArrayList<>();
                // Every returned ad becomes its own wrapper with its own ad info, and the whole
                // list goes to the listener at once.
                for (NativeUnifiedADData ad : ads) {
                    drawAds.add(new DrawVideoAdWrapper(ad, adInfo(slot, ad), slot.getScene(), slot));
                }
                listener.onLoad(drawAds);
            }

            @Override
            public void onNoAD(AdError error) {
                // When the loader retries, the listener hears nothing now; a later platform
                // answers it.
                if (!AdapterSupport.retried(loader, PLATFORM)) {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }
            }
        }).loadData(slot.getAdCount());
    }

    /** Interaction ads. */
    public static void loadInteractionAd(final UnionAdSlot slot, final UnionInteractionAd.UnionInteractionAdListener listener,
                                         final AdLoader loader, String adType, boolean firstAttempt) {
        new NativeUnifiedAD(slot.getAppId(), slot.getUnitId(), new NativeUnifiedAD.NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                // Only the first returned ad is wrapped; any others are dropped.
                listener.onLoad(new UnionAdWrapper.Interaction(ads.get(0), adInfo(slot, ads.get(0))));
            }

            @Override
            public void onNoAD(AdError error) {
                if (!AdapterSupport.retried(loader, PLATFORM)) {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }
            }
        }).loadInterstitialAD(slot.getAdCount());
    }

    /** Splash ads. */
    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                                    final AdLoader loader, String adType, long timeout, boolean firstAttempt) {
        // The timeout goes to the splash load unchanged.
        new NativeUnifiedAD(slot.getAppId(), slot.getUnitId(), new NativeUnifiedAD.NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                listener.onLoad(new UnionAdWrapper.Splash(ads.get(0), adInfo(slot, ads.get(0))));
            }

            @Override
            public void onNoAD(AdError error) {
                if (!AdapterSupport.retried(loader, PLATFORM)) {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }
            }
        }).loadSplashAD(timeout);
    }

    /** Full-screen video ads. */
    public static void loadFullScreenVideoAd(final UnionAdSlot slot, final FullScreenVideoRequest request) {
        // Full-screen loads take no ad count or timeout.
        new NativeUnifiedAD(slot.getAppId(), slot.getUnitId(), new NativeUnifiedAD.NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                AdapterSupport.fullScreenLoaded(request, new UnionAdWrapper.RewardVideo(ads.get(0), adInfo(slot, ads.get(0))));
            }

            @Override
            public void onNoAD(AdError error) {
                AdapterSupport.fullScreenFailed(request, PLATFORM, error.getErrorCode(), error.getErrorMsg());
            }
        }).loadFullScreenAD();
    }
}
