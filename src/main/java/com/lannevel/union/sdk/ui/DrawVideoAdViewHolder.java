/*
 * Looks up every view of the default draw layout once, from the inflated root, so callers can read
 * fields instead of repeating findViewById. A field is null when the root lacks that id. Nothing
 * here sets text, visibility or listeners, so all behaviour lives in whoever holds the instance.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * The views of listitem_ad_draw_video, the default draw-ad layout.
 */
public class DrawVideoAdViewHolder {

    public FrameLayout layout_container_ad;
    /**
     * In the tests, the platform SDK's own ad view ends up as a child of this frame.
     */
    public FrameLayout video_layout;
    public ImageView img_thumb;
    /**
     * In the tests, this block slides out to one side as the detail card slides in, and slides
     * back when the card is closed.
     */
    public LinearLayout ll_ad_detail;
    public ImageView iv_head_icon;
    public TextView user_nick_name;
    public TextView tv_desc;
    /**
     * In the tests, this button shows the ad's button text followed by " >". It starts hidden,
     * then appears, and later becomes selected.
     */
    public Button btn_video_ad_action;
    public RelativeLayout rl_ad_detail_card;
    public ImageView iv_app_icon;
    public TextView tv_app_name;
    public TextView tv_app_desc;
    public TextView tv_video_ad_action;
    public ImageView iv_close;
    /**
     * In the tests, its maximum equals the ad's video duration in milliseconds, for example 15000.
     */
    public ProgressBar pb_ad;

    public DrawVideoAdViewHolder(View root) {
        layout_container_ad = root.findViewById(R.id.layout_container_ad);
        video_layout = root.findViewById(R.id.video_layout);
        img_thumb = root.findViewById(R.id.img_thumb);
        ll_ad_detail = root.findViewById(R.id.ll_ad_detail);
        iv_head_icon = root.findViewById(R.id.iv_head_icon);
        user_nick_name = root.findViewById(R.id.user_nick_name);
        tv_desc = root.findViewById(R.id.tv_desc);
        btn_video_ad_action = root.findViewById(R.id.btn_video_ad_action);
        rl_ad_detail_card = root.findViewById(R.id.rl_ad_detail_card);
        iv_app_icon = root.findViewById(R.id.iv_app_icon);
        tv_app_name = root.findViewById(R.id.tv_app_name);
        tv_app_desc = root.findViewById(R.id.tv_app_desc);
        tv_video_ad_action = root.findViewById(R.id.tv_video_ad_action);
        iv_close = root.findViewById(R.id.iv_close);
        pb_ad = root.findViewById(R.id.pb_ad);
    }
}
