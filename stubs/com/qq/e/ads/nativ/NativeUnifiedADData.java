// Stand-in for the gdt ad SDK (not served by any registry here); only what this project calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;

import java.util.ArrayList;
import java.util.List;

/**
 * One gdt ad. Its data and the listeners it is given are public, so whoever plays the SDK can set
 * the one and fire the others; a tap on a bound click or creative view calls the click callback.
 */
public class NativeUnifiedADData {

    public String title;
    public String iconUrl;
    public boolean appAd;
    public int appStatus;
    public int progress;
    public int adPatternType = 2;
    public int videoDuration = 15000;
    public NativeUnifiedADAppMiitInfo appMiitInfo;
    public VideoOption videoOption;
    public NativeADEventListener eventListener;
    public NativeADMediaListener mediaListener;
    public boolean resumed;
    public boolean destroyed;

    public NativeUnifiedADData(String posId) {
        title = "gdt ad " + posId;
        appMiitInfo = new NativeUnifiedADAppMiitInfo("gdt app " + posId);
    }

    /**
     * Only wires clicks to onADClicked; onADExposed is never fired here, unlike the real SDK,
     * which fires it when the bound ad is shown.
     */
    public void bindAdToView(Context context, ViewGroup container, ViewGroup.LayoutParams logoParams,
                             List<View> clickViews, List<View> creativeViews) {
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventListener.onADClicked();
                }
            });
        }
    }

    /**
     * Only stores the option and listener: nothing plays in mediaView and no media callback fires,
     * unlike the real SDK, which plays the video there.
     */
    public void bindMediaView(ViewGroup mediaView, VideoOption option, NativeADMediaListener listener) {
        videoOption = option;
        mediaListener = listener;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return appMiitInfo;
    }

    public void resume() {
        resumed = true;
    }

    public void destroy() {
        destroyed = true;
    }
}
