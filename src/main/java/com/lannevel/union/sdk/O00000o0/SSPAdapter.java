/*
 * Loads ssp interaction, splash and full-screen ads through the ADX manager using the slot's app
 * and unit ids. A single returned ssp ad is wrapped with an ad info built from the slot and the
 * ad's title. Interaction and splash failures go through AdapterSupport.retried and reach the
 * listener only when no retry starts. Full-screen results and failures go through AdapterSupport's
 * full-screen helpers.
 */
package com.lannevel.union.sdk.O00000o0;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.AdxManager;
import com.lannevel.adx.sdk.SspAd;
import com.lannevel.union.sdk.Proportioner.AdInfo;
import com.lannevel.union.sdk.Proportioner.FullScreenVideoRequest;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.Wareless.AdLoader;

/**
 * The ssp adapter: ssp ads come from the ADX SDK.
 */
public final class SSPAdapter {

    /**
     * Put into every ad info as its platform and handed to the loader when a load fails.
     */
    private static final String PLATFORM = "ssp";

    /**
     * ssp ads give only a title, so video length is 0 and app name and icon url are null.
     */
    private static AdInfo adInfo(UnionAdSlot slot, SspAd ad) {
        return AdapterSupport.adInfo(slot, PLATFORM, ad.getTitle(), 0, null, null);
    }

    /** Interaction ads. */
    public static void loadInteractionAd(final UnionAdSlot slot, final UnionInteractionAd.UnionInteractionAdListener listener,
                                         final AdLoader loader, String adType, boolean firstAttempt) {
        // The ADX manager's shared instance does the load; the slot's ad count is passed through.
        AdTool.getAdTool().getAdxManager().loadInteractionAd(slot.getAppId(), slot.getUnitId(), slot.getAdCount(),
                new AdxManager.SspAdListener() {
                    @Override
                    public void onLoad(SspAd ad) {
                        // The listener receives a single ad, not a list.
                        listener.onLoad(new UnionAdWrapper.Interaction(ad, adInfo(slot, ad)));
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A retry leaves this listener silent; otherwise it gets the ADX code and
                        // message unchanged.
                        if (!AdapterSupport.retried(loader, PLATFORM)) {
                            listener.onError(code, message);
                        }
                    }
                });
    }

    /** Splash ads. */
    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                                    final AdLoader loader, String adType, long timeout, boolean firstAttempt) {
        // The splash timeout goes to the ADX manager unchanged.
        AdTool.getAdTool().getAdxManager().loadSplashAd(slot.getAppId(), slot.getUnitId(), timeout,
                new AdxManager.SspAdListener() {
                    @Override
                    public void onLoad(SspAd ad) {
                        listener.onLoad(new UnionAdWrapper.Splash(ad, adInfo(slot, ad)));
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (!AdapterSupport.retried(loader, PLATFORM)) {
                            listener.onError(code, message);
                        }
                    }
                });
    }

    /** Full-screen video ads. */
    public static void loadFullScreenVideoAd(final UnionAdSlot slot, final FullScreenVideoRequest request) {
        // Full-screen loads pass neither an ad count nor a timeout.
        AdTool.getAdTool().getAdxManager().loadFullScreenAd(slot.getAppId(), slot.getUnitId(),
                new AdxManager.SspAdListener() {
                    @Override
                    public void onLoad(SspAd ad) {
                        AdapterSupport.fullScreenLoaded(request, new UnionAdWrapper.RewardVideo(ad, adInfo(slot, ad)));
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Whether ssp failure ends the request or moves on is left to the
                        // request's loader.
                        AdapterSupport.fullScreenFailed(request, PLATFORM, code, message);
                    }
                });
    }
}
