package com.lannevel.union.sdk.O00000o0;

import com.lannevel.union.sdk.Proportioner.Neisseria_2;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;

/**
 * A loaded splash, interaction or full-screen ad: the platform's ad and its info.
 */
public class UnionAdWrapper {

    public final Object ad;
    public final Neisseria_2 adInfo;

    UnionAdWrapper(Object ad, Neisseria_2 adInfo) {
        this.ad = ad;
        this.adInfo = adInfo;
    }

    public String getSource() {
        return adInfo.Wareless;
    }

    public static final class Splash extends UnionAdWrapper implements UnionSplashAd {
        Splash(Object ad, Neisseria_2 adInfo) {
            super(ad, adInfo);
        }
    }

    public static final class Interaction extends UnionAdWrapper implements UnionInteractionAd {
        Interaction(Object ad, Neisseria_2 adInfo) {
            super(ad, adInfo);
        }
    }

    public static final class RewardVideo extends UnionAdWrapper implements UnionRewardVideoAd {
        RewardVideo(Object ad, Neisseria_2 adInfo) {
            super(ad, adInfo);
        }
    }
}
