package com.lannevel.union.sdk.Proportioner;

/**
 * One loaded ad's info, filled by the platform adapters from the slot and the platform's ad.
 */
public class AdInfo {

    /** Request id. */
    public String requestId;
    /** Platform. */
    public String platform;
    /** Cpm. */
    public String cpm;
    /** Ad id. */
    public String adId;
    /** Title. */
    public String title;
    /** Waterfall sort. */
    public String wfSort;
    /** Product type. */
    public int proType;
    /** Valid time in ms; zero or less keeps the default. */
    public long validTime;
    /** Video length in ms. */
    public int videoDuration;
    /** Name of the advertised app. */
    public String appName;
    /** Icon url. */
    public String iconUrl;
    /** Package name of the advertised app. */
    public String packageName;
}
