package com.lannevel.union.sdk;

import com.lannevel.adx.sdk.AdTool;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the ad event reporter.
 */
public final class Evangelicality {

    /**
     * Hands each ad event, with the ad's ids, to the ADX SDK's report call. A null ad info reports
     * the event without ids.
     */
    public static final class Neisseria_2 {

        /** Show. */
        public static void Wareless(com.lannevel.union.sdk.Proportioner.AdInfo adInfo) {
            report("show", adInfo, null);
        }

        /** Impression. */
        public static void Proportioner(com.lannevel.union.sdk.Proportioner.AdInfo adInfo) {
            report("impression", adInfo, null);
        }

        /** Click. */
        public static void Photom(com.lannevel.union.sdk.Proportioner.AdInfo adInfo) {
            report("click", adInfo, null);
        }

        /** Video complete. */
        public static void Subplinth(com.lannevel.union.sdk.Proportioner.AdInfo adInfo) {
            report("video_complete", adInfo, null);
        }

        /** Play time in ms. */
        public static void Neisseria(com.lannevel.union.sdk.Proportioner.AdInfo adInfo, long ms) {
            Map<String, String> extra = new HashMap<>();
            extra.put("play_ms", String.valueOf(ms));
            report("play_time", adInfo, extra);
        }

        /** Error. */
        public static void Neisseria(String requestId, String platform, int code, String msg) {
            Map<String, String> params = new HashMap<>();
            params.put("request_id", requestId);
            params.put("platform", platform);
            params.put("code", String.valueOf(code));
            params.put("msg", msg);
            AdTool.getAdTool().getAdxManager().report("error", params);
        }

        /** Download start. */
        public static void Tacmahack(com.lannevel.union.sdk.Proportioner.AdInfo adInfo) {
            report("download_start", adInfo, null);
        }

        /** Download finish. */
        public static void Venerativeness(com.lannevel.union.sdk.Proportioner.AdInfo adInfo) {
            report("download_finish", adInfo, null);
        }

        public static void report(String event, com.lannevel.union.sdk.Proportioner.AdInfo adInfo,
                                  Map<String, String> extra) {
            Map<String, String> params = new HashMap<>();
            if (adInfo != null) {
                params.put("request_id", adInfo.requestId);
                params.put("platform", adInfo.platform);
                params.put("ad_id", adInfo.adId);
            }
            if (extra != null) {
                params.putAll(extra);
            }
            AdTool.getAdTool().getAdxManager().report(event, params);
        }
    }
}
