// Stand-in for the ADX SDK (the ad exchange this SDK reports to; not served by any registry here).
package com.lannevel.adx.sdk;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the unit ids, slot types and backup lists that a caller put into it, keeps and logs each
 * report, and loads ssp ads: a request with no unit id gets no fill, any other an ad at once.
 */
public final class AdxManager {

    public interface SspAdListener {
        void onLoad(SspAd ad);

        void onError(int code, String message);
    }

    public static final int NO_FILL = 30001;

    public final List<Map<String, String>> reports = new ArrayList<>();
    private final Map<String, String> unitIds = new HashMap<>();
    private final Map<String, Integer> slotTypes = new HashMap<>();
    private final Map<String, List<String>> backupSdkLists = new HashMap<>();

    public void putAdUnitId(long slotId, String platform, String unitId) {
        unitIds.put(slotId + "/" + platform, unitId);
    }

    public void putAdUnitId(long slotId, String platform, String kind, String unitId) {
        unitIds.put(slotId + "/" + platform + "/" + kind, unitId);
    }

    public String getAdUnitId(long slotId, String platform) {
        return unitIds.get(slotId + "/" + platform);
    }

    public String getAdUnitId(long slotId, String platform, String kind) {
        return unitIds.get(slotId + "/" + platform + "/" + kind);
    }

    public void putSlotType(long slotId, String platform, int slotType) {
        slotTypes.put(slotId + "/" + platform, slotType);
    }

    public int getSlotType(long slotId, String platform) {
        Integer slotType = slotTypes.get(slotId + "/" + platform);
        return slotType == null ? 0 : slotType;
    }

    public void putFullScreenBackupSdkList(String containerKey, List<String> sdkKeys) {
        backupSdkLists.put(containerKey, new ArrayList<>(sdkKeys));
    }

    /** A fresh copy on each call, so the caller may consume it. */
    public List<String> getFullScreenBackupSdkList(String containerKey) {
        List<String> sdkKeys = backupSdkLists.get(containerKey);
        return sdkKeys == null ? new ArrayList<String>() : new ArrayList<>(sdkKeys);
    }

    public void report(String event, Map<String, String> params) {
        Map<String, String> report = new HashMap<>(params);
        report.put("event", event);
        reports.add(report);
        Log.i("AdxManager", "report " + report);
    }

    public void clear() {
        unitIds.clear();
        slotTypes.clear();
        backupSdkLists.clear();
        reports.clear();
    }

    public void loadInteractionAd(String appId, String unitId, int adCount, SspAdListener listener) {
        loadSspAd(appId, unitId, listener);
    }

    public void loadSplashAd(String appId, String unitId, long timeoutMs, SspAdListener listener) {
        loadSspAd(appId, unitId, listener);
    }

    public void loadFullScreenAd(String appId, String unitId, SspAdListener listener) {
        loadSspAd(appId, unitId, listener);
    }

    private void loadSspAd(String appId, String unitId, SspAdListener listener) {
        if (TextUtils.isEmpty(unitId)) {
            listener.onError(NO_FILL, "no fill for app " + appId);
            return;
        }
        listener.onLoad(new SspAd(unitId));
    }
}
