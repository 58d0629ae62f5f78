/*
 * Runs as a Robolectric test that sets up the SDK with a gdt app id and a gdt unit for slot 1001,
 * then asks the draw fallback loader for ads for that slot. On load it takes the first ad, sets
 * its render and interaction listener, gets its view, renders it and prints its platform, title,
 * view class and validity. On failure it prints the error code and message instead.
 */
package com.lannevel.union.sdk.example;

import android.view.View;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.Wareless.DrawVideoFallbackLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** Loads a draw ad after tt failed, attaches it and prints what came back. */
@RunWith(RobolectricTestRunner.class)
public class DrawVideoExample {

    @Test
    public void run() {
        // Must run before any load: it keeps the application context that the tt adapter builds
        // its client from, and here only gdt gets an app id, so getAppId returns null for every
        // other platform.
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication(), Collections.singletonMap("gdt", "example-gdt-app"));
        // Ties slot id 1001 on gdt to a unit id; the slot below uses the same 1001 so both refer
        // to one slot.
        AdTool.getAdTool().getAdxManager().putAdUnitId(1001, "gdt", "example-gdt-unit");
        UnionAdSlot slot = new UnionAdSlot();
        slot.setSlotId(1001);
        new DrawVideoFallbackLoader(slot, new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onLoad(List<UnionDrawVideoAd> ads) {
                final UnionDrawVideoAd ad = ads.get(0);
                // Set before render so that render callbacks raised by the render call below
                // already have a listener to reach.
                ad.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        System.out.println("rendered " + view.getClass().getSimpleName());
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        System.out.println("render failed: " + message);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdClick(View view, int type) {
                    }
                });
                // The view is taken before render and printed afterwards by its class name.
                View view = ad.getDrawView();
                ad.render();
                System.out.println("platform " + ad.getSource() + ", title " + ad.getTitle() + ", view "
                        + view.getClass().getSimpleName() + ", valid " + ad.isValid());
            }

            @Override
            public void onError(int code, String message) {
                System.out.println("no ad: " + code + " " + message);
            }
        }).loadAd("tt");
    }
}
