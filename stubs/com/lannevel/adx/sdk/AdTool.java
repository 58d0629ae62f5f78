// Stand-in for the ADX SDK (the ad exchange this SDK reports to; not served by any registry here).
package com.lannevel.adx.sdk;

import android.content.Context;

public final class AdTool {

    private static final AdTool adTool = new AdTool();
    private final AdxManager adxManager = new AdxManager();
    private Context context;

    public static AdTool getAdTool() {
        return adTool;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }
}
