// Stand-in for the gdt ad SDK (not served by any registry here); only what this project calls.
package com.qq.e.ads.nativ;

import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads gdt ads of every kind as unified ad data. A request with no position id gets no fill; any
 * other is answered at once with ads made from it.
 */
public class NativeUnifiedAD {

    public interface NativeADUnifiedListener {
        void onADLoaded(List<NativeUnifiedADData> ads);

        void onNoAD(AdError error);
    }

    public static final int NO_FILL = 5004;

    private final String appId;
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(String appId, String posId, NativeADUnifiedListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Answers through the listener before this method returns, while the real SDK loads over the
     * network and calls back later.
     */
    public void loadData(int count) {
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(NO_FILL, "no fill for app " + appId));
            return;
        }
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NativeUnifiedADData(posId));
        }
        listener.onADLoaded(ads);
    }

    public void loadSplashAD(long timeoutMs) {
        loadData(1);
    }

    public void loadInterstitialAD(int count) {
        loadData(count);
    }

    public void loadFullScreenAD() {
        loadData(1);
    }
}
