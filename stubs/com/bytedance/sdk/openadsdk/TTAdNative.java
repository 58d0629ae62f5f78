// Stand-in for the tt ad SDK (not served by any registry here); only what this project calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads tt ads. A request with no code id gets no fill; any other is answered at once with ads
 * made from it.
 */
public class TTAdNative {

    public interface LoadListener<T> {
        void onLoad(List<T> ads);

        void onError(int code, String message);
    }

    public static final int NO_FILL = 20001;

    private final Context context;
    private final String appId;

    public TTAdNative(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * Answers through the listener before this method returns, while the real SDK loads over the
     * network and calls back later, so code that must cope with a later callback is not exercised
     * here.
     */
    public void loadDrawFeedAd(String codeId, int adCount, LoadListener<TTDrawFeedAd> listener) {
        if (TextUtils.isEmpty(codeId)) {
            listener.onError(NO_FILL, "no fill for app " + appId);
            return;
        }
        List<TTDrawFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < adCount; i++) {
            ads.add(new TTDrawFeedAd(context, codeId));
        }
        listener.onLoad(ads);
    }

    public void loadInteractionExpressAd(String codeId, int adCount, LoadListener<TTNativeExpressAd> listener) {
        loadExpressAds(codeId, adCount, listener);
    }

    /**
     * timeoutMs is ignored here, since the answer comes at once; the real SDK ends a splash load
     * that runs past its timeout.
     */
    public void loadSplashAd(String codeId, LoadListener<TTNativeExpressAd> listener, int timeoutMs) {
        loadExpressAds(codeId, 1, listener);
    }

    public void loadFullScreenVideoAd(String codeId, LoadListener<TTNativeExpressAd> listener) {
        loadExpressAds(codeId, 1, listener);
    }

    private void loadExpressAds(String codeId, int adCount, LoadListener<TTNativeExpressAd> listener) {
        if (TextUtils.isEmpty(codeId)) {
            listener.onError(NO_FILL, "no fill for app " + appId);
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < adCount; i++) {
            ads.add(new TTNativeExpressAd(context));
        }
        listener.onLoad(ads);
    }
}
