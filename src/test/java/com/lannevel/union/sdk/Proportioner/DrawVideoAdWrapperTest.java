/*
 * Robolectric tests that drive DrawVideoAdWrapper with each platform's ad object and check what it
 * shows and forwards. Each test builds an AdInfo with info, wraps a single platform ad together
 * with a slot, and registers one Recorder through attach. It then fires the platform ad's stored
 * listeners by hand and moves time forward with idle. Finally it compares the view state, the
 * Recorder's ordered calls and the event list from events(). The KS and GDT constructors take an
 * extra int, which each test sets equal to the second slot argument.
 */
package com.lannevel.union.sdk.Proportioner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.SdkTestBase;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class DrawVideoAdWrapperTest extends SdkTestBase {

    /**
     * Fills the AdInfo fields these tests read. The title is the platform name plus " title", so
     * info("tt", 15000) gives the title "tt title" and a 15000 video duration.
     */
    private static AdInfo info(String platform, int videoMs) {
        AdInfo info = new AdInfo();
        info.requestId = "req-1";
        info.platform = platform;
        info.adId = "ad-1";
        info.title = platform + " title";
        info.videoDuration = videoMs;
        info.appName = "Info App";
        return info;
    }

    /**
     * Registers a single Recorder as the video, custom-click and interaction listener, so every
     * kind of callback lands in one calls list in the order it happened. In the tests that check
     * calls, "render" always comes first even though render() has not been called yet.
     */
    private DrawVideoAdWrapper attach(DrawVideoAdWrapper ad, Recorder listener) {
        ad.setVideoListener(listener);
        ad.setCustomItemClickListener(listener);
        ad.setInteractionListener(listener);
        return ad;
    }

    @Test
    public void ttDefaultLayoutBindsTheViewAndTimesTheDetailAndCard() {
        TTDrawFeedAd feedAd = new TTDrawFeedAd(app, "u1");
        feedAd.buttonText = app.getString(R.string.view_detail);
        Recorder listener = new Recorder();
        // A TTDrawFeedAd with this slot uses the default layout, so the wrapper's drawHolder is
        // the holder that gets filled.
        DrawVideoAdWrapper ad = attach(new DrawVideoAdWrapper(feedAd, info("tt", 15000), slot(1, 0)), listener);

        assertSame(ad.getDrawView(), listener.renderedView);
        assertEquals(feedAd.getAdView().getParent(), ad.drawHolder.video_layout);
        assertEquals("tt ad u1", ad.drawHolder.user_nick_name.getText().toString());
        // The button text is the feed ad's button text followed by " >". The progress bar's
        // maximum is the 15000 duration from info.
        assertEquals(feedAd.buttonText + " >", ad.drawHolder.btn_video_ad_action.getText().toString());
        assertEquals(15000, ad.drawHolder.pb_ad.getMax());

        // The idle calls add up as follows: at 1000 the detail block sits at -1000 and the card at
        // 0, at 3500 the action button appears, and at 5500 the button turns selected.
        ad.render();
        assertEquals(View.GONE, ad.drawHolder.rl_ad_detail_card.getVisibility());
        idle(1000);
        assertEquals(-1000f, ad.drawHolder.ll_ad_detail.getTranslationX(), 0);
        assertEquals(View.VISIBLE, ad.drawHolder.rl_ad_detail_card.getVisibility());
        assertEquals(0f, ad.drawHolder.rl_ad_detail_card.getTranslationX(), 0);
        assertEquals(View.GONE, ad.drawHolder.btn_video_ad_action.getVisibility());
        idle(2500);
        assertEquals(View.VISIBLE, ad.drawHolder.btn_video_ad_action.getVisibility());
        assertFalse(ad.drawHolder.btn_video_ad_action.isSelected());
        idle(2000);
        assertTrue(ad.drawHolder.btn_video_ad_action.isSelected());

        // Closing the card reverses the slide within 1000: the card moves back to -1000 and the
        // detail block back to 0.
        ad.drawHolder.iv_close.performClick();
        idle(1000);
        assertEquals(-1000f, ad.drawHolder.rl_ad_detail_card.getTranslationX(), 0);
        assertEquals(0f, ad.drawHolder.ll_ad_detail.getTranslationX(), 0);

        // The button tap and the SDK's completion reach the Recorder as click and complete. They
        // are also reported as the events click and video_complete.
        ad.drawHolder.btn_video_ad_action.performClick();
        feedAd.videoAdListener.onVideoAdComplete(feedAd);
        assertEquals(Arrays.asList("render", "click", "complete"), listener.calls);
        assertEquals(Arrays.asList("click", "video_complete"), events());
    }

    @Test
    public void ttSceneOneCountsDownAndShowsTheRewardText() {
        TTDrawFeedAd feedAd = new TTDrawFeedAd(app, "u1");
        Recorder listener = new Recorder();
        // Here ttDrawHolder is filled instead of drawHolder. The countdown is shown, and the
        // description is replaced by the reward text.
        DrawVideoAdWrapper ad = attach(new DrawVideoAdWrapper(feedAd, info("tt", 15000), slot(2, 1)), listener);

        assertEquals(View.VISIBLE, ad.ttDrawHolder.ad_video_time.getVisibility());
        assertEquals(app.getString(R.string.ad_draw_reward_desc), ad.ttDrawHolder.tv_ad_desc.getText().toString());
        // Playing 5000 of the 15000 leaves the label at 10s. The 3000 spent paused do not change
        // it, so pausing stops the countdown.
        feedAd.videoAdListener.onVideoAdStartPlay(feedAd);
        idle(5000);
        assertEquals("10s", ad.ttDrawHolder.ad_video_time.getText().toString());
        feedAd.videoAdListener.onVideoAdPaused(feedAd);
        idle(3000);
        assertEquals("10s", ad.ttDrawHolder.ad_video_time.getText().toString());
        assertEquals(Arrays.asList("render", "start", "pause"), listener.calls);
        assertEquals("play_time", events().get(0));
    }

    @Test
    public void ttSceneThreeSlidesTheInfoInAfterTheShow() {
        TTDrawFeedAd feedAd = new TTDrawFeedAd(app, "u1");
        Recorder listener = new Recorder();
        // With a 0 duration the countdown stays hidden, and the description shows "tt ad u1", the
        // same text that the default layout puts in the nickname.
        DrawVideoAdWrapper ad = attach(new DrawVideoAdWrapper(feedAd, info("tt", 0), slot(3, 3)), listener);
        // The draw view is placed in a live activity before the show callback fires.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(ad.getDrawView());

        assertEquals(View.GONE, ad.ttDrawHolder.adInfoContainer.getVisibility());
        assertEquals(View.GONE, ad.ttDrawHolder.ad_video_time.getVisibility());
        assertEquals("tt ad u1", ad.ttDrawHolder.tv_ad_desc.getText().toString());
        // After onAdShow the info block is still hidden at 3400 and visible by 3600.
        feedAd.interactionListener.onAdShow(feedAd);
        idle(3400);
        assertEquals(View.GONE, ad.ttDrawHolder.adInfoContainer.getVisibility());
        idle(200);
        assertEquals(View.VISIBLE, ad.ttDrawHolder.adInfoContainer.getVisibility());
        assertEquals(Arrays.asList("render", "show"), listener.calls);
    }

    @Test
    public void ttDownloadTitleTapAsksFirstAndConfirmReplaysTheActionClick() {
        // A resumed activity is created first so that a current activity exists for the
        // confirmation dialog.
        Robolectric.buildActivity(Activity.class).setup();
        TTDrawFeedAd feedAd = new TTDrawFeedAd(app, "u1");
        // With this interaction type, the action reads as the download label.
        feedAd.interactionType = 4;
        Recorder listener = new Recorder();
        DrawVideoAdWrapper ad = attach(new DrawVideoAdWrapper(feedAd, info("tt", 0), slot(4, 2)), listener);
        assertEquals(app.getString(R.string.feed_ad_action_download), ad.ttDrawHolder.ad_action.getText().toString());

        // A title tap first opens the dialog and records only title. The click and download calls
        // come only after the positive button is pressed and idle(0) has run.
        ad.ttDrawHolder.layoutTitle.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("render", "title"), listener.calls);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Arrays.asList("render", "title", "click", "download"), listener.calls);

        // Two active-progress updates for the same download produce a single download_start event.
        feedAd.downloadListener.onDownloadActive(10, 1, "f", "a");
        feedAd.downloadListener.onDownloadActive(10, 5, "f", "a");
        assertEquals(Arrays.asList("click", "download_start"), events());
    }

    @Test
    public void ttExpressForwardsItsCallbacksAndRenders() {
        TTNativeExpressAd expressAd = new TTNativeExpressAd(app);
        Recorder listener = new Recorder();
        // An express ad is its own draw view, and the render height it reports is 640.
        DrawVideoAdWrapper ad = attach(new DrawVideoAdWrapper(expressAd, info("tt", 0), slot(5, 0)), listener);

        assertSame(expressAd.getExpressAdView(), ad.getDrawView());
        assertEquals(640f, listener.renderedHeight, 0);
        // Video error code 1 with extra code 2 is reported with msg "1:2". Index 1 is the second
        // report that adx received.
        ad.getDrawView().performClick();
        expressAd.videoAdListener.onVideoAdStartPlay();
        expressAd.videoAdListener.onVideoError(1, 2);
        assertEquals(Arrays.asList("render", "click", "start", "videoError"), listener.calls);
        assertEquals("1:2", adx.reports.get(1).get("msg"));
    }

    @Test
    public void ksReportsRenderWithTheScreenSizeAndForwardsCallbacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KsDrawAd ksAd = new KsDrawAd("k1");
        Recorder listener = new Recorder();
        // For a ks ad, the render callback carries the screen width in dp and the height in px,
        // matching what UIUtils returns.
        DrawVideoAdWrapper ad = attach(new DrawVideoAdWrapper(ksAd, info("ks", 15000), 1, slot(6, 1)), listener);

        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / density, listener.renderedWidth, 0.01);
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, listener.renderedHeight, 0);
        // Starting from the 15000 duration, remainingTime is 12000 after 2000 of play. It is
        // unchanged through 2000 paused, and reads 10000 after 1000 more of play.
        ksAd.interactionListener.onVideoPlayStart();
        idle(2000);
        assertEquals(12000, ad.remainingTime);
        ksAd.interactionListener.onVideoPlayPause();
        idle(2000);
        ksAd.interactionListener.onVideoPlayResume();
        idle(1000);
        assertEquals(10000, ad.remainingTime);
        ad.getDrawView().performClick();
        assertEquals(Arrays.asList("render", "start", "pause", "continue", "click"), listener.calls);
        // getSource echoes the platform stored in info.
        assertEquals("ks", ad.getSource());
    }

    @Test
    public void gdtSceneZeroShowsTheDetailCard() {
        NativeUnifiedADData gdtAd = new NativeUnifiedADData("g1");
        gdtAd.appMiitInfo = new NativeUnifiedADAppMiitInfo("");
        Recorder listener = new Recorder();
        DrawVideoAdWrapper ad = attach(new DrawVideoAdWrapper(gdtAd, info("gdt", 0), 0, slot(7, 0)), listener);
        // A new holder over the returned view reads the same views the wrapper filled.
        GDTDrawVideoAdViewHolder holder = new GDTDrawVideoAdViewHolder(ad.getDrawView());

        // In this scene the info block is hidden and the detail card is shown, with AdInfo's app
        // name and the landing label.
        assertEquals(View.GONE, holder.adInfoContainer.getVisibility());
        assertEquals(View.VISIBLE, holder.rl_ad_detail_card.getVisibility());
        assertEquals("Info App", holder.tv_app_name.getText().toString());
        assertEquals(app.getString(R.string.feed_ad_action_landing), holder.tv_video_ad_action.getText().toString());
        // Tapping the card's action records click. Closing the card hides it and records nothing.
        holder.tv_video_ad_action.performClick();
        holder.iv_close.performClick();
        assertEquals(View.GONE, holder.rl_ad_detail_card.getVisibility());
        assertEquals(Arrays.asList("render", "click"), listener.calls);
    }

    @Test
    public void gdtSceneOneCountdownResumesFromWhatWasLeft() {
        NativeUnifiedADData gdtAd = new NativeUnifiedADData("g1");
        Recorder listener = new Recorder();
        DrawVideoAdWrapper ad = attach(new DrawVideoAdWrapper(gdtAd, info("gdt", 15000), 1, slot(8, 1)), listener);
        GDTDrawVideoAdViewHolder holder = new GDTDrawVideoAdViewHolder(ad.getDrawView());

        assertEquals(View.VISIBLE, holder.ad_video_time.getVisibility());
        assertEquals(app.getString(R.string.ad_draw_reward_desc), holder.tv_ad_desc.getText().toString());
        // From 15000 the label reads 10s after 5000 of play and stays there through 3000 paused.
        // After resume it continues from what was left and reads 7s 2000 later; completion forces
        // it to 0s.
        gdtAd.mediaListener.onVideoStart();
        idle(5000);
        gdtAd.mediaListener.onVideoPause();
        idle(3000);
        assertEquals("10s", holder.ad_video_time.getText().toString());
        gdtAd.mediaListener.onVideoResume();
        idle(2000);
        assertEquals("7s", holder.ad_video_time.getText().toString());
        gdtAd.mediaListener.onVideoCompleted();
        assertEquals("0s", holder.ad_video_time.getText().toString());
        assertEquals(Arrays.asList("render", "start", "pause", "continue", "complete"), listener.calls);
    }

    @Test
    public void gdtSceneThreeSlidesTheInfoInAfterExposure() {
        NativeUnifiedADData gdtAd = new NativeUnifiedADData("g1");
        DrawVideoAdWrapper ad = attach(new DrawVideoAdWrapper(gdtAd, info("gdt", 0), 3, slot(9, 3)), new Recorder());
        GDTDrawVideoAdViewHolder holder = new GDTDrawVideoAdViewHolder(ad.getDrawView());
        // The draw view is attached to a live activity before exposure.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(ad.getDrawView());

        assertEquals(View.GONE, holder.adInfoContainer.getVisibility());
        // Exposure reports show and then impression, and 3600 later the info block is visible.
        gdtAd.eventListener.onADExposed();
        idle(3600);
        assertEquals(View.VISIBLE, holder.adInfoContainer.getVisibility());
        assertEquals(Arrays.asList("show", "impression"), events());
    }

    @Test
    public void gdtStatusChangesRelabelTheAction() {
        NativeUnifiedADData gdtAd = new NativeUnifiedADData("g1");
        // With appAd set, the first action label is the download label.
        gdtAd.appAd = true;
        DrawVideoAdWrapper ad = attach(new DrawVideoAdWrapper(gdtAd, info("gdt", 0), 2, slot(10, 2)), new Recorder());
        GDTDrawVideoAdViewHolder holder = new GDTDrawVideoAdViewHolder(ad.getDrawView());
        assertEquals(app.getString(R.string.feed_ad_action_download), holder.ad_action.getText().toString());

        // The status values map to labels as follows: 4 gives a label carrying progress 30%, 1 the
        // open label, 32 the download label, and 64 the landing label. The label is recomputed on
        // every status change.
        Object[][] cases = {{4, "下载30%"}, {1, app.getString(R.string.draw_ad_action_open)},
                {32, app.getString(R.string.feed_ad_action_download)}, {64, app.getString(R.string.feed_ad_action_landing)}};
        for (Object[] statusAndLabel : cases) {
            gdtAd.appStatus = (Integer) statusAndLabel[0];
            gdtAd.progress = 30;
            gdtAd.eventListener.onADStatusChanged();
            assertEquals(statusAndLabel[1], holder.ad_action.getText().toString());
        }
        // With appAd cleared, a status change shows the landing label.
        gdtAd.appAd = false;
        gdtAd.eventListener.onADStatusChanged();
        assertEquals(app.getString(R.string.feed_ad_action_landing), holder.ad_action.getText().toString());
    }

    @Test
    public void gdtAppTitleTapAsksOnlyWhileAnActivityIsAlive() {
        // The only activity created so far is destroyed, which leaves no current activity.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        NativeUnifiedADData gdtAd = new NativeUnifiedADData("g1");
        gdtAd.appAd = true;
        Recorder listener = new Recorder();
        DrawVideoAdWrapper ad = attach(new DrawVideoAdWrapper(gdtAd, info("gdt", 0), 2, slot(15, 2)), listener);
        GDTDrawVideoAdViewHolder holder = new GDTDrawVideoAdViewHolder(ad.getDrawView());

        // With no current activity, the tap records title but opens no dialog. Once a new activity
        // is resumed, the same tap opens the dialog, and the negative button records cancel after
        // idle(0).
        holder.layoutTitle.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(Activity.class).setup();
        holder.layoutTitle.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(Arrays.asList("render", "title", "title", "cancel"), listener.calls);
    }

    @Test
    public void adxRendersAndAnswersFromTheAd() {
        LiquidDrawVideoAd adxAd = new LiquidDrawVideoAd(app, "adx-1", "adx title", 12.5);
        Recorder listener = new Recorder();
        DrawVideoAdWrapper ad = attach(new DrawVideoAdWrapper(adxAd, info("adx", 0), slot(11, 0)), listener);

        // Both the render callback and getDrawView give the adx ad's own view.
        assertSame(adxAd.getView(), listener.renderedView);
        assertSame(adxAd.getView(), ad.getDrawView());
        // Calling render and then idle(0) starts the adx video.
        ad.render();
        idle(0);
        assertTrue(adxAd.videoStarted);
        // Duration, id and title come from the adx ad itself. AdInfo's duration here is 0.
        assertEquals(12.5, ad.getVideoDuration(), 0);
        assertEquals("adx-1", ad.getId());
        assertEquals("adx title", ad.getTitle());
        // After release destroys the adx ad, the title reads as empty.
        ad.release();
        assertTrue(adxAd.destroyed);
        assertEquals("", ad.getTitle());
    }

    @Test
    public void adInfoAnswersAndValidity() throws InterruptedException {
        AdInfo info = info("ks", 15000);
        info.cpm = "12.5";
        info.wfSort = "3";
        info.proType = 2;
        DrawVideoAdWrapper ad = new DrawVideoAdWrapper(new KsDrawAd("k1"), info, 0, slot(12, 0));
        // The duration is AdInfo's 15000 divided by 1000, giving 15.0. The other getters echo
        // AdInfo, and the cache time reads "0".
        assertEquals(15.0, ad.getVideoDuration(), 0);
        assertEquals("ad-1", ad.getId());
        assertEquals("ks title", ad.getTitle());
        assertEquals("12.5", ad.getCpm());
        assertEquals("3", ad.getWfSort());
        assertEquals(2, ad.getProType());
        assertEquals("ks", ad.source());
        assertEquals("0", ad.getCacheTime());
        assertTrue(ad.isValid());
        // Setting validTime to 1 and then sleeping 5 ms makes the ad invalid.
        info.validTime = 1;
        Thread.sleep(5);
        assertFalse(ad.isValid());

        // With no AdInfo, every getter falls back: the ad is valid, cpm is "0", pro type is -1, wf
        // sort is empty and the duration is 0.
        ad.setAdInfo(null);
        assertTrue(ad.isValid());
        assertEquals("0", ad.getCpm());
        assertEquals(-1, ad.getProType());
        assertEquals("", ad.getWfSort());
        assertEquals(0, ad.getVideoDuration(), 0);
    }

    @Test
    public void lifecycleReachesTheSdkAds() {
        NativeUnifiedADData gdtAd = new NativeUnifiedADData("g1");
        DrawVideoAdWrapper gdt = attach(new DrawVideoAdWrapper(gdtAd, info("gdt", 0), 0, slot(13, 0)), new Recorder());
        // The resume and destroy calls reach the GDT ad. A completion callback arriving after
        // release must not throw.
        gdt.resume();
        gdt.release();
        gdtAd.mediaListener.onVideoCompleted();
        gdt.destroy();
        assertTrue(gdtAd.resumed && gdtAd.destroyed);

        TTDrawFeedAd feedAd = new TTDrawFeedAd(app, "u1");
        DrawVideoAdWrapper tt = attach(new DrawVideoAdWrapper(feedAd, info("tt", 0), slot(14, 0)), new Recorder());
        // Releasing 100 ms into the TT render sequence and then idling 6000 runs past every timed
        // step up to 5500. Those steps must not touch the released views.
        tt.render();
        idle(100);
        tt.release();
        idle(6000);
        // destroy does not destroy the TT feed ad, and the draw view is null afterwards.
        tt.destroy();
        assertFalse(feedAd.destroyed);
        assertEquals(null, tt.getDrawView());
    }
}
