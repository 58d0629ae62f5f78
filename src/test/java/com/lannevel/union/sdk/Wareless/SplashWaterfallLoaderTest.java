/*
 * Tests SplashWaterfallLoader, which tries a list of So waterfall entries in turn for a splash
 * slot. Its loadSdkAd loads from a named platform without using that list. Each So gives platform,
 * unit id, sort order, valid time and cpm, and a loaded ad copies those values into its AdInfo.
 * Tests idle the main looper after loading, then check the Recorder for one ad or one error.
 */
package com.lannevel.union.sdk.Wareless;

import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.O00000o0.UnionAdWrapper;
import com.lannevel.union.sdk.SdkTestBase;
import com.lannevel.union.sdk.UnionAdSlot;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SplashWaterfallLoaderTest extends SdkTestBase {

    private static SplashWaterfallLoader loader(Recorder listener, So... entries) {
        return new SplashWaterfallLoader(slot(41, 0), new ArrayList<>(Arrays.asList(entries)), listener, 3000);
    }

    @Test
    public void movesDownTheWaterfallAndCopiesTheEntryToTheAd() {
        Recorder listener = new Recorder();
        // The gdt entry has a null unit id, so its load fails and the loader moves on to the tt
        // entry.
        SplashWaterfallLoader loader = loader(listener, new So("gdt", null, 1, 60000, "30"),
                new So("tt", "tt-unit", 2, 90000, "20"));

        loader.loadAd(null);
        idle(0);

        assertEquals(Collections.emptyList(), listener.calls);
        assertEquals(1, listener.loaded.size());
        UnionAdWrapper ad = (UnionAdWrapper) listener.loaded.get(0);
        // The ad carries the tt entry's values: sort 2 as the string "2", cpm "20", valid time
        // 90000 and unit "tt-unit". With no entries left, the loader reports exhausted.
        assertEquals("tt", ad.getSource());
        assertEquals("20", ad.adInfo.cpm);
        assertEquals("2", ad.adInfo.wfSort);
        assertEquals(90000, ad.adInfo.validTime);
        assertEquals("tt-unit", ad.adInfo.adId);
        assertTrue(loader.isExhausted());
    }

    @Test
    public void aWaterfallThatAllFailsEndsInOneError() {
        Recorder listener = new Recorder();
        // Entries with a null or empty unit id all fail, and the listener gets a single error at
        // the end, not one per entry.
        loader(listener, new So("ks", null, 1, 0, "3"), new So("noah", "", 2, 0, "2"),
                new So("smb", null, 3, 0, "1")).loadAd(null);
        idle(0);
        assertEquals(Collections.singletonList("error"), listener.calls);
    }

    @Test
    public void eachPlatformEntryLoadsFromItsPlatform() {
        // A single entry per platform shows that each of the six platform names loads from its own
        // platform and keeps the entry's unit id.
        for (String platform : Arrays.asList("gdt", "tt", "ks", "noah", "ssp", "smb")) {
            Recorder listener = new Recorder();
            loader(listener, new So(platform, platform + "-unit", 1, 0, "9")).loadAd(null);
            idle(0);
            UnionAdWrapper ad = (UnionAdWrapper) listener.loaded.get(0);
            assertEquals(platform, ad.getSource());
            assertEquals(platform + "-unit", ad.adInfo.adId);
        }
    }

    @Test
    public void sdkKeysLoadDirectlyWithoutTheWaterfall() {
        adx.putAdUnitId(41, "ks", "ks-unit");
        Recorder listener = new Recorder();
        List<So> entries = new ArrayList<>(Collections.singletonList(new So("tt", "tt-unit", 1, 0, "9")));
        UnionAdSlot slot = slot(41, 0);
        SplashWaterfallLoader loader = new SplashWaterfallLoader(slot, entries, listener, 3000);

        // The "__sdk__ks" key loads from ks with the unit registered in adx, and the entries list
        // still holds its one entry afterwards.
        loader.loadSdkAd("__sdk__ks", null);
        assertEquals("ks", ((UnionAdWrapper) listener.loaded.get(0)).getSource());
        assertEquals(1, entries.size());

        assertEquals("ks-app", slot.getAppId());

        // gdt has no unit in adx, so this key gives one error. The following tt key still sets the
        // tt app id on the slot, so the app id follows each key's platform.
        loader.loadSdkAd("__sdk__gdt", null);
        assertEquals(Collections.singletonList("error"), listener.calls);
        loader.loadSdkAd("__sdk__tt", null);
        assertEquals("tt-app", slot.getAppId());
    }
}
