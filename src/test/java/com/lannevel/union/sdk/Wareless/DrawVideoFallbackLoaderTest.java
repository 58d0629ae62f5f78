/*
 * Tests DrawVideoFallbackLoader. After a platform fails, the loader tries the next draw video
 * platform for the slot and passes on either the first ad it gets or a single error. Only chosen
 * platforms get unit ids, so loads on the others fail.
 */
package com.lannevel.union.sdk.Wareless;

import com.lannevel.union.sdk.SdkTestBase;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DrawVideoFallbackLoaderTest extends SdkTestBase {

    @Test
    public void afterTtFailsTriesGdtThenLoadsFromKs() {
        // Only ks has a unit. After tt, the loader passes through gdt's failing load without
        // telling the listener and gets the ad from ks.
        adx.putAdUnitId(7, "ks", "ks-unit");
        UnionAdSlot slot = slot(7, 0);
        Recorder listener = new Recorder();

        new DrawVideoFallbackLoader(slot, listener).loadAd("tt");

        assertEquals(Collections.emptyList(), listener.calls);
        assertEquals(1, listener.loaded.size());
        UnionDrawVideoAd ad = (UnionDrawVideoAd) listener.loaded.get(0);
        assertEquals("ks", ad.getSource());
        assertEquals("ks ad ks-unit", ad.getTitle());
        // The slot ends up with the app id of the platform that loaded.
        assertEquals("ks-app", slot.getAppId());
    }

    @Test
    public void withNoUnitIdsGivesOneErrorAfterTwoLoads() {
        Recorder listener = new Recorder();
        DrawVideoFallbackLoader loader = new DrawVideoFallbackLoader(slot(8, 0), listener);

        // With no unit ids at all, both loads left after tt fail; the listener gets one error and
        // isExhausted turns true.
        loader.loadAd("tt");

        assertEquals(Collections.singletonList("error"), listener.calls);
        assertTrue(loader.isExhausted());
    }

    @Test
    public void rotatesFromTheFailedPlatform() {
        for (String platform : Arrays.asList("tt", "gdt", "ks")) {
            adx.putAdUnitId(9, platform, platform + "-unit");
        }
        // Each pair is the failed platform and the expected source. The order runs tt, gdt, ks and
        // wraps round, and null or an unknown name starts at tt.
        String[][] cases = {{"gdt", "ks"}, {"ks", "tt"}, {null, "tt"}, {"other", "tt"}};
        for (String[] failedAndNext : cases) {
            Recorder listener = new Recorder();
            new DrawVideoFallbackLoader(slot(9, 0), listener).loadAd(failedAndNext[0]);
            assertEquals(failedAndNext[1], ((UnionDrawVideoAd) listener.loaded.get(0)).getSource());
        }
    }
}
