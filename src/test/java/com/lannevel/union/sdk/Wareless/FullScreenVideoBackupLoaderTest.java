/*
 * Tests FullScreenVideoBackupLoader. The loader walks the backup SDK list stored under a container
 * name and skips the platform that already failed. It hands the first loaded ad to the request's
 * load listener, or one error to its error listener. load() stores the list, wires two Recorders
 * into a FullScreenVideoRequest and idles the main looper, so posted results arrive before the
 * assertions.
 */
package com.lannevel.union.sdk.Wareless;

import com.lannevel.union.sdk.O00000o0.UnionAdWrapper;
import com.lannevel.union.sdk.Proportioner.FullScreenVideoRequest;
import com.lannevel.union.sdk.SdkTestBase;
import com.lannevel.union.sdk.UnionAdSlot;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FullScreenVideoBackupLoaderTest extends SdkTestBase {

    /**
     * Separate recorders let a test tell success callbacks from error callbacks.
     */
    private final Recorder loaded = new Recorder();
    private final Recorder failed = new Recorder();
    private final UnionAdSlot slot = slot(51, 0);

    private FullScreenVideoRequest load(String failedPlatform, String... backups) {
        // List entries are the platform name with the "__sdk__" prefix, as every call in this file
        // shows.
        adx.putFullScreenBackupSdkList("container", Arrays.asList(backups));
        FullScreenVideoRequest request = new FullScreenVideoRequest();
        request.loadListener = loaded;
        request.errorListener = failed;
        new FullScreenVideoBackupLoader(slot, request, "container").loadAd(failedPlatform);
        idle(0);
        return request;
    }

    private String loadedSource() {
        return ((UnionAdWrapper) loaded.loaded.get(0)).getSource();
    }

    @Test
    public void skipsTheFailedPlatformAndLoadsTheNextBackup() {
        adx.putAdUnitId(51, "gdt", "fs", "gdt-fs");
        adx.putAdUnitId(51, "tt", "fs", "tt-fs");
        FullScreenVideoRequest request = load("gdt", "__sdk__gdt", "__sdk__tt");
        assertEquals("tt", loadedSource());
        // The request keeps the platform the loader was told had failed.
        assertEquals("gdt", request.failedPlatform);
        assertTrue(failed.calls.isEmpty());
    }

    @Test
    public void aFailedBackupMovesOnToTheNext() {
        adx.putAdUnitId(51, "ssp", "fs", "ssp-fs");
        // ks has no unit, so its backup fails and the next one, ssp, loads; the ad's title and the
        // slot's app id both come from ssp.
        load("tt", "__sdk__ks", "__sdk__ssp");
        assertEquals("ssp", loadedSource());
        assertEquals("ssp ad ssp-fs", ((UnionAdWrapper) loaded.loaded.get(0)).adInfo.title);
        assertEquals("ssp-app", slot.getAppId());
    }

    @Test
    public void whenEveryBackupFailsTheRequestGetsOneError() {
        // tt is skipped, and gdt, ks and ssp have no units, so all fail and the error listener
        // gets exactly one error.
        load("tt", "__sdk__gdt", "__sdk__ks", "__sdk__ssp", "__sdk__tt");
        assertEquals(Collections.singletonList("error"), failed.calls);
        assertTrue(loaded.loaded.isEmpty());
    }

    @Test
    public void theSameBackupIsNotSkippedWhenItIsTheLastOne() {
        adx.putAdUnitId(51, "gdt", "fs", "gdt-fs");
        // When the failed platform is the only backup left, it is tried anyway and loads.
        load("gdt", "__sdk__gdt");
        assertEquals("gdt", loadedSource());
    }
}
