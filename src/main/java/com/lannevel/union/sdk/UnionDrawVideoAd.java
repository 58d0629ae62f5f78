/*
 * Contract that every platform's draw-video wrapper answers. Ads arrive as a list through
 * UnionDrawVideoAdListener.onLoad, or a code and message arrive through onError. The caller then
 * attaches the three listener kinds, calls render, places getDrawView in its layout, and ends with
 * release or destroy. The plain getters expose values held in the ad's AdInfo.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.Proportioner.AdInfo;

import java.util.List;

/**
 * One draw-video ad, whichever platform it came from.
 */
public interface UnionDrawVideoAd {

    void setAdInfo(AdInfo adInfo);

    AdInfo getAdInfo();

    boolean isValid();

    void release();

    String getCacheTime();

    void render();

    View getDrawView();

    void resume();

    void destroy();

    void setInteractionListener(InteractionListener listener);

    void setVideoListener(VideoListener videoListener);

    void setCustomItemClickListener(CustomItemClickListener listener);

    String source();

    double getVideoDuration();

    String getCpm();

    String getId();

    String getSource();

    String getTitle();

    String getWfSort();

    int getProType();

    interface VideoListener {
        void onVideoLoad();

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        /**
         * Both arguments are long values, the current position and the total duration.
         */
        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        /**
         * Carries two separate integers, a code and an extra code; neither is folded into a
         * message.
         */
        void onVideoError(int code, int extraCode);
    }

    interface CustomItemClickListener {
        void onDownload();

        void onCancel();

        void onTitleClick(int type);
    }

    interface InteractionListener {
        void onAdShow(View view, int type);

        void onAdClick(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface UnionDrawVideoAdListener {
        void onLoad(List<UnionDrawVideoAd> ads);

        void onError(int code, String message);
    }
}
