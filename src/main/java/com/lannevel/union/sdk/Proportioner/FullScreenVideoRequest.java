package com.lannevel.union.sdk.Proportioner;

import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.Wareless.AdLoader;

/**
 * One full-screen video request.
 */
public class FullScreenVideoRequest {

    /** Gets the loaded ad. */
    public UnionRewardVideoAd.UnionRewardVideoAdListener loadListener;
    /** Gets the error once nothing is left to try. */
    public UnionRewardVideoAd.UnionRewardVideoAdListener errorListener;
    /** The platform that failed last. */
    public String failedPlatform;
    /** The loader that the full-screen adapters fall back through. */
    public AdLoader adLoader;
}
