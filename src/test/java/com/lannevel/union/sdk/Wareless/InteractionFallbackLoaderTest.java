/*
 * Tests InteractionFallbackLoader. The loader gives a failed interaction ad load one retry on
 * another platform, and loadSdkAd loads straight from the platform a key names. load() runs a
 * fresh loader for slot 31 and returns the recorder that saw the result.
 */
package com.lannevel.union.sdk.Wareless;

import com.lannevel.union.sdk.O00000o0.UnionAdWrapper;
import com.lannevel.union.sdk.SdkTestBase;
import com.lannevel.union.sdk.UnionAdSlot;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InteractionFallbackLoaderTest extends SdkTestBase {

    private Recorder load(String failed) {
        Recorder listener = new Recorder();
        new InteractionFallbackLoader(slot(31, 0), listener).loadAd(failed);
        return listener;
    }

    private static String source(Recorder listener) {
        return ((UnionAdWrapper) listener.loaded.get(0)).getSource();
    }

    @Test
    public void retriesOnGdtAfterTtAndOnTtAfterAnythingElse() {
        adx.putAdUnitId(31, "gdt", "gdt-unit");
        adx.putAdUnitId(31, "tt", "tt-unit");
        // With units for both platforms, a tt failure retries on gdt, while a gdt failure or null
        // retries on tt.
        assertEquals("gdt", source(load("tt")));
        assertEquals("tt", source(load("gdt")));
        assertEquals("tt", source(load(null)));
    }

    @Test
    public void aFailedRetryGivesOneErrorAndNoSecondTry() {
        adx.putAdUnitId(31, "tt", "tt-unit");
        Recorder listener = new Recorder();
        InteractionFallbackLoader loader = new InteractionFallbackLoader(slot(31, 0), listener);
        // Only tt has a unit, so the single retry on gdt fails. The listener gets one error,
        // nothing loads, and no third platform is tried.
        loader.loadAd("tt");
        assertEquals(Collections.singletonList("error"), listener.calls);
        assertTrue(listener.loaded.isEmpty());
        assertTrue(loader.isExhausted());
    }

    @Test
    public void sdkKeysLoadFromTheirPlatform() {
        adx.putAdUnitId(32, "ssp", "ssp-unit");
        adx.putAdUnitId(32, "tt", "tt-unit");
        adx.putSlotType(32, "tt", 5);
        UnionAdSlot slot = slot(32, 0);
        Recorder listener = new Recorder();
        InteractionFallbackLoader loader = new InteractionFallbackLoader(slot, listener);

        // The "__sdk__ssp" key loads from ssp with the ssp unit and sets the ssp app id on the
        // slot.
        loader.loadSdkAd("__sdk__ssp", null);
        UnionAdWrapper ssp = (UnionAdWrapper) listener.loaded.get(0);
        assertEquals("ssp", ssp.getSource());
        assertEquals("ssp-app", slot.getAppId());
        assertEquals("ssp ad ssp-unit", ssp.adInfo.title);

        // A key naming no known platform loads from tt. The slot type 5 set for tt shows up as the
        // ad's proType, and the slot's ad count is 1 afterwards.
        loader.loadSdkAd("unknown", null);
        UnionAdWrapper tt = (UnionAdWrapper) listener.loaded.get(1);
        assertEquals("tt", tt.getSource());
        assertEquals(5, tt.adInfo.proType);
        assertEquals(1, slot.getAdCount());
    }
}
