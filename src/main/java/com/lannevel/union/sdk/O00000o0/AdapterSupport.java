package com.lannevel.union.sdk.O00000o0;

import com.lannevel.union.sdk.Proportioner.Neisseria_2;
import com.lannevel.union.sdk.Proportioner.Proportioner;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.Wareless.AdLoader;

import java.util.UUID;

/**
 * What the platform adapters share: the ad info of a load and the failure rules.
 */
final class AdapterSupport {

    static Neisseria_2 adInfo(UnionAdSlot slot, String platform, String title, int videoMs, String appName,
                              String iconUrl) {
        Neisseria_2 adInfo = new Neisseria_2();
        adInfo.Neisseria = UUID.randomUUID().toString();
        adInfo.Wareless = platform;
        adInfo.Photom_3 = slot.getUnitId();
        adInfo.Houseboating = slot.getCpm();
        adInfo.Conjugal = slot.getValid_time();
        adInfo.Montilla = slot.getWf_sort();
        adInfo.Suspiring = slot.getSlotType();
        adInfo.Appetizingly = title;
        adInfo.Myophan = videoMs;
        adInfo.Gelants = appName;
        adInfo.Unlamentable = iconUrl;
        return adInfo;
    }

    /**
     * A draw, interaction or splash load failed: a loader that is not exhausted tries on from this
     * platform, and true is returned; otherwise the caller hands the error to its listener.
     */
    static boolean retried(AdLoader loader, String platform) {
        if (loader == null || loader.isExhausted()) {
            return false;
        }
        loader.loadAd(platform);
        return true;
    }

    static void fullScreenLoaded(Proportioner request, UnionRewardVideoAd ad) {
        if (request.adLoader != null) {
            request.adLoader.onAdLoaded(ad);
        } else {
            request.Neisseria.onLoad(ad);
        }
    }

    static void fullScreenFailed(Proportioner request, String platform, int code, String msg) {
        if (request.adLoader == null) {
            request.Evangelicality.onError(code, msg);
        } else if (!request.adLoader.handleError(code, msg)) {
            request.adLoader.onPlatformFailed(platform);
        }
    }
}
