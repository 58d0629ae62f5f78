/*
 * Splash ad; its listener receives either the ad or an error.
 */
package com.lannevel.union.sdk;

public interface UnionSplashAd {

    String getSource();

    interface UnionSplashAdListener {
        void onLoad(UnionSplashAd ad);

        void onError(int code, String message);
    }
}
