// Stand-in for the ks ad SDK (not served by any registry here); only what this project calls.
package com.kwad.sdk.api;

/**
 * A ks splash or full-screen ad.
 */
public class KsAd {

    private final String title;

    public KsAd(String posId) {
        title = "ks ad " + posId;
    }

    public String getTitle() {
        return title;
    }
}
