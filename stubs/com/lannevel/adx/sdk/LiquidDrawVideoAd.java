// Stand-in for the ADX SDK (the ad exchange this SDK reports to; not served by any registry here).
package com.lannevel.adx.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * An ADX draw-video ad. The listener it is given is public, so whoever plays the SDK can fire it;
 * render() reports success with the set size, and a tap on its view calls the click callback.
 */
public class LiquidDrawVideoAd {

    public interface InteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String message, int code);

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    public float width = 360;
    public float height = 640;
    public boolean videoStarted;
    public boolean destroyed;
    public InteractionListener interactionListener;
    private final String id;
    private final String title;
    private final double duration;
    private final View view;

    public LiquidDrawVideoAd(Context context, String id, String title, double duration) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        view = new FrameLayout(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interactionListener.onAdClicked(v, 0);
            }
        });
    }

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    public void render() {
        interactionListener.onRenderSuccess(view, width, height);
    }

    public void startVideo() {
        videoStarted = true;
    }

    public View getView() {
        return view;
    }

    public double getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void destroy() {
        destroyed = true;
    }
}
