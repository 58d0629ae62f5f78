// Stand-in for the ks ad SDK (not served by any registry here); only what this project calls.
package com.kwad.sdk.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ks ads. A request with no position id gets no fill; any other is answered at once with
 * ads made from it.
 */
public class KsLoadManager {

    public interface LoadListener<T> {
        void onLoad(List<T> ads);

        void onError(int code, String message);
    }

    public static final int NO_FILL = 40003;

    private final String appId;

    public KsLoadManager(String appId) {
        this.appId = appId;
    }

    /**
     * Answers before this method returns, while the real SDK loads over the network and calls back
     * later.
     */
    public void loadDrawAd(String posId, int adNum, LoadListener<KsDrawAd> listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onError(NO_FILL, "no fill for app " + appId);
            return;
        }
        List<KsDrawAd> ads = new ArrayList<>();
        for (int i = 0; i < adNum; i++) {
            ads.add(new KsDrawAd(posId));
        }
        listener.onLoad(ads);
    }

    public void loadSplashScreenAd(String posId, LoadListener<KsAd> listener) {
        loadAd(posId, listener);
    }

    public void loadFullScreenVideoAd(String posId, LoadListener<KsAd> listener) {
        loadAd(posId, listener);
    }

    private void loadAd(String posId, LoadListener<KsAd> listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onError(NO_FILL, "no fill for app " + appId);
            return;
        }
        List<KsAd> ads = new ArrayList<>();
        ads.add(new KsAd(posId));
        listener.onLoad(ads);
    }
}
