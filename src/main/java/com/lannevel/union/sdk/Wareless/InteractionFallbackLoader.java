/*
 * Makes one fallback load of an interaction ad on a second network after one has failed. loadAd
 * marks the loader exhausted at once, so isExhausted reports true from the first call. It then
 * picks gdt when the failed platform was tt and tt for anything else, and passes that key to
 * loadSdkAd. loadSdkAd sets a one-ad count and the network's app and unit ids on the slot, then
 * calls the matching adapter with null in the loader position. The other callbacks do nothing.
 */
package com.lannevel.union.sdk.Wareless;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.O00000o0.GDTAdapter;
import com.lannevel.union.sdk.O00000o0.SSPAdapter;
import com.lannevel.union.sdk.O00000o0.TTAdapter;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

public final class InteractionFallbackLoader implements AdLoader {

    private UnionAdSlot adSlot;
    private UnionInteractionAd.UnionInteractionAdListener listener;
    private boolean exhausted;

    public InteractionFallbackLoader(UnionAdSlot slot,
                   UnionInteractionAd.UnionInteractionAdListener adListener) {
        this.adSlot = slot;
        this.listener = adListener;
    }

    @Override
    public final void onAdLoaded(Object unionAd) {

    }

    @Override
    public final void onRewardVideoLoaded(List<String> unusedAdxKeys, UnionRewardVideoAd preloadedRewardVideoAd){

    }
    @Override
    public final void loadAd(String adType) {
        // Set before the null checks in loadSdkAd, so the loader counts as exhausted even when
        // nothing gets loaded.
        exhausted = true;
        // Example: "TT" or "tt" gives __sdk__gdt; "gdt", "ks" or null gives __sdk__tt. The ssp
        // branch below can only be reached by calling loadSdkAd directly.
        String sdkKey = "tt".equalsIgnoreCase(adType) ? "__sdk__gdt" : "__sdk__tt";
        loadSdkAd(sdkKey, adType);
    }

    @Override
    public final void loadSdkAd(String sdkKey, String adType) {
        if (adSlot == null || listener == null) {
            return;
        }

        adSlot.setAdCount(1);

        if ("__sdk__gdt".equals(sdkKey)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "gdt"));
            // The adapter receives null where the splash loader passes itself, so it is given no
            // loader object.
            GDTAdapter.loadInteractionAd(adSlot, listener, null, adType, false);
        } else if ("__sdk__ssp".equals(sdkKey)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "ssp"));
            SSPAdapter.loadInteractionAd(adSlot, listener, null, adType, false);
        } else if ("__sdk__tt".equals(sdkKey)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "tt"));
            TTAdapter.loadInteractionAd(adSlot, listener, null, adType, false);
        } else {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "tt"));
            adSlot.setSlotType(AdTool.getAdTool().getAdxManager().getSlotType(adSlot.getSlotId(), "tt"));
            TTAdapter.loadInteractionAd(adSlot, listener, null, adType, false);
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
