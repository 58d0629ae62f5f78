/*
 * Checks that ad event reports end up as report maps in the AdxManager that SdkTestBase clears
 * before each test. The reports come from AdEvents.Reporter, from a draw ad's download and install
 * callbacks, and from a draw ad's show callback. Each test reads adx.reports in order, through
 * events() for the "event" keys and by index for the other keys. So the order of calls in each
 * test fixes which index each assertion reads.
 */
package com.lannevel.union.sdk;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.lannevel.union.sdk.O00000o0.TTAdapter;
import com.lannevel.union.sdk.Photom.DrawAdPreloader;
import com.lannevel.union.sdk.Proportioner.AdInfo;
import com.lannevel.union.sdk.Proportioner.DrawVideoAdWrapper;
import com.lannevel.union.sdk.Wareless.DrawVideoFallbackLoader;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ReportsTest extends SdkTestBase {

    /**
     * Builds the AdInfo shared by several tests; its requestId and adId are what the reports
     * should carry as request_id and ad_id.
     */
    private static AdInfo info() {
        AdInfo info = new AdInfo();
        info.requestId = "req-1";
        info.platform = "tt";
        info.adId = "ad-1";
        return info;
    }

    @Test
    public void eachReporterCallReachesTheAdxReportWithTheAdIds() {
        AdInfo info = info();
        AdEvents.Reporter.reportShow(info);
        AdEvents.Reporter.reportImpression(info);
        AdEvents.Reporter.reportClick(info);
        AdEvents.Reporter.reportVideoComplete(info);
        AdEvents.Reporter.reportPlayTime(info, 1500);
        AdEvents.Reporter.reportDownloadStart(info);
        AdEvents.Reporter.reportDownloadFinish(info);
        AdEvents.Reporter.reportError("req-2", "gdt", 60009, "5:bad");

        // Eight reporter calls give eight reports in call order, so index 4 is the play_time
        // report and index 7 is the error report.
        assertEquals(Arrays.asList("show", "impression", "click", "video_complete", "play_time", "download_start",
                "download_finish", "error"), events());
        // Only the first seven reports came from info(); reportError takes its own request id and
        // platform, so it is left out of this id check.
        for (Map<String, String> report : adx.reports.subList(0, 7)) {
            assertEquals("req-1", report.get("request_id"));
            assertEquals("ad-1", report.get("ad_id"));
        }
        // The play time is passed as the number 1500 and read back from the map as the string
        // "1500".
        assertEquals("1500", adx.reports.get(4).get("play_ms"));
        assertEquals("5:bad", adx.reports.get(7).get("msg"));
        assertEquals("gdt", adx.reports.get(7).get("platform"));
    }

    @Test
    public void aNullAdInfoReportsWithoutIds() {
        AdEvents.Reporter.reportClick(null);
        AdEvents.Reporter.reportPlayTime(null, 10);
        assertEquals(Arrays.asList("click", "play_time"), events());
        // reportClick(null) still produces a report, but its map has no ad_id value.
        assertNull(adx.reports.get(0).get("ad_id"));
    }

    @Test
    public void ttInstallIsReportedOnceThePackageIsAdded() throws Exception {
        adx.putAdUnitId(21, "tt", "game");
        Recorder listener = new Recorder();
        new DrawVideoFallbackLoader(slot(21, 2), listener).loadAd(null);
        UnionDrawVideoAd ad = (UnionDrawVideoAd) listener.loaded.get(0);
        // The wrapped TTDrawFeedAd is reached through the private field ttDrawFeedAd, so the test
        // can drive its download listener directly.
        Field field = DrawVideoAdWrapper.class.getDeclaredField("ttDrawFeedAd");
        field.setAccessible(true);
        TTDrawFeedAd feedAd = (TTDrawFeedAd) field.get(ad);
        feedAd.interactionType = 4;
        ad.setInteractionListener(listener);
        // Two identical download-finished callbacks produce only one download_finish report.
        feedAd.downloadListener.onDownloadFinished(10, "f", "a");
        feedAd.downloadListener.onDownloadFinished(10, "f", "a");
        assertEquals(Collections.singletonList("download_finish"), events());

        String packageName = ad.getAdInfo().packageName;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        // The package is installed in Robolectric's package manager before the
        // ACTION_PACKAGE_ADDED broadcast. The broadcast is then sent twice, with the main looper
        // idled after each, and only one install report follows.
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
        app.sendBroadcast(added);
        idle(0);
        app.sendBroadcast(added);
        idle(0);
        assertEquals(Arrays.asList("download_finish", "install"), events());
        // The install report carries the ad's request id, and the unit id "game" registered for
        // slot 21 on "tt" as its ad_id.
        assertEquals(ad.getAdInfo().requestId, adx.reports.get(1).get("request_id"));
        assertEquals("game", adx.reports.get(1).get("ad_id"));

        // Calling TTAdapter.trackInstall directly afterwards still adds a third install report, so
        // the once-only result above comes from the broadcast path.
        TTAdapter.trackInstall(packageName, ad.getAdInfo());
        assertEquals("install", events().get(2));
    }

    @Test
    public void aShowPreloadsOneDrawAdForTheSlotAndTheGetterHandsItOut() {
        adx.putAdUnitId(22, "tt", "tt-unit");
        TTDrawFeedAd feedAd = new TTDrawFeedAd(app, "u1");
        new DrawVideoAdWrapper(feedAd, info(), slot(22, 0))
                .setInteractionListener(new Recorder());

        // The first onAdShow preloads an ad from unit tt-unit. The unit id is then changed and a
        // second show is fired, yet the getter returns the tt-unit ad, so a later show does not
        // replace a preload already held for the slot.
        feedAd.interactionListener.onAdShow(feedAd);
        adx.putAdUnitId(22, "tt", "tt-unit-2");
        feedAd.interactionListener.onAdShow(feedAd);
        assertEquals("tt ad tt-unit", DrawAdPreloader.getInstance().getPreloadedDrawAd(22).getTitle());
        // getPreloadedDrawAd hands the preloaded ad out once; the next call for the same slot
        // returns null.
        assertNull(DrawAdPreloader.getInstance().getPreloadedDrawAd(22));
    }
}
