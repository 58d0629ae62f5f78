/*
 * Loads smb splash ads with the slot's ids and the given timeout, and wraps the one returned ad.
 * On failure it tries the loader first and calls the listener only if no retry starts.
 */
package com.lannevel.union.sdk.O00000o0;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.Wareless.AdLoader;

import smb.ads.SmbSplashAd;

/**
 * The smb adapter: splash ads only.
 */
public final class SMBAdapter {

    private static final String PLATFORM = "smb";

    /** Splash ads. */
    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                                    final AdLoader loader, String adType, long timeout, boolean firstAttempt) {
        SmbSplashAd.load(slot.getAppId(), slot.getUnitId(), timeout, new SmbSplashAd.Listener() {
            @Override
            public void onLoad(SmbSplashAd ad) {
                // Ad info carries only the title; video length is 0, app name and icon url null.
                listener.onLoad(new UnionAdWrapper.Splash(ad,
                        AdapterSupport.adInfo(slot, PLATFORM, ad.getTitle(), 0, null, null)));
            }

            @Override
            public void onError(int code, String message) {
                // The listener hears of the failure only when no retry starts.
                if (!AdapterSupport.retried(loader, PLATFORM)) {
                    listener.onError(code, message);
                }
            }
        });
    }
}
