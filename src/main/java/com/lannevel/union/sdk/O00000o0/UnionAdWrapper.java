/*
 * Holds a loaded splash, interaction or full-screen ad as the platform's own ad object next to its
 * ad info. The three nested types add only the matching public ad interface, and their
 * package-private constructors mean only the adapters in this package create them.
 */
package com.lannevel.union.sdk.O00000o0;

import com.lannevel.union.sdk.Proportioner.AdInfo;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;

/**
 * A loaded splash, interaction or full-screen ad: the platform's ad and its info.
 */
public class UnionAdWrapper {

    /**
     * Typed as Object because every platform returns its own ad class.
     */
    public final Object ad;
    public final AdInfo adInfo;

    UnionAdWrapper(Object ad, AdInfo adInfo) {
        this.ad = ad;
        this.adInfo = adInfo;
    }

    /**
     * Reads the platform from the ad info, so a null ad info would throw here.
     */
    public String getSource() {
        return adInfo.platform;
    }

    /**
     * Each subclass only tags the wrapper with the ad interface that its caller's listener
     * expects.
     */
    public static final class Splash extends UnionAdWrapper implements UnionSplashAd {
        Splash(Object ad, AdInfo adInfo) {
            super(ad, adInfo);
        }
    }

    public static final class Interaction extends UnionAdWrapper implements UnionInteractionAd {
        Interaction(Object ad, AdInfo adInfo) {
            super(ad, adInfo);
        }
    }

    public static final class RewardVideo extends UnionAdWrapper implements UnionRewardVideoAd {
        RewardVideo(Object ad, AdInfo adInfo) {
            super(ad, adInfo);
        }
    }
}
