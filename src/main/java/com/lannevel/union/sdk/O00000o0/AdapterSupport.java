/*
 * Holds the helpers that every platform adapter calls on load and failure. adInfo builds the ad
 * info from the slot and the platform's own fields. retried decides whether a failed draw,
 * interaction or splash load moves on through its loader. The two fullScreen methods send a
 * full-screen result either to the request's loader or straight to its listeners.
 */
package com.lannevel.union.sdk.O00000o0;

import com.lannevel.union.sdk.Proportioner.AdInfo;
import com.lannevel.union.sdk.Proportioner.FullScreenVideoRequest;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.Wareless.AdLoader;

import java.util.UUID;

/**
 * What the platform adapters share: the ad info of a load and the failure rules.
 */
final class AdapterSupport {

    static AdInfo adInfo(UnionAdSlot slot, String platform, String title, int videoMs, String appName,
                              String iconUrl) {
        AdInfo adInfo = new AdInfo();
        // A fresh UUID on every call, so each ad of one batch gets its own request id.
        adInfo.requestId = UUID.randomUUID().toString();
        adInfo.platform = platform;
        adInfo.adId = slot.getUnitId();
        adInfo.cpm = slot.getCpm();
        adInfo.validTime = slot.getValid_time();
        adInfo.wfSort = slot.getWf_sort();
        adInfo.proType = slot.getSlotType();
        adInfo.title = title;
        adInfo.videoDuration = videoMs;
        adInfo.appName = appName;
        adInfo.iconUrl = iconUrl;
        return adInfo;
    }

    /**
     * A draw, interaction or splash load failed: a loader that is not exhausted tries on from this
     * platform, and true is returned; otherwise the caller hands the error to its listener.
     */
    static boolean retried(AdLoader loader, String platform) {
        // A null loader means the load was made directly, so failure goes straight to the caller's
        // listener.
        if (loader == null || loader.isExhausted()) {
            return false;
        }
        loader.loadAd(platform);
        return true;
    }

    /**
     * With a loader the result goes to the loader; without one, to the request's load listener.
     */
    static void fullScreenLoaded(FullScreenVideoRequest request, UnionRewardVideoAd ad) {
        if (request.adLoader != null) {
            request.adLoader.onAdLoaded(ad);
        } else {
            request.loadListener.onLoad(ad);
        }
    }

    /**
     * Without a loader the error listener gets the error. With one, handleError is asked first,
     * and only when it returns false does the loader record this platform as failed.
     */
    static void fullScreenFailed(FullScreenVideoRequest request, String platform, int code, String msg) {
        if (request.adLoader == null) {
            request.errorListener.onError(code, msg);
        } else if (!request.adLoader.handleError(code, msg)) {
            request.adLoader.onPlatformFailed(platform);
        }
    }
}
