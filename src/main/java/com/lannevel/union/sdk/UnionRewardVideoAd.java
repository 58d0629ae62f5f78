/*
 * Reward video ad; its listener receives either the ad or an error.
 */
package com.lannevel.union.sdk;

public interface UnionRewardVideoAd {

    String getSource();

    interface UnionRewardVideoAdListener {
        void onLoad(UnionRewardVideoAd ad);

        void onError(int code, String message);
    }
}
