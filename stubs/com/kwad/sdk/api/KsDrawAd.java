// Stand-in for the ks ad SDK (not served by any registry here); only what this project calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A ks draw ad. Its data and the listener it is given are public, so whoever plays the SDK can set
 * the one and fire the other; a tap on its view calls the click callback.
 */
public class KsDrawAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayError();

        void onVideoPlayEnd();

        void onVideoPlayPause();

        void onVideoPlayResume();
    }

    public String title;
    public String appName;
    public String appIconUrl;
    public int videoDuration = 15000;
    public AdInteractionListener interactionListener;

    public KsDrawAd(String posId) {
        title = "ks ad " + posId;
        appName = "ks app " + posId;
    }

    /**
     * A tap only calls onAdClicked; onAdShow and the video callbacks are never fired here, unlike
     * the real SDK, which fires them as the ad shows and plays.
     */
    public View getDrawView(Context context) {
        View view = new FrameLayout(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interactionListener.onAdClicked();
            }
        });
        return view;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public String getTitle() {
        return title;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public int getVideoDuration() {
        return videoDuration;
    }
}
