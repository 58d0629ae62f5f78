/*
 * Keeps at most one preloaded draw ad per slot id in a shared map. preloadDrawAdWf starts a
 * fallback load unless a valid ad is already kept and stores the first ad that loads.
 * getPreloadedDrawAd takes the kept ad out, so each preloaded ad is handed out at most once, and
 * an expired one is dropped.
 */
package com.lannevel.union.sdk.Photom;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.Wareless.DrawVideoFallbackLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Preloads the next draw ad of a slot, one kept ad a slot id.
 */
public final class DrawAdPreloader {

    private static final DrawAdPreloader instance = new DrawAdPreloader();
    private final Map<Long, UnionDrawVideoAd> preloadedAds = new HashMap<>();

    public static DrawAdPreloader getInstance() {
        return instance;
    }

    /**
     * Unless a valid ad already waits for the slot id, loads one through the draw fallback,
     * starting at tt, and keeps it.
     */
    public void preloadDrawAdWf(UnionAdSlot slot) {
        // Captured now because the listener stores the ad later under this id.
        final long slotId = slot.getSlotId();
        UnionDrawVideoAd kept = preloadedAds.get(slotId);
        // A kept ad that is no longer valid does not block a new load; the new one replaces it.
        if (kept != null && kept.isValid()) {
            return;
        }
        new DrawVideoFallbackLoader(slot, new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onLoad(List<UnionDrawVideoAd> ads) {
                // An empty result leaves the entry as it was.
                if (!ads.isEmpty()) {
                    preloadedAds.put(slotId, ads.get(0));
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        }).loadAd(null);
    }

    /** Hands out the kept ad of the slot id, if it is still valid, and forgets it. */
    public UnionDrawVideoAd getPreloadedDrawAd(long slotId) {
        // Removed before the validity check, so an expired ad is discarded and the caller gets
        // null.
        UnionDrawVideoAd ad = preloadedAds.remove(slotId);
        return ad != null && ad.isValid() ? ad : null;
    }
}
