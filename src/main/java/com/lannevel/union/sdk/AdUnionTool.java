/*
 * Keeps one shared instance of the SDK's process-wide setup. init must run once before loads: it
 * stores the application context and merges the per-platform app ids, starts the ADX SDK with that
 * context, and registers the activity lifecycle callbacks. Adapters read the context and app ids
 * back through the getters.
 */
package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's entry point: init keeps the application context and each platform's app id, and
 * starts the ADX SDK.
 */
public final class AdUnionTool {

    /**
     * Created eagerly, so getAdTool never returns null, while its context stays null until init.
     */
    private static final AdUnionTool adTool = new AdUnionTool();
    /**
     * putAll merges, so a second init keeps earlier platforms and overwrites only repeated keys.
     */
    private final Map<String, String> appIds = new HashMap<>();
    private Context context;

    public static AdUnionTool getAdTool() {
        return adTool;
    }

    public void init(Context context, Map<String, String> appIdsByPlatform) {
        // The application context is kept; the cast to Application below relies on this.
        this.context = context.getApplicationContext();
        appIds.putAll(appIdsByPlatform);
        AdTool.getAdTool().init(this.context);
        ((Application) this.context).registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns null for a platform that init was not given.
     */
    public String getAppId(String platform) {
        return appIds.get(platform);
    }
}
