// Stand-in for the ADX SDK (the ad exchange this SDK reports to; not served by any registry here).
package com.lannevel.adx.sdk;

/**
 * An ssp interaction, splash or full-screen ad.
 */
public class SspAd {

    private final String title;

    public SspAd(String unitId) {
        title = "ssp ad " + unitId;
    }

    public String getTitle() {
        return title;
    }
}
