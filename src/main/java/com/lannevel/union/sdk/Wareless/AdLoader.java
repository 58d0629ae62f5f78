/*
 * Contract for the loaders below: start a load by platform name or SDK key, receive load and
 * failure callbacks, report exhaustion, decide on errors, release.
 */
package com.lannevel.union.sdk.Wareless;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

public interface AdLoader {

    void onAdLoaded(Object unionAd);

    void loadAd(String adType);

    void loadSdkAd(String sdkKey, String adType);

    void onRewardVideoLoaded(List<String> unusedAdxKeys, UnionRewardVideoAd preloadedRewardVideoAd);

    boolean isExhausted();

    boolean handleError(int errorCode, String errorMsg);

    void destroy();

    void onPlatformFailed(String platformName);
}
