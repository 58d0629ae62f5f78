// Stand-in for the tt ad SDK (not served by any registry here); only what this project calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A tt express ad: its view is rendered by the SDK. The listeners it is given are public so that
 * whoever plays the SDK can fire them; render() reports success with the set size.
 */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onVideoError(int code, int extraCode);

        void onClickRetry();
    }

    public int interactionType = 3;
    public float width = 360;
    public float height = 640;
    public boolean canInterruptVideoPlay;
    public boolean destroyed;
    public ExpressAdInteractionListener expressInteractionListener;
    public ExpressVideoAdListener videoAdListener;
    public TTAppDownloadListener downloadListener;
    private final View expressAdView;

    public TTNativeExpressAd(Context context) {
        expressAdView = new FrameLayout(context);
        expressAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expressInteractionListener.onAdClicked(v, interactionType);
            }
        });
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    /**
     * Reports success at once with the width and height fields and never calls onRenderFail, while
     * the real SDK renders the view, calls back later and can fail; onAdShow is never fired by
     * this stub.
     */
    public void render() {
        expressInteractionListener.onRenderSuccess(expressAdView, width, height);
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        expressInteractionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoAdListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }
}
