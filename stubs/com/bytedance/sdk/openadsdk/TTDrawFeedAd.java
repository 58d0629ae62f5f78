// Stand-in for the tt ad SDK (not served by any registry here); only what this project calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A tt draw ad. Its data and the listeners it is given are public, so whoever plays the SDK can
 * set the one and fire the others; a tap on a registered view calls both click callbacks.
 */
public class TTDrawFeedAd implements TTFeedAd {

    public String title;
    public String description;
    public String buttonText;
    /** Package name of the advertised app. */
    public String packageName;
    public int interactionType = 3;
    public double videoDuration = 15;
    public TTImage icon;
    public TTImage videoCoverImage;
    public Bitmap adLogo;
    public boolean canInterruptVideoPlay;
    public boolean destroyed;
    public AdInteractionListener interactionListener;
    public VideoAdListener videoAdListener;
    public TTAppDownloadListener downloadListener;
    private final View adView;

    public TTDrawFeedAd(Context context, String codeId) {
        title = "tt ad " + codeId;
        description = "tt draw video " + codeId;
        buttonText = "view";
        packageName = "com.tt.app." + codeId;
        adView = new FrameLayout(context);
    }

    /**
     * Every view in either list fires onAdClicked and then onAdCreativeClick on each tap, whereas
     * the real SDK fires onAdClicked for click views and onAdCreativeClick for creative views;
     * onAdShow is never fired by this stub.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        interactionListener = listener;
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    interactionListener.onAdClicked(v, TTDrawFeedAd.this);
                    interactionListener.onAdCreativeClick(v, TTDrawFeedAd.this);
                }
            });
        }
    }

    public View getAdView() {
        return adView;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    public TTImage getVideoCoverImage() {
        return videoCoverImage;
    }

    public TTImage getIcon() {
        return icon;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }
}
