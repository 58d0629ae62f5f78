/*
 * Retries a draw-video ad on another network after one has failed. loadAd picks the next network
 * in a fixed tt, gdt, ks cycle from the failed platform name and passes its key to loadSdkAd.
 * loadSdkAd fills the slot's app and unit ids for that network and hands the slot, this loader and
 * the listener to the matching adapter. The second loadAd call marks the loader exhausted, and the
 * other callbacks do nothing.
 */
package com.lannevel.union.sdk.Wareless;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.O00000o0.GDTAdapter;
import com.lannevel.union.sdk.O00000o0.KSAdapter;
import com.lannevel.union.sdk.O00000o0.TTAdapter;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

public final class DrawVideoFallbackLoader implements AdLoader {

    private UnionAdSlot adSlot;
    private UnionDrawVideoAd.UnionDrawVideoAdListener listener;
    private boolean exhausted;
    /**
     * Counts loadAd calls; once it reaches 2, isExhausted reports true, though that same call
     * still starts a load.
     */
    private int attempts;

    public DrawVideoFallbackLoader(UnionAdSlot slot,
                  UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        this.adSlot = slot;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded(Object unionAd) {

    }

    @Override
    public final void onRewardVideoLoaded(List<String> unusedAdxKeys, UnionRewardVideoAd preloadedRewardVideoAd){

    }

    @Override
    public final void loadAd(String adType) {
        attempts++;
        if (attempts >= 2) {
            exhausted = true;
        }
        // rotate tt -> gdt -> ks -> tt
        String sdkKey = "__sdk__tt";
        // Example: adType "GDT" matches ignoring case, so ks is tried next; an unknown or null
        // adType keeps the tt default.
        if ("tt".equalsIgnoreCase(adType)) {
            sdkKey = "__sdk__gdt";
        } else if ("gdt".equalsIgnoreCase(adType)) {
            sdkKey = "__sdk__ks";
        } else if ("ks".equalsIgnoreCase(adType)) {
            sdkKey = "__sdk__tt";
        }
        loadSdkAd(sdkKey, adType);
    }

    @Override
    public final void loadSdkAd(String sdkKey, String adType) {
        // With no slot or listener nothing is loaded, but loadAd has already counted the attempt.
        if (adSlot == null || listener == null) {
            return;
        }

        if ("__sdk__gdt".equals(sdkKey)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "gdt"));
            GDTAdapter.loadDrawAd(adSlot, this, listener, adType, false);
        } else if ("__sdk__ks".equals(sdkKey)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "ks"));
            KSAdapter.loadDrawAd(adSlot, this, listener, adType, false);
        } else {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "tt"));
            TTAdapter.loadDrawAd(adSlot, this, listener, adType, false);
        }
    }

    @Override
    public final boolean isExhausted() {
        return exhausted;
    }

    @Override
    public final boolean handleError(int errorCode, String errorMsg) {
        return false;
    }

    @Override
    public final void onPlatformFailed(String platformName) {
    }

    @Override
    public final void destroy() {
    }
}
