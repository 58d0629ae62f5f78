/*
 * Turns ad events into named reports for the ADX SDK. Each public reporter method picks an event
 * name and passes the ad info, plus any extra values, to report, which builds a flat string map
 * and hands it to the ADX manager. Error reports build their map directly from the ids they are
 * given. All methods are static and keep no state.
 */
package com.lannevel.union.sdk;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.Proportioner.AdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the ad event reporter.
 */
public final class AdEvents {

    /**
     * Hands each ad event, with the ad's ids, to the ADX SDK's report call. A null ad info reports
     * the event without ids.
     */
    public static final class Reporter {

        /** Show. */
        public static void reportShow(AdInfo adInfo) {
            report("show", adInfo, null);
        }

        /** Impression. */
        public static void reportImpression(AdInfo adInfo) {
            report("impression", adInfo, null);
        }

        /** Click. */
        public static void reportClick(AdInfo adInfo) {
            report("click", adInfo, null);
        }

        /** Video complete. */
        public static void reportVideoComplete(AdInfo adInfo) {
            report("video_complete", adInfo, null);
        }

        /** Play time in ms. */
        public static void reportPlayTime(AdInfo adInfo, long ms) {
            // Milliseconds go as a decimal string, e.g. 1500 becomes "1500", under play_ms.
            Map<String, String> extra = new HashMap<>();
            extra.put("play_ms", String.valueOf(ms));
            report("play_time", adInfo, extra);
        }

        /** Error. */
        public static void reportError(String requestId, String platform, int code, String msg) {
            // Builds its own map instead of calling report, so an error carries request id,
            // platform, code and message but no ad_id.
            Map<String, String> params = new HashMap<>();
            params.put("request_id", requestId);
            params.put("platform", platform);
            params.put("code", String.valueOf(code));
            params.put("msg", msg);
            AdTool.getAdTool().getAdxManager().report("error", params);
        }

        /** Download start. */
        public static void reportDownloadStart(AdInfo adInfo) {
            report("download_start", adInfo, null);
        }

        /** Download finish. */
        public static void reportDownloadFinish(AdInfo adInfo) {
            report("download_finish", adInfo, null);
        }

        /**
         * Shared path of every reporter except reportError: ids first, then extra values, then one
         * call to the ADX manager with the event name.
         */
        public static void report(String event, AdInfo adInfo,
                                  Map<String, String> extra) {
            Map<String, String> params = new HashMap<>();
            // With a null ad info the map stays empty of ids and the event is still sent.
            if (adInfo != null) {
                params.put("request_id", adInfo.requestId);
                params.put("platform", adInfo.platform);
                params.put("ad_id", adInfo.adId);
            }
            // Extra values are put after the ids, so an extra key named like an id field replaces
            // that id.
            if (extra != null) {
                params.putAll(extra);
            }
            AdTool.getAdTool().getAdxManager().report(event, params);
        }
    }
}
