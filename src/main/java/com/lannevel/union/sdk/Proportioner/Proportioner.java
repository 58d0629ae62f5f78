package com.lannevel.union.sdk.Proportioner;

import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.Wareless.AdLoader;

/**
 * One full-screen video request.
 */
public class Proportioner {

    /** Gets the loaded ad. */
    public UnionRewardVideoAd.UnionRewardVideoAdListener Neisseria;
    /** Gets the error once nothing is left to try. */
    public UnionRewardVideoAd.UnionRewardVideoAdListener Evangelicality;
    /** The platform that failed last. */
    public String Balanta;
    /** The loader that the full-screen adapters fall back through. */
    public AdLoader adLoader;
}
