/*
 * The class has no constructor, so whoever uses it must assign ad_video_time themselves.
 */
package com.lannevel.union.sdk.ui;

import android.widget.TextView;

/**
 * The ks draw ad's countdown label.
 */
public class KSDrawVideoAdViewHolder {

    public TextView ad_video_time;
}
