/*
 * Loads ks draw, splash and full-screen ads through a KsLoadManager built from the slot's app id.
 * Draw results become one wrapper per ad; splash and full-screen use the first ad only. Draw and
 * splash failures go through AdapterSupport.retried and reach the listener only when no retry
 * starts. Full-screen results and failures go through AdapterSupport's full-screen helpers.
 */
package com.lannevel.union.sdk.O00000o0;

import com.kwad.sdk.api.KsAd;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.lannevel.union.sdk.Proportioner.DrawVideoAdWrapper;
import com.lannevel.union.sdk.Proportioner.FullScreenVideoRequest;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.Wareless.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The ks adapter.
 */
public final class KSAdapter {

    private static final String PLATFORM = "ks";

    /** Draw ads. */
    public static void loadDrawAd(final UnionAdSlot slot, final AdLoader loader,
                                  final UnionDrawVideoAd.UnionDrawVideoAdListener listener, String adType,
                                  boolean firstAttempt) {
        // A new manager per load; the slot's ad count sets how many draw ads are asked for.
        new KsLoadManager(slot.getAppId()).loadDrawAd(slot.getUnitId(), slot.getAdCount(), new KsLoadManager.LoadListener<KsDrawAd>() {
            @Override
            public void onLoad(List<KsDrawAd> ads) {
                List<UnionDrawVideoAd> drawAds = new ArrayList<>();
                for (KsDrawAd ad : ads) {
                    // ks supplies title, video duration, app name and icon url; the duration is
                    // passed unchanged.
                    drawAds.add(new DrawVideoAdWrapper(ad, AdapterSupport.adInfo(slot, PLATFORM, ad.getTitle(),
                            ad.getVideoDuration(), ad.getAppName(), ad.getAppIconUrl()), slot.getScene(), slot));
                }
                listener.onLoad(drawAds);
            }

            @Override
            public void onError(int code, String message) {
                // A retry leaves this listener silent; otherwise it gets ks's code and message
                // unchanged.
                if (!AdapterSupport.retried(loader, PLATFORM)) {
                    listener.onError(code, message);
                }
            }
        });
    }

    /** Splash ads; ks takes no timeout. */
    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                                    final AdLoader loader, String adType, boolean firstAttempt) {
        new KsLoadManager(slot.getAppId()).loadSplashScreenAd(slot.getUnitId(), new KsLoadManager.LoadListener<KsAd>() {
            @Override
            public void onLoad(List<KsAd> ads) {
                // Only the title is known here; video length is 0 and app name and icon url stay
                // null.
                listener.onLoad(new UnionAdWrapper.Splash(ads.get(0),
                        AdapterSupport.adInfo(slot, PLATFORM, ads.get(0).getTitle(), 0, null, null)));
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
        // Like splash, this takes no ad count and no timeout.
        new KsLoadManager(slot.getAppId()).loadFullScreenVideoAd(slot.getUnitId(), new KsLoadManager.LoadListener<KsAd>() {
            @Override
            public void onLoad(List<KsAd> ads) {
                AdapterSupport.fullScreenLoaded(request, new UnionAdWrapper.RewardVideo(ads.get(0),
                        AdapterSupport.adInfo(slot, PLATFORM, ads.get(0).getTitle(), 0, null, null)));
            }

            @Override
            public void onError(int code, String message) {
                // The loader, if any, decides whether to move past ks.
                AdapterSupport.fullScreenFailed(request, PLATFORM, code, message);
            }
        });
    }
}
