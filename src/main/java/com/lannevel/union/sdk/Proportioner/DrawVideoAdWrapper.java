/*
 * Wraps one draw-video ad from one of several ad SDKs and drives it through a fixed call sequence.
 * A caller constructs the wrapper with one SDK ad object and may set the video and custom-click
 * listeners at any time. It then calls setInteractionListener, which builds or fetches the ad
 * view, registers the SDK click, show, video and download callbacks, and reports render success.
 * render() next starts playback or the detail animation, getDrawView() hands the view out, and
 * destroy() followed by release() tears everything down. The callbacks share playStartTime,
 * remainingTime, the view holders and one static countdown timer, and every show callback also
 * asks DrawAdPreloader to preload the next ad for the same slot.
 */
package com.lannevel.union.sdk.Proportioner;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.AdEvents;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.O00000o0.TTAdapter;
import com.lannevel.union.sdk.Photom.DrawAdPreloader;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one draw-video ad from one of four sources ("tt", "ks", "gdt", "adx") behind
 * UnionDrawVideoAd. Each constructor sets exactly one ad reference, and almost every method
 * branches on adSource plus a null check of that reference. An instance whose reference has been
 * cleared falls through to the default return.
 */
public final class DrawVideoAdWrapper implements UnionDrawVideoAd {

    /**
     * Never read for layout decisions except in the draw-feed constructor. Every show callback
     * passes it to DrawAdPreloader.preloadDrawAdWf, so each wrapper needs the slot it was loaded
     * for.
     */
    UnionAdSlot adSlot;
    /**
     * Read when each SDK callback fires, not when the callback is registered, so setVideoListener
     * can come before or after setInteractionListener. While it is null, the callbacks still send
     * their AdEvents reports but forward nothing.
     */
    UnionDrawVideoAd.VideoListener videoListener;
    /**
     * Built only in the default-layout draw-feed branch of setInteractionListener. render()
     * dereferences it without a null check, while the delayed runnables and animation callbacks
     * check it because release() may have nulled it in between.
     */
    DrawVideoAdViewHolder drawHolder;
    KSDrawVideoAdViewHolder ksHolder;
    /**
     * Root view for the "tt" draw-feed and "gdt" ads, filled by setInteractionListener and
     * returned by getDrawView(). It stays null for the adx, express and "ks" ads, whose views come
     * straight from the SDK objects.
     */
    private View drawView;
    private TTDrawFeedAd ttDrawFeedAd;
    /**
     * Supplies the validity limit, video duration, cpm, ids and title, and is passed to every
     * AdEvents report. The callbacks read the field when they fire, so a later setAdInfo changes
     * what they report.
     */
    AdInfo adInfo;
    /**
     * Defaults to "tt" because both the draw-feed and the express constructors rely on it without
     * setting it. The other three constructors overwrite it.
     */
    private String adSource = "tt";
    private TTNativeExpressAd ttExpressAd;
    private KsDrawAd ksDrawAd;
    private LiquidDrawVideoAd adxAd;
    private NativeUnifiedADData gdtAd;

    /**
     * Chooses both layout and behaviour. Scene 1 gets the countdown label and reward text, scene 3
     * gets the delayed slide-in of the info container, and for "gdt" scene 0 swaps the info
     * container for the detail card.
     */
    int scene;
    // 弹出视频上的卡片详情的动画
    private Animator detailAnimator;
    // 视频开始播放的时间点
    long playStartTime = 0;
    /**
     * Set once by every constructor. Both isValid() and getCacheTime() measure age from this
     * moment, not from render or show.
     */
    private long createTime = 0;
    /**
     * Used only by the title-tap download dialog, which exists for download ads in the "gdt"
     * non-zero scenes and the "tt" scene 1 to 3 layout. It is read when the tap happens.
     */
    UnionDrawVideoAd.CustomItemClickListener customItemClickListener;
    /**
     * Besides receiving events, this field is the guard that makes setInteractionListener run its
     * body only once. Callbacks read it when they fire, so after release() they stop forwarding.
     */
    UnionDrawVideoAd.InteractionListener interactionListener;

    /**
     * Replaced each time createGdtView runs. The countdown ticks, the status-change handler and
     * the exposure slide-in all write through this field instead of a captured local.
     */
    private GDTDrawVideoAdViewHolder gdtHolder;

    /**
     * Milliseconds left on the countdown label. It is only set to a positive value when a scene-1
     * video starts with videoDuration > 0, so it stays 0 in every other scene and the resume paths then
     * start no timer.
     */
    long remainingTime;

    /**
     * Built only for "tt" draw-feed scenes 1, 2 and 3. The scene-1 countdown writes its time
     * label, and the show callback reads its info container for the scene-3 slide-in.
     */
    TTDrawVideoAdViewHolder ttDrawHolder;
    /**
     * Static, so all instances share one timer. Starting a countdown in any instance cancels the
     * previous one, and release() on any instance stops whichever timer is running.
     */
    static CountDownTimer countDownTimer;

    /**
     * The "tt" draw-feed ad takes its scene from the slot. The scene picks the layout later built
     * in setInteractionListener: 1, 2 and 3 use the TT layout, and any other value uses the
     * default layout that render() animates.
     */
    public DrawVideoAdWrapper(TTDrawFeedAd ttDrawFeedAd, AdInfo adInfo, UnionAdSlot unionAdSlot) {
        this.ttDrawFeedAd = ttDrawFeedAd;
        this.adInfo = adInfo;
        // The validity window starts here. Time spent between construction and display counts
        // against the limit in isValid().
        this.createTime = System.currentTimeMillis();
        adSlot = unionAdSlot;
        // unionAdSlot must be non-null for this constructor because getScene() is called on it.
        // The other constructors only store the slot.
        scene = unionAdSlot.getScene();
    }

    /**
     * The express ad never sets scene, so it stays 0. Nothing in the express path reads it.
     */
    public DrawVideoAdWrapper(TTNativeExpressAd ttExpressAd, AdInfo adInfo, UnionAdSlot unionAdSlot) {
        this.ttExpressAd = ttExpressAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        adSlot = unionAdSlot;
    }

    public DrawVideoAdWrapper(KsDrawAd ksDrawAd, AdInfo adInfo, int scene, UnionAdSlot unionAdSlot) {
        // Unlike the "tt" draw-feed constructor, the "ks" and "gdt" constructors take the scene
        // from the caller instead of reading it from the slot.
        this.adSource = "ks";
        this.ksDrawAd = ksDrawAd;
        this.adInfo = adInfo;
        this.scene = scene;
        this.createTime = System.currentTimeMillis();
        adSlot = unionAdSlot;
    }

    /**
     * The "adx" ad leaves scene at 0. render() and getDrawView() delegate straight to the ad
     * object.
     */
    public DrawVideoAdWrapper(LiquidDrawVideoAd adxAd, AdInfo adInfo, UnionAdSlot unionAdSlot) {
        this.adSource = "adx";
        this.adxAd = adxAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        adSlot = unionAdSlot;
    }

    /**
     * Scene 0 here selects the detail-card layout in createGdtView, 1 the countdown with reward
     * text, and 3 the delayed slide-in after exposure.
     */
    public DrawVideoAdWrapper(NativeUnifiedADData ad, AdInfo adInfo, int scene, UnionAdSlot unionAdSlot) {
        adSource = "gdt";
        this.gdtAd = ad;
        this.adInfo = adInfo;
        this.scene = scene;
        this.adSlot = unionAdSlot;
        createTime = System.currentTimeMillis();
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        // Callbacks that are already registered pick up the new object on their next event,
        // because they all read the field and not a captured copy.
        this.adInfo = adInfo;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * Valid while the age since construction is below the limit. The limit defaults to 20 * 60 *
     * 1000 = 1,200,000 ms, and a positive adInfo.validTime replaces it. For example, with validTime
     * 300000 an ad created 301 s ago is invalid.
     */
    @Override
    public boolean isValid() {
        long validTime = 20 * 60 * 1000;
        // A zero, negative or missing validTime keeps the 20-minute default rather than making the
        // ad expire at once.
        if (adInfo != null && adInfo.validTime > 0) {
            validTime = adInfo.validTime;
        }
        // The comparison is strict. With the default 1,200,000 ms, an age of 1,199,999 ms is valid
        // and exactly 1,200,000 ms is not.
        return (System.currentTimeMillis() - createTime) < validTime;
    }

    /**
     * Drops references and listeners and stops animations and the shared timer. It calls destroy
     * on the adx and express ads only. Call destroy() before release(): release() nulls
     * ttDrawFeedAd, so a later destroy() no longer reaches it.
     */
    @Override
    public void release() {
        // The adx ad is both destroyed and dropped. Afterwards every "adx" branch fails its null
        // check, so getId() and getTitle() return "" and getVideoDuration() returns 0.
        if (adxAd != null) {
            adxAd.destroy();
            adxAd = null;
        }
        // With this reference gone, the draw-feed branches of render(), getDrawView() and
        // setInteractionListener no longer match this ad.
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd = null;
        }
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }
        // The "ks" ad is only dropped; no destroy call is made on it here or in destroy().
        if (ksDrawAd != null) {
            ksDrawAd = null;
        }
        // Nulling the holders turns the pending button runnables and the animation end callback
        // from render() into no-ops, since they all check drawHolder first.
        drawHolder = null;
        gdtHolder = null;
        drawView = null;
        if (detailAnimator != null) {
            detailAnimator.cancel();
            detailAnimator = null;
        }
        // Because the timer is static, this cancels whichever wrapper started it, not only this
        // one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Late SDK callbacks keep sending their AdEvents reports but reach no caller listener. A
        // null interactionListener also reopens the guard at the top of setInteractionListener.
        interactionListener = null;
        videoListener = null;
        customItemClickListener = null;

    }

    /**
     * Whole seconds since construction, truncated. For example, 90,500 ms gives "90".
     */
    @Override
    public String getCacheTime() {
        return "" + ((System.currentTimeMillis() - createTime) / 1000);
    }

    /**
     * Only the adx ad and the "tt" draw-feed ad in the default layout (scene not 1, 2 or 3) do
     * anything here. All other combinations return without effect.
     */
    @Override
    public void render() {
        if ("adx".equalsIgnoreCase(adSource) && adxAd != null) {
            // Posted to the main looper so startVideo runs on the main thread whatever thread
            // calls render().
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // startVideo is called on the ad object captured at post time. The null check
                    // above ran before the post, on the calling thread.
                    adxAd.startVideo();
                }
            });
        } else if ("tt".equalsIgnoreCase(adSource) && ttDrawFeedAd != null) {
            // drawHolder is only built by setInteractionListener on this same scene branch, so
            // setInteractionListener must run before render().
            if (scene != 1 && scene != 2 && scene != 3) {
                // Cancel first so repeated render() calls never leave two detail animators driving
                // ll_ad_detail.
                if (detailAnimator != null) {
                    detailAnimator.cancel();
                    detailAnimator = null;
                }
                // Reset to the starting state before each run: action button hidden and
                // unselected, card hidden and parked 1000 px to the left, and detail line back at
                // 0. The sequence below then always starts from the same place.
                drawHolder.btn_video_ad_action.setVisibility(View.GONE);
                drawHolder.rl_ad_detail_card.setVisibility(View.GONE);
                drawHolder.rl_ad_detail_card.setTranslationX(-1000);
                drawHolder.rl_ad_detail_card.clearAnimation();

                drawHolder.ll_ad_detail.setTranslationX(0);
                drawHolder.ll_ad_detail.clearAnimation();
                drawHolder.btn_video_ad_action.setSelected(false);

                // The animator is inflated fresh each time and targets ll_ad_detail. Its end
                // triggers the card slide-in.
                detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
                detailAnimator.setTarget(drawHolder.ll_ad_detail);
                detailAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The action button appears 3000 ms after the detail animation starts, and
                        // it switches to its selected look 2000 ms later, at 5000 ms. These
                        // runnables are never cancelled, so they still fire after a cancel or a
                        // re-render; after release() they find no holder and do nothing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (drawHolder != null) {
                                    drawHolder.btn_video_ad_action.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 3000);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (drawHolder != null) {
                                    drawHolder.btn_video_ad_action.setSelected(true);
                                }
                            }
                        }, 5000);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // When the detail animation ends, the card is made visible and slides in
                        // over 300 ms from its parked -1000 offset to 0. release() cancels the
                        // animation after it has nulled the holder, and that ends it too.
                        if (drawHolder != null) {
                            drawHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                            // animate() returns the card's shared ViewPropertyAnimator, so the
                            // listener attached earlier by the close button's slide-out also
                            // receives this slide-in's end event.
                            drawHolder.rl_ad_detail_card.animate().translationX(0).setDuration(300).start();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                detailAnimator.start();
            }
        }
    }

    /**
     * The "tt" draw-feed and "gdt" ads return the view cached by setInteractionListener, so they
     * return null until that has run. "ks" asks the SDK for a view bound to the current activity
     * on every call.
     */
    @Override
    public View getDrawView() {
        // The adx view is fetched from the ad on every call. Nothing is cached in drawView for
        // this source.
        if ("adx".equalsIgnoreCase(adSource) && adxAd != null) {
            return adxAd.getView();
        }
        if ("tt".equalsIgnoreCase(adSource) && ttDrawFeedAd != null) {
            return drawView;
        } else if ("tt".equalsIgnoreCase(adSource) && ttExpressAd != null) {
            // The express view comes straight from the SDK object, so it does not depend on
            // setInteractionListener having filled drawView.
            return ttExpressAd.getExpressAdView();
        } else if ("ks".equalsIgnoreCase(adSource) && ksDrawAd != null) {
            return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        } else if ("gdt".equalsIgnoreCase(adSource) && gdtAd != null) {
            return drawView;
        } else {
            return null;
        }
    }

    /**
     * Builds and binds the "gdt" layout. It returns null only for a null ad. Any exception in the
     * binding block is swallowed, and the partly bound root view is still returned.
     */
    private View createGdtView(NativeUnifiedADData nativeUnifiedADData) {
        if (nativeUnifiedADData == null) {
            return null;
        }
        Context context = AdUnionTool.getAdTool().getContext();
        // Inflated with a null parent, so the layout params declared on the root are not applied.
        // Whoever attaches the view decides its size.
        View rootView = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);

        // A new holder is created each call and replaces the field. The timer ticks and status
        // callbacks registered below reach the views through this field.
        gdtHolder = new GDTDrawVideoAdViewHolder(rootView);
        try {
            // Scene 3 starts with the info container hidden. It is slid in later, after exposure.
            if (scene == 3) {
                gdtHolder.adInfoContainer.setVisibility(View.GONE);
            }
            if (scene == 1) {
                gdtHolder.adInfoContainer.setVisibility(View.VISIBLE);
                // In scene 1 the countdown label is shown only when videoDuration is positive, and the
                // description is replaced by the reward text. All other scenes show the ad title
                // instead.
                if (adInfo != null && adInfo.videoDuration > 0) {
                    gdtHolder.ad_video_time.setVisibility(View.VISIBLE);
                } else {
                    gdtHolder.ad_video_time.setVisibility(View.GONE);
                }
                gdtHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                gdtHolder.ad_video_time.setVisibility(View.GONE);
                gdtHolder.tv_ad_desc.setText(nativeUnifiedADData.getTitle());
            }
            // 广点通渲染逻辑
            List<View> clickViews = new ArrayList<>();
            List<View> creativeViews = new ArrayList<>();
            // Scene 0 uses the detail card instead of the info container. The icon is a creative
            // view and the action text is a click view.
            if (scene == 0) {
                gdtHolder.adInfoContainer.setVisibility(View.GONE);
                gdtHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);

                // Starting from "" lets the isEmpty check below cover both a missing app info
                // object and an empty app name.
                String appName = "";
                if (nativeUnifiedADData.getAppMiitInfo() != null) {
                    appName = nativeUnifiedADData.getAppMiitInfo().getAppName();
                }
                // Falls back to adInfo.appName when the SDK gives no app info or an empty app
                // name.
                if (TextUtils.isEmpty(appName) && adInfo != null) {
                    appName = adInfo.appName;
                }
                gdtHolder.tv_app_name.setText(appName);
                gdtHolder.tv_app_desc.setText(nativeUnifiedADData.getTitle());
                // Only the starting label. onADStatusChanged overwrites tv_video_ad_action once
                // the SDK reports a download state.
                gdtHolder.tv_video_ad_action.setText(nativeUnifiedADData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                creativeViews.add(gdtHolder.iv_app_icon);
                clickViews.add(gdtHolder.tv_video_ad_action);
                // The icon is loaded asynchronously into iv_app_icon. The icon view is also a
                // creative view, so it takes part in ad interaction even before the image arrives.
                Glide.with(context)
                        .load(nativeUnifiedADData.getIconUrl())
                        .into(gdtHolder.iv_app_icon);

                // Closing only hides the card, and nothing shown here brings it back for this
                // view.
                gdtHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gdtHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });
            } else {
                // Scenes other than 0 use the title and action row, with ad_action starting as the
                // download or landing label. onADStatusChanged updates it later.
                gdtHolder.ad_title.setText(nativeUnifiedADData.getTitle());
                gdtHolder.ad_action.setText(nativeUnifiedADData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                // Scenes other than 0 copy the icon URL into adInfo, when there is one.
                if (adInfo != null) {
                    // This writes into the shared AdInfo object. The change is visible to every
                    // holder of it, including the download dialog built below, which receives
                    // adInfo.
                    adInfo.iconUrl = nativeUnifiedADData.getIconUrl();
                }
                // Non-app ads let the title act as a creative view. App ads instead route a title
                // tap through a confirmation dialog, so the download never starts from the title
                // alone.
                if (!nativeUnifiedADData.isAppAd()) {
                    //非下载类广告 添加标题
                    creativeViews.add(gdtHolder.layoutTitle);
                } else {
                    gdtHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is built on every title tap, before the activity check
                            // decides whether it is shown. A tap with no usable activity still
                            // builds a dialog and still fires onTitleClick.
                            Dialog downloadDialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public void onDownload() {
                                    // Confirming replays a click on layoutAction. layoutAction is
                                    // registered as a click view below, so the SDK handles the
                                    // download as a normal ad click.
                                    gdtHolder.layoutAction.performClick();
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onDownload();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onCancel();
                                    }
                                }
                            }, adInfo);
                            // onTitleClick fires on every title tap, even when the dialog below is
                            // not shown.
                            if (customItemClickListener != null) {
                                customItemClickListener.onTitleClick(nativeUnifiedADData.getAdPatternType());
                            }
                            // The dialog is shown only while a current activity exists and is
                            // neither destroyed nor finishing.
                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed()
                                    && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                downloadDialog.show();
                            }
                        }
                    });
                }
                // layoutAction is a click view in every non-zero scene, whether or not the ad is
                // an app ad. That is what lets the dialog's performClick count as an ad click.
                clickViews.add(gdtHolder.layoutAction);
            }
            // Binding has to come after both lists are filled. The SDK only tracks the views
            // present in them at this point.
            nativeUnifiedADData.bindAdToView(context, gdtHolder.layout_container_ad, null, clickViews, creativeViews);
        } catch (Exception e) {

        }
        // 设置视频渲染点击回调
        if (nativeUnifiedADData.getAdPatternType() == 2) {
            // Media binding only happens for pattern type 2, so other pattern types get no video
            // callbacks and no countdown.
            VideoOption.Builder builder = new VideoOption.Builder();
            // Playback starts without muting in the feed but is muted on the detail page, and the
            // SDK progress bar is hidden, so the countdown label is the only timer on screen.
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(false);
            builder.setDetailPageMuted(true);
            builder.setNeedProgressBar(false);
            nativeUnifiedADData.bindMediaView(gdtHolder.video_layout, builder.build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    // The duration the SDK passes is ignored. The countdown and getVideoDuration()
                    // both use adInfo.videoDuration instead.
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoStart() {
                    // Stored so the pause handler can report how long this play segment lasted.
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    // The countdown only runs in scene 1 with a positive videoDuration. Any earlier
                    // timer is cancelled first, because the field is shared.
                    if (scene == 1 && adInfo != null && adInfo.videoDuration > 0) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        //创建定时器
                        remainingTime = adInfo.videoDuration;
                        // Counts down from videoDuration ms in 1000 ms steps. For example, 15000 shows
                        // about 15s, 14s and so on. After five ticks, remainingTime is 10000,
                        // which is where a resume restarts from.
                        countDownTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long l) {
                                try {
                                    // remainingTime is decremented per tick rather than read from
                                    // l, so it stays valid after the timer is cancelled on pause.
                                    remainingTime = (remainingTime - 1000);
                                    // l / 1000 truncates. With 14,987 ms left the label reads
                                    // "14s", and with 999 ms it reads "0s" before onFinish.
                                    if (l < 0) {
                                        gdtHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtHolder.ad_video_time.setText((l / 1000) + "s");
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();
                    }
                }

                @Override
                public void onVideoPause() {
                    // The reported span is now minus the last start. Resetting to 0 afterwards
                    // keeps each start/pause pair reporting only its own span.
                    long duration = System.currentTimeMillis() - playStartTime;
                    AdEvents.Reporter.reportPlayTime(adInfo, duration);
                    playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    // The paused timer is cancelled but the reference is kept. Resume cancels it
                    // again before making a new one.
                    if (countDownTimer != null) {
                        // The cancelled timer stays in the static field until resume or release
                        // replaces it. remainingTime keeps the value from the last tick.
                        countDownTimer.cancel();
                    }
                }

                @Override
                public void onVideoResume() {
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // Resume restarts from the remaining milliseconds, not from videoDuration. For
                    // example, 10000 left shows 10s again.
                    if (remainingTime > 0) {
                        //创建定时器
                        countDownTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long l) {
                                try {
                                    remainingTime = (remainingTime - 1000);
                                    if (l < 0) {
                                        gdtHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtHolder.ad_video_time.setText((l / 1000) + "s");
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();
                    }

                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoCompleted() {
                    // The completion report is sent even when no video listener is set, like the
                    // other reports in these callbacks.
                    AdEvents.Reporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                    // On completion the label is forced to "0s", because the last timer tick can
                    // leave it at 1s.
                    if (gdtHolder != null && gdtHolder.ad_video_time != null) {
                        gdtHolder.ad_video_time.setText("0s");
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    if (videoListener != null) {
                        videoListener.onVideoError(adError.getErrorCode(), adError.getErrorCode());
                    }
                    // The error is reported under the "gdt" source tag with the same 60009 code
                    // that the "tt" and "ks" paths use, and the SDK code and message joined as
                    // "code:message".
                    AdEvents.Reporter.reportError(adInfo.requestId, "gdt", 60009, adError.getErrorCode() + ":" + adError.getErrorMsg());
                }

                @Override
                public void onVideoClicked() {

                }
            });
        }
        // Exposure drives the show reports and preloadDrawAdWf, so these run once per reported
        // show, not at render time.
        nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (interactionListener != null) {
                    // This SDK's exposure event carries no view, so the caller gets a null view
                    // and type 0.
                    interactionListener.onAdShow(null, 0);
                }
                // Show and impression are reported together on every exposure. The preload below
                // is requested at the same moment.
                AdEvents.Reporter.reportShow(adInfo);
                AdEvents.Reporter.reportImpression(adInfo);
                DrawAdPreloader.getInstance().preloadDrawAdWf(adSlot);
                // This callback can fire after release() has nulled gdtHolder, hence the null
                // guard.
                final RelativeLayout animView = gdtHolder != null ? gdtHolder.adInfoContainer : null;
                if (animView != null){
                    try {
                        // In scene 3 the hidden info container rises into place 3000 + 500 = 3500
                        // ms after exposure. It slides up from one own-height below (fromY 1f) to
                        // its laid-out position (toY 0) over 400 ms.
                        if (scene == 3){
                            animView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (animView != null) {
                                        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                                                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                                                Animation.RELATIVE_TO_SELF, 0.0f);
                                        animation.setDuration(400);
                                        animView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                animView.setVisibility(View.VISIBLE);
                                                animView.startAnimation(animation);
                                            }
                                        }, 500);
                                    }
                                }
                            }, 3000);
                        }
                    } catch (Exception e){
                    }
                }
            }

            @Override
            public void onADClicked() {
                if (interactionListener != null) {
                    // The caller's listener is told first, then the click is reported. No view is
                    // passed because this SDK event does not provide one.
                    interactionListener.onAdClick(null, 0);
                }
                AdEvents.Reporter.reportClick(adInfo);
            }

            @Override
            public void onADError(AdError adError) {
                if (interactionListener != null) {
                    // A render error from this SDK only reaches the caller's listener. No AdEvents
                    // error report is sent here, unlike the video error path.
                    interactionListener.onRenderFail(null, adError.getErrorMsg(), adError.getErrorCode());
                }
            }

            // Both action labels are updated because only one of them is on screen, depending on
            // the scene. Errors are ignored so a status change can never break the view.
            @Override
            public void onADStatusChanged() {
                try {
                    // Non-app ads always show the landing label, whatever the status.
                    if (!nativeUnifiedADData.isAppAd()) {
                        gdtHolder.ad_action.setText(R.string.feed_ad_action_landing);
                        return;
                    }
                    // Codes 0 and 32 share the download label, 4 shows the progress percentage,
                    // and any unlisted code falls back to the landing label.
                    switch (nativeUnifiedADData.getAppStatus()) {
                        case 0:
                        case 32:
                            gdtHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            break;
                        case 1:
                            gdtHolder.ad_action.setText(R.string.draw_ad_action_open);
                            gdtHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                            break;
                        case 4:
                            // The label is rebuilt from getProgress() on each status change. For
                            // example, progress 37 yields the fixed prefix followed by "37%".
                            gdtHolder.ad_action.setText("下载" + nativeUnifiedADData.getProgress() + "%");
                            gdtHolder.tv_video_ad_action.setText("下载" + nativeUnifiedADData.getProgress() + "%");
                            break;
                        case 8:
                            gdtHolder.ad_action.setText("安装");
                            gdtHolder.tv_video_ad_action.setText("安装");
                            break;
                        case 16:
                            gdtHolder.ad_action.setText("下载失败，重新下载");
                            gdtHolder.tv_video_ad_action.setText("下载失败，重新下载");
                            break;
                        default:
                            gdtHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            gdtHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                            break;
                    }
                } catch (Exception e) {

                }
            }
        });
        return rootView;
    }

    /**
     * Only the "gdt" ad needs an explicit resume. The other sources ignore this call.
     */
    @Override
    public void resume() {
        if (gdtAd != null) {
            // Resume is forwarded only while the "gdt" reference exists. Nothing in release()
            // clears it, so it keeps working after release().
            gdtAd.resume();
        }
    }

    @Override
    public void destroy() {
        // Only the "gdt" and "tt" draw-feed ads are destroyed here. The adx and express ads are
        // destroyed in release(), and "ks" in neither.
        if (gdtAd != null) {
            gdtAd.destroy();
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd.destroy();
        }
    }

    /**
     * Builds the view and registers every SDK callback for the current source. Only the first
     * non-null call takes effect, and later calls return at once, so listeners are never
     * registered twice.
     */
    @Override
    public void setInteractionListener(UnionDrawVideoAd.InteractionListener listener) {
        if (interactionListener != null) return;
        this.interactionListener = listener;
        if ("adx".equalsIgnoreCase(adSource) && adxAd != null) {
            // The adx ad forwards only render success, and it uses the listener passed to this
            // call. Its fail, click and show callbacks are left empty.
            adxAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // This forwards to the listener passed into this call, not to the field, so it
                    // keeps reaching that listener after release() has nulled interactionListener.
                    listener.onRenderSuccess(view, width, height);
                }

                @Override
                public void onRenderFail(View view, String message, int code) {

                }

                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }
            });
            // Rendering starts only after the listener is attached, so the render result is not
            // missed.
            adxAd.render();
            return;
        }
        if ("tt".equalsIgnoreCase(adSource) && ttDrawFeedAd != null) {
            // Scenes 1, 2 and 3 build the TT layout. Any other scene builds the default layout
            // that render() later animates.
            if (scene == 1 || scene == 2 || scene == 3) {
                if (ttDrawFeedAd != null) {
                    Context context = AdUnionTool.getAdTool().getContext();

                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    View rootView = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);

                    ttDrawHolder = new TTDrawVideoAdViewHolder(rootView);
                    // Scene 3 starts with the info container hidden. It slides in 3500 ms after
                    // the show callback.
                    if (scene == 3) {
                        ttDrawHolder.adInfoContainer.setVisibility(View.GONE);
                    } else {
                        ttDrawHolder.adInfoContainer.setVisibility(View.VISIBLE);
                    }
                    // The SDK's own video view is taken before any listener is registered and only
                    // added to video_layout at the end of this branch.
                    ttDrawHolder.video_layout.setVisibility(View.VISIBLE);
                    View videoView = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);

                    // The cover image is loaded only when both the image object and its URL are
                    // present. Otherwise img_thumb keeps whatever the layout gives it.
                    if (ttDrawFeedAd.getVideoCoverImage() != null) {
                        if (ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                            Glide.with(context)
                                    .load(ttDrawFeedAd.getVideoCoverImage().getImageUrl())
                                    .into(ttDrawHolder.img_thumb);
                        }
                    }
                    ttDrawHolder.ad_title.setText(ttDrawFeedAd.getTitle());
                    // Interaction type 4 marks a download ad. It picks the download label here,
                    // the dialog for title taps, and the download listener further down.
                    ttDrawHolder.ad_action.setText(ttDrawFeedAd.getInteractionType() == 4 ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                    // Scene 1 shows the countdown label only for a positive videoDuration and the
                    // reward text as description, the same rules as the "gdt" layout.
                    if (scene == 1) {
                        if (adInfo != null && adInfo.videoDuration > 0) {
                            ttDrawHolder.ad_video_time.setVisibility(View.VISIBLE);
                        } else {
                            ttDrawHolder.ad_video_time.setVisibility(View.GONE);
                        }
                        ttDrawHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                    } else {
                        ttDrawHolder.ad_video_time.setVisibility(View.GONE);
                        ttDrawHolder.tv_ad_desc.setText(ttDrawFeedAd.getTitle());
                    }
                    // The container and layoutAction are always click views, and the title is one
                    // only for non-download ads. The creative list stays empty.
                    List<View> clickViewList = new ArrayList<>();
                    // With the whole container as a click view, a tap anywhere on the ad counts as
                    // a click, not just the title and action row.
                    clickViewList.add(ttDrawHolder.layout_container_ad);
                    List<View> creativeViewList = new ArrayList<>();
                    if (ttDrawFeedAd.getInteractionType() != 4) {
                        clickViewList.add(ttDrawHolder.layoutTitle);
                    } else {
                        ttDrawHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog downloadDialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                    @Override
                                    public void onDownload() {
                                        // Confirming in the dialog replays a click on
                                        // layoutAction. layoutAction is a registered click view,
                                        // so the SDK starts the download.
                                        ttDrawHolder.layoutAction.performClick();
                                        if (customItemClickListener != null) {
                                            customItemClickListener.onDownload();
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (customItemClickListener != null) {
                                            customItemClickListener.onCancel();
                                        }
                                    }
                                }, adInfo);
                                if (customItemClickListener != null) {
                                    // onTitleClick receives the interaction type, which is always
                                    // 4 in this branch, since only download ads get this dialog.
                                    customItemClickListener.onTitleClick(ttDrawFeedAd.getInteractionType());
                                }
                                if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed()
                                        && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                    downloadDialog.show();
                                }
                            }
                        });
                    }
                    // layoutAction is added after the title branch in both cases, so it is always
                    // a click view and the dialog's performClick reaches the SDK.
                    clickViewList.add(ttDrawHolder.layoutAction);
                    // Clicks are reported from onAdCreativeClick. onAdClicked is left empty, so
                    // each tap is reported once.
                    ttDrawFeedAd.registerViewForInteraction(ttDrawHolder.layout_container_ad, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {

                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            AdEvents.Reporter.reportClick(adInfo);
                            if (interactionListener != null) {
                                interactionListener.onAdClick(view, 0);
                            }
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            if (interactionListener != null) {
                                // Like the other SDK paths, the show event reaches the caller with
                                // a null view and type 0, followed by the show, impression and
                                // preload calls.
                                interactionListener.onAdShow(null, 0);
                            }
                            AdEvents.Reporter.reportShow(adInfo);
                            AdEvents.Reporter.reportImpression(adInfo);
                            DrawAdPreloader.getInstance().preloadDrawAdWf(adSlot);
                            // The show callback can arrive after release() has cleared the holder,
                            // hence the null check before animating.
                            final RelativeLayout animView = ttDrawHolder != null ? ttDrawHolder.adInfoContainer : null;
                            if (animView != null){
                                try {
                                    // Same timing as the "gdt" exposure: the container appears
                                    // 3500 ms after the show callback and slides up for 400 ms.
                                    if (scene == 3){
                                        animView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (animView != null) {
                                                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                                                            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                                                            Animation.RELATIVE_TO_SELF, 0.0f);
                                                    animation.setDuration(400);
                                                    animView.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            animView.setVisibility(View.VISIBLE);
                                                            animView.startAnimation(animation);
                                                        }
                                                    }, 500);
                                                }
                                            }
                                        }, 3000);
                                    }
                                } catch (Exception e){
                                }
                            }
                        }
                    });

                    ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            playStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdStartPlay();
                            }
                            // Same scene-1 countdown as the "gdt" path. In this path,
                            // continue-play does not restart it after a pause.
                            if (scene == 1 && adInfo != null && adInfo.videoDuration > 0) {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                                //创建定时器
                                remainingTime = adInfo.videoDuration;
                                countDownTimer = new CountDownTimer(remainingTime, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        try {
                                            // Ticks write into ttDrawHolder, so the countdown
                                            // label belongs to the scene 1 to 3 layout built
                                            // above.
                                            remainingTime = (remainingTime - 1000);
                                            if (l < 0) {
                                                ttDrawHolder.ad_video_time.setText("0s");
                                            } else {
                                                ttDrawHolder.ad_video_time.setText((l / 1000) + "s");
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                }.start();
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            // Reports the play span since the last start, then resets the start so
                            // the next pause measures only its own segment.
                            long duration = System.currentTimeMillis() - playStartTime;
                            // Each start and pause pair reports its own span. For example, a start
                            // at 10,000 and a pause at 14,500 report 4500 ms.
                            AdEvents.Reporter.reportPlayTime(adInfo, duration);
                            playStartTime = 0;
                            if (videoListener != null) {
                                videoListener.onVideoAdPaused();
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (videoListener != null) {
                                // Progress values are forwarded exactly as the SDK gives them. The
                                // "gdt" path has no progress callback to forward.
                                videoListener.onProgressUpdate(current, duration);
                            }
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            AdEvents.Reporter.reportVideoComplete(adInfo);
                            if (videoListener != null) {
                                videoListener.onVideoAdComplete();
                            }
                        }

                        @Override
                        public void onVideoError(int code, int codeMsg) {
                            if (videoListener != null) {
                                videoListener.onVideoError(code, codeMsg);
                            }
                            // Reported under the "tt" tag with code 60009, and the two SDK codes
                            // joined as "code:codeMsg".
                            AdEvents.Reporter.reportError(adInfo.requestId, "tt", 60009, code + ":" + codeMsg);
                        }
                    });

                    // Download progress is tracked only for interaction type 4, the same test that
                    // picks the download label and the title dialog.
                    if (ttDrawFeedAd.getInteractionType() == 4) {
                        ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            // The SDK calls onDownloadActive repeatedly as bytes arrive. These
                            // flags make the start and finish reports fire at most once per
                            // listener.
                            private boolean downloadActiveReported;
                            private boolean downloadFinishedReported;

                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!downloadActiveReported) {
                                    AdEvents.Reporter.reportDownloadStart(adInfo);
                                    downloadActiveReported = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                if (!downloadFinishedReported) {
                                    AdEvents.Reporter.reportDownloadFinish(adInfo);
                                    // The finish report runs even with a null adInfo, but the call
                                    // on adInfo.packageName is skipped in that case.
                                    if (adInfo != null) {
                                        TTAdapter.trackInstall(adInfo.packageName, adInfo);
                                    }
                                    downloadFinishedReported = true;
                                }
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                            }
                        });
                    }
                    // Clears the container first so a rebuilt view never holds two video views.
                    ttDrawHolder.video_layout.removeAllViews();
                    ttDrawHolder.video_layout.addView(videoView);
                    // Cached here for getDrawView() and passed to onRenderSuccess once this branch
                    // finishes.
                    drawView = rootView;
                }
            } else {
                if (ttDrawFeedAd != null) {
                    Context context = AdUnionTool.getAdTool().getContext();

                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    // The default layout has no countdown or scene-3 slide-in. Its motion comes
                    // from render() and from the close button below.
                    View rootView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);

                    drawHolder = new DrawVideoAdViewHolder(rootView);

                    drawHolder.video_layout.setVisibility(View.VISIBLE);
                    View videoView = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);

                    // Uses the icon URL for both avatar and app icon, and falls back to the SDK ad
                    // logo bitmap when there is no icon or no URL.
                    if (ttDrawFeedAd.getIcon() != null && ttDrawFeedAd.getIcon().getImageUrl() != null) {
                        Glide.with(context)
                                .load(ttDrawFeedAd.getIcon().getImageUrl())
                                .into(drawHolder.iv_head_icon);
                        Glide.with(context)
                                .load(ttDrawFeedAd.getIcon().getImageUrl())
                                .into(drawHolder.iv_app_icon);
                    } else {
                        // Without an icon URL, both image views get the SDK's ad logo bitmap. The
                        // same bitmap is used twice rather than loaded through Glide.
                        drawHolder.iv_head_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                        drawHolder.iv_app_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                    }

                    if (ttDrawFeedAd.getVideoCoverImage() != null) {
                        if (ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                            Glide.with(context)
                                    .load(ttDrawFeedAd.getVideoCoverImage().getImageUrl())
                                    .into(drawHolder.img_thumb);
                        }
                    }
                    // Title and description are each shown twice: as nickname and app name, and in
                    // the two description fields.
                    drawHolder.user_nick_name.setText(ttDrawFeedAd.getTitle());
                    drawHolder.tv_app_name.setText(ttDrawFeedAd.getTitle());
                    drawHolder.tv_desc.setText(ttDrawFeedAd.getDescription());
                    drawHolder.tv_app_desc.setText(ttDrawFeedAd.getDescription());

                    // The logo is sized to 28 x 16 dp. On a density of 2.75 that is 78 x 44 px.
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                    drawable.setBounds(0, 0, dp2px(context, 28), dp2px(context, 16));
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    // The span covers characters 1 to 3, so the logo replaces "ad" and the leading
                    // space stays as a gap after the description.
                    SpannableString spannableString = new SpannableString(" ad");
                    spannableString.setSpan(imageSpan, 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The logo span is appended to the description that was just set, so the text
                    // reads description, space, logo. A second setText would drop it.
                    drawHolder.tv_desc.append(spannableString);

                    drawHolder.video_layout.removeAllViews();
                    drawHolder.video_layout.addView(videoView);

                    // Seconds to milliseconds for the progress bar. For example, 15.4 s gives a
                    // max of 15400, with fractions of a millisecond dropped.
                    int videoDuration = (int) (ttDrawFeedAd.getVideoDuration() * 1000);
                    // The progress bar maximum is in milliseconds, matching the conversion above.
                    drawHolder.pb_ad.setMax(videoDuration);
                    drawHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A listener set on a view's animate() stays attached to later
                            // animations of that same view. The slide-in that render() runs on
                            // this card therefore also ends here.
                            drawHolder.rl_ad_detail_card.animate().translationX(-1000).setDuration(300).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Only the slide-out that really reached -1000 brings the
                                    // detail line back. The card's slide-in to 0 ends here too and
                                    // must not move it.
                                    if (drawHolder.rl_ad_detail_card.getTranslationX() == -1000) {
                                        drawHolder.ll_ad_detail.animate().translationX(0).setDuration(300).start();
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).start();

                        }
                    });
                    // tv_video_ad_action is selected from the start, whereas btn_video_ad_action
                    // only turns selected 5000 ms into render's detail animation.
                    drawHolder.tv_video_ad_action.setSelected(true);
                    // The " >" suffix is added only when the SDK button text matches the
                    // view_detail string. Other texts are shown unchanged.
                    if (context.getResources().getString(R.string.view_detail).equals(ttDrawFeedAd.getButtonText())) {
                        drawHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                        drawHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                    } else {
                        drawHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                        drawHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                    }
                    // The container and both action buttons are click views. The creative list
                    // stays empty.
                    List<View> clickViewList = new ArrayList<>();
                    clickViewList.add(drawHolder.layout_container_ad);
                    List<View> creativeViewList = new ArrayList<>();
                    // Both action buttons are click views, so the hidden button from render()'s
                    // reset counts once it becomes visible at 3000 ms.
                    clickViewList.add(drawHolder.btn_video_ad_action);
                    clickViewList.add(drawHolder.tv_video_ad_action);
                    ttDrawFeedAd.registerViewForInteraction(drawHolder.layout_container_ad, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {

                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            AdEvents.Reporter.reportClick(adInfo);
                            if (interactionListener != null) {
                                interactionListener.onAdClick(view, 0);
                            }

                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            // No slide-in happens here. In the default layout, render() drives the
                            // visible motion instead of the show callback.
                            if (interactionListener != null) {
                                interactionListener.onAdShow(null, 0);
                            }
                            AdEvents.Reporter.reportShow(adInfo);
                            AdEvents.Reporter.reportImpression(adInfo);
                            DrawAdPreloader.getInstance().preloadDrawAdWf(adSlot);
                        }
                    });

                    // This listener has no countdown, since the default layout shows none. Pause
                    // and resume only report and forward.
                    ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            playStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdStartPlay();
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            // Same per-segment play-time report as the other paths, measured from
                            // the last onVideoAdStartPlay.
                            long duration = System.currentTimeMillis() - playStartTime;
                            AdEvents.Reporter.reportPlayTime(adInfo, duration);
                            playStartTime = 0;
                            if (videoListener != null) {
                                videoListener.onVideoAdPaused();
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (videoListener != null) {
                                videoListener.onProgressUpdate(current, duration);
                            }
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            AdEvents.Reporter.reportVideoComplete(adInfo);
                            if (videoListener != null) {
                                videoListener.onVideoAdComplete();
                            }
                        }

                        @Override
                        public void onVideoError(int code, int codeMsg) {
                            if (videoListener != null) {
                                videoListener.onVideoError(code, codeMsg);
                            }
                            AdEvents.Reporter.reportError(adInfo.requestId, "tt", 60009, code + ":" + codeMsg);

                        }
                    });

                    if (ttDrawFeedAd.getInteractionType() == 4) {
                        ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            private boolean downloadActiveReported;
                            private boolean downloadFinishedReported;

                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!downloadActiveReported) {
                                    AdEvents.Reporter.reportDownloadStart(adInfo);
                                    downloadActiveReported = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                if (!downloadFinishedReported) {
                                    AdEvents.Reporter.reportDownloadFinish(adInfo);
                                    if (adInfo != null) {
                                        TTAdapter.trackInstall(adInfo.packageName, adInfo);
                                    }
                                    downloadFinishedReported = true;
                                }
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                            }
                        });
                    }
                    // Set only after every listener is registered. setInteractionListener then
                    // reports it with width and height 0.
                    drawView = rootView;
                }
            }
            // The "tt" draw-feed path reports success synchronously with 0 x 0. Callers cannot
            // rely on size here.
            interactionListener.onRenderSuccess(drawView, 0, 0);
            return;
        }
        if ("gdt".equalsIgnoreCase(adSource) && gdtAd != null) {
            // The "gdt" view is built synchronously and reported with 0 x 0, the same as the "tt"
            // draw-feed path.
            drawView = createGdtView(gdtAd);
            interactionListener.onRenderSuccess(drawView, 0, 0);
            return;
        }
        // The express ad renders asynchronously. Size and success come from the SDK's
        // onRenderSuccess, not from this method.
        if ("tt".equalsIgnoreCase(adSource) && ttExpressAd != null) {

            // Settings and listeners are applied to the express ad before the render() call that
            // ends this branch.
            ttExpressAd.setCanInterruptVideoPlay(true);

            ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    if (interactionListener != null) {
                        // The express path forwards the SDK's own view and type, unlike the other
                        // paths, which pass null and 0.
                        interactionListener.onAdClick(view, type);
                    }
                    AdEvents.Reporter.reportClick(adInfo);
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(view, type);
                    }
                    AdEvents.Reporter.reportShow(adInfo);
                    AdEvents.Reporter.reportImpression(adInfo);
                    DrawAdPreloader.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (interactionListener != null) {
                        interactionListener.onRenderFail(view, msg, code);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (interactionListener != null) {
                        // Success and size come only from here for the express ad.
                        // setInteractionListener itself reports nothing for this source.
                        interactionListener.onRenderSuccess(view, width, height);
                    }

                }
            });

            ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoAdStartPlay() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                }

                @Override
                public void onVideoAdPaused() {
                    long duration = System.currentTimeMillis() - playStartTime;
                    AdEvents.Reporter.reportPlayTime(adInfo, duration);
                    playStartTime = 0;


                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                }

                @Override
                public void onVideoAdContinuePlay() {
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    if (videoListener != null) {
                        videoListener.onProgressUpdate(current, duration);
                    }
                }

                @Override
                public void onVideoAdComplete() {
                    AdEvents.Reporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public void onVideoError(int code, int code2) {
                    if (videoListener != null) {
                        videoListener.onVideoError(code, code2);
                    }
                    // Reported under the "tt" tag, like the draw-feed ad, because both share that
                    // adSource value.
                    AdEvents.Reporter.reportError(adInfo.requestId, "tt", 60009, code + ":" + code2);
                }

                @Override
                public void onClickRetry() {

                }
            });

            // Same once-only download start and finish reporting as the draw-feed paths, again
            // only for interaction type 4.
            if (ttExpressAd.getInteractionType() == 4) {
                ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    private boolean downloadActiveReported;
                    private boolean downloadFinishedReported;

                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadActiveReported) {
                            AdEvents.Reporter.reportDownloadStart(adInfo);
                            downloadActiveReported = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (!downloadFinishedReported) {
                            AdEvents.Reporter.reportDownloadFinish(adInfo);
                            if (adInfo != null) {
                                TTAdapter.trackInstall(adInfo.packageName, adInfo);
                            }
                            downloadFinishedReported = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }

            // render() comes last so the interaction, video and download listeners are all
            // attached before any render or show callback can fire.
            ttExpressAd.render();
            return;
        }
        // The "ks" ad reports success immediately, using the current activity's width in dp and
        // height. The SDK callbacks are attached after that report.
        if ("ks".equalsIgnoreCase(adSource) && ksDrawAd != null) {
            if (listener != null) {
                // Width and height are measured from the current activity at this moment, so they
                // reflect whichever activity is in front when the listener is set.
                float expressViewWidth = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                float expressViewHeight = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());
                View adView = ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
                listener.onRenderSuccess(adView, expressViewWidth, expressViewHeight);
            }
            ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(null, 0);
                    }
                    // Clicks reach the caller with a null view and type 0, then are reported, the
                    // same order as the "gdt" path.
                    AdEvents.Reporter.reportClick(adInfo);
                }

                @Override
                public void onAdShow() {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null, 0);
                    }
                    AdEvents.Reporter.reportShow(adInfo);
                    AdEvents.Reporter.reportImpression(adInfo);
                    DrawAdPreloader.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onVideoPlayStart() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    // Same scene-1 countdown start as the other sources. remainingTime set here is
                    // what onVideoPlayResume restarts from.
                    if (scene == 1 && adInfo != null && adInfo.videoDuration > 0) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        //创建定时器
                        remainingTime = adInfo.videoDuration;
                        countDownTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long l) {
                                try {
                                    remainingTime = (remainingTime - 1000);
                                    if (l < 0) {
                                        ksHolder.ad_video_time.setText("0s");
                                    } else {
                                        ksHolder.ad_video_time.setText((l / 1000) + "s");
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();
                    }

                }

                @Override
                public void onVideoPlayError() {
                    if (videoListener != null) {
                        videoListener.onVideoError(403, 403);
                    }
                    // The "ks" SDK gives no error code here, so a fixed 403 pair is reported.
                    AdEvents.Reporter.reportError(adInfo.requestId, "ks", 60009, "403:403");
                }


                @Override
                public void onVideoPlayEnd() {
                    // The end of playback is reported as completion and forwarded as
                    // onVideoAdComplete.
                    AdEvents.Reporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    // Reports the play span since the last onVideoPlayStart, then cancels the
                    // shared timer while keeping remainingTime.
                    long duration = System.currentTimeMillis() - playStartTime;
                    AdEvents.Reporter.reportPlayTime(adInfo, duration);
                    playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    // Resume restarts the countdown only in scene 1, from the milliseconds left
                    // when it paused.
                    if (scene == 1 && adInfo != null && remainingTime > 0) {
                        //创建定时器
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        countDownTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long l) {
                                try {
                                    remainingTime = (remainingTime - 1000);
                                    if (l < 0) {
                                        ksHolder.ad_video_time.setText("0s");
                                    } else {
                                        ksHolder.ad_video_time.setText((l / 1000) + "s");
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();
                    }
                }
            });
        }
    }

    @Override
    public void setVideoListener(VideoListener videoListener) {
        // Replaces any earlier listener. SDK callbacks read the field when they fire, so the new
        // listener receives only later events.
        this.videoListener = videoListener;
    }

    @Override
    public void setCustomItemClickListener(CustomItemClickListener listener) {
        // Read only when a title tap or the download dialog fires, so it can be set after the view
        // is built.
        this.customItemClickListener = listener;
    }

    /**
     * Rounds to the nearest pixel. For example, 16 dp at density 2.75 is 44.0 + 0.5, which gives
     * 44.
     */
    private static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 28 dp at density 2.75 is 77.0 + 0.5, which gives 77.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public String source() {
        if (adInfo != null) {
            // Returns the platform from adInfo, which is separate from getSource(), the internal
            // "tt", "ks", "gdt" or "adx" tag.
            return adInfo.platform;
        }
        return null;
    }

    /**
     * The adx ad reports its own duration. The other sources convert adInfo.videoDuration from
     * milliseconds, so 15000 gives 15.0. The same value drives the scene-1 countdown. Returns 0
     * with no adInfo.
     */
    @Override
    public double getVideoDuration() {
        if ("adx".equalsIgnoreCase(adSource) && adxAd != null) {
            // The adx duration comes from the ad object itself rather than from adInfo, so it
            // holds even if adInfo is null.
            return adxAd.getDuration();
        }
        if ("tt".equalsIgnoreCase(adSource) && adInfo != null) {
            // Dividing by 1000.0 keeps the fraction. For example, 15500 gives 15.5, where integer
            // division would give 15.
            return adInfo.videoDuration / 1000.0;
        }
        if ("ks".equalsIgnoreCase(adSource) && adInfo != null) {
            return adInfo.videoDuration / 1000.0;
        }
        if ("gdt".equalsIgnoreCase(adSource) && adInfo != null) {
            return adInfo.videoDuration / 1000.0;
        }
        return 0;
    }

    /**
     * Returns "0" when there is no adInfo, so callers always get a string.
     */
    @Override
    public String getCpm() {
        if (adInfo != null) {
            return adInfo.cpm;
        }
        return "0";
    }

    @Override
    public String getId() {
        // After release() an "adx" wrapper has no ad object and matches none of the other tags, so
        // it returns "".
        if ("adx".equalsIgnoreCase(adSource) && adxAd != null) {
            return adxAd.getId();
        }
        if ("tt".equalsIgnoreCase(adSource) && adInfo != null) {
            return adInfo.adId;
        }
        if ("ks".equalsIgnoreCase(adSource) && adInfo != null) {
            return adInfo.adId;
        }
        if ("gdt".equalsIgnoreCase(adSource) && adInfo != null) {
            return adInfo.adId;
        }
        return "";
    }

    @Override
    public String getSource() {
        // Set only by the constructors, so it stays the same after release() even though the ad
        // references are gone.
        return adSource;
    }

    @Override
    public String getTitle() {
        if ("adx".equalsIgnoreCase(adSource) && adxAd != null) {
            // As with getId(), the adx title comes from the ad object and every other source reads
            // adInfo.
            return adxAd.getTitle();
        }
        if ("tt".equalsIgnoreCase(adSource) && adInfo != null) {
            return adInfo.title;
        }
        if ("ks".equalsIgnoreCase(adSource) && adInfo != null) {
            return adInfo.title;
        }
        if ("gdt".equalsIgnoreCase(adSource) && adInfo != null) {
            return adInfo.title;
        }
        return "";
    }

    @Override
    public String getWfSort(){
        // Returns "" rather than null when there is no adInfo, so callers always get a string.
        return adInfo == null ? "" : adInfo.wfSort;
    }

    /**
     * Returns -1 when there is no adInfo.
     */
    @Override
    public int getProType() {
        if (adInfo == null) {
            return -1;
        }
        return adInfo.proType;

    }

}
