/*
 * Shared Robolectric setup for the SDK tests. Before each test it initialises AdUnionTool with an
 * app id for each platform, then clears the AdxManager that tests use to set unit ids and read
 * reports. Helpers build slots, advance the main looper and list report events. Recorder
 * implements every listener interface, so a test can see which ads a loader delivered and which
 * callbacks fired, in order.
 */
package com.lannevel.union.sdk;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.AdxManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Inits the SDK with an app id for each platform and an empty ADX stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected Application app;
    /**
     * Tests register unit ids, backup lists and slot types on this manager and read its reports
     * list.
     */
    protected AdxManager adx;

    @Before
    public void initSdk() {
        app = RuntimeEnvironment.getApplication();
        Map<String, String> appIds = new HashMap<>();
        for (String platform : new String[]{"tt", "gdt", "ks", "ssp", "noah", "smb"}) {
            // Each app id is the platform name plus "-app", so "ks" gives "ks-app", the value
            // tests compare slot.getAppId() against after a load.
            appIds.put(platform, platform + "-app");
        }
        AdUnionTool.getAdTool().init(app, appIds);
        // The manager is fetched after init and cleared before every test, so report indexes in
        // assertions count only the reports the current test made.
        adx = AdTool.getAdTool().getAdxManager();
        adx.clear();
    }

    /**
     * Sets only the slot id and scene; tests show the loaders fill in the app id later.
     */
    protected static UnionAdSlot slot(long slotId, int scene) {
        UnionAdSlot slot = new UnionAdSlot();
        slot.setSlotId(slotId);
        slot.setScene(scene);
        return slot;
    }

    /**
     * Advances the paused main looper by ms and runs what falls due; idle(0) runs only tasks
     * already posted with no delay.
     */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns each report's "event" value in the order the reports were added, for example
     * ["download_finish", "install"].
     */
    protected List<String> events() {
        List<String> events = new ArrayList<>();
        for (Map<String, String> report : adx.reports) {
            events.add(report.get("event"));
        }
        return events;
    }

    /** Records what every kind of listener gets. */
    public static class Recorder implements UnionDrawVideoAd.UnionDrawVideoAdListener,
            UnionInteractionAd.UnionInteractionAdListener, UnionSplashAd.UnionSplashAdListener,
            UnionRewardVideoAd.UnionRewardVideoAdListener, UnionDrawVideoAd.InteractionListener,
            UnionDrawVideoAd.VideoListener, UnionDrawVideoAd.CustomItemClickListener {

        /**
         * Ads from every onLoad overload; the draw video overload adds every ad in its list.
         */
        public final List<Object> loaded = new ArrayList<>();
        /**
         * One tag per callback, in the order the callbacks fired.
         */
        public final List<String> calls = new ArrayList<>();
        public View renderedView;
        public float renderedWidth;
        public float renderedHeight;

        @Override
        public void onLoad(List<UnionDrawVideoAd> ads) {
            loaded.addAll(ads);
        }

        @Override
        public void onLoad(UnionInteractionAd ad) {
            loaded.add(ad);
        }

        @Override
        public void onLoad(UnionSplashAd ad) {
            loaded.add(ad);
        }

        @Override
        public void onLoad(UnionRewardVideoAd ad) {
            loaded.add(ad);
        }

        @Override
        public void onError(int code, String message) {
            calls.add("error");
        }

        @Override
        public void onAdShow(View view, int type) {
            calls.add("show");
        }

        @Override
        public void onAdClick(View view, int type) {
            calls.add("click");
        }

        @Override
        public void onRenderFail(View view, String message, int code) {
            calls.add("renderFail");
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // Besides the tag, keeps the last rendered view and its width and height.
            calls.add("render");
            renderedView = view;
            renderedWidth = width;
            renderedHeight = height;
        }

        @Override
        public void onVideoLoad() {
            calls.add("videoLoad");
        }

        @Override
        public void onVideoAdStartPlay() {
            calls.add("start");
        }

        @Override
        public void onVideoAdPaused() {
            calls.add("pause");
        }

        @Override
        public void onVideoAdContinuePlay() {
            calls.add("continue");
        }

        @Override
        public void onProgressUpdate(long current, long duration) {
            calls.add("progress");
        }

        @Override
        public void onVideoAdComplete() {
            calls.add("complete");
        }

        @Override
        public void onVideoError(int code, int extraCode) {
            calls.add("videoError");
        }

        @Override
        public void onDownload() {
            calls.add("download");
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }

        @Override
        public void onTitleClick(int type) {
            calls.add("title");
        }
    }
}
