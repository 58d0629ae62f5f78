/*
 * Loads tt draw, interaction, splash and full-screen ads through a TTAdNative client built for
 * each load from the SDK's application context and the slot's app id. Draw results become one
 * wrapper per ad, with the fullest ad info; the others wrap only the first ad. Failures retry
 * through the loader or reach the listener, and full-screen goes through AdapterSupport's helpers.
 * trackInstall reports an install event for a package, now or when its install broadcast arrives.
 */
package com.lannevel.union.sdk.O00000o0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.AdEvents;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.Proportioner.AdInfo;
import com.lannevel.union.sdk.Proportioner.DrawVideoAdWrapper;
import com.lannevel.union.sdk.Proportioner.FullScreenVideoRequest;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.Wareless.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The tt adapter.
 */
public final class TTAdapter {

    /**
     * Put into every ad info as its platform and handed to the loader when a load fails.
     */
    private static final String PLATFORM = "tt";

    /**
     * Reads the context kept by AdUnionTool.init, so init must have run before any tt load.
     */
    private static TTAdNative adNative(UnionAdSlot slot) {
        return new TTAdNative(AdUnionTool.getAdTool().getContext(), slot.getAppId());
    }

    /** Draw ads. */
    public static void loadDrawAd(final UnionAdSlot slot, final AdLoader loader,
                                  final UnionDrawVideoAd.UnionDrawVideoAdListener listener, String adType,
                                  boolean firstAttempt) {
        // The slot's ad count sets how many draw ads are asked for.
        adNative(slot).loadDrawFeedAd(slot.getUnitId(), slot.getAdCount(), new TTAdNative.LoadListener<TTDrawFeedAd>() {
            @Override
            public void onLoad(List<TTDrawFeedAd> ads) {
                List<UnionDrawVideoAd> drawAds = new ArrayList<>();
                for (TTDrawFeedAd ad : ads) {
                    // A missing icon gives a null icon url instead of failing.
                    String iconUrl = ad.getIcon() != null ? ad.getIcon().getImageUrl() : null;
                    // The tt duration is scaled by 1000 into milliseconds and cast to int, e.g.
                    // 12.5 becomes 12500 and any fraction of a millisecond is dropped.
                    AdInfo adInfo = AdapterSupport.adInfo(slot, PLATFORM, ad.getTitle(),
                            (int) (ad.getVideoDuration() * 1000), ad.getTitle(), iconUrl);
                    // Fills packageName, which the other adapters leave null.
                    adInfo.packageName = ad.getPackageName();
                    // Unlike gdt and ks, no scene is passed to the draw wrapper.
                    drawAds.add(new DrawVideoAdWrapper(ad, adInfo, slot));
                }
                listener.onLoad(drawAds);
            }

            @Override
            public void onError(int code, String message) {
                if (!AdapterSupport.retried(loader, PLATFORM)) {
                    listener.onError(code, message);
                }
            }
        });
    }

    /** Interaction ads. */
    public static void loadInteractionAd(final UnionAdSlot slot, final UnionInteractionAd.UnionInteractionAdListener listener,
                                         final AdLoader loader, String adType, boolean firstAttempt) {
        // The ad info gets no title, video length 0, and no app name or icon url.
        adNative(slot).loadInteractionExpressAd(slot.getUnitId(), slot.getAdCount(), new TTAdNative.LoadListener<TTNativeExpressAd>() {
            @Override
            public void onLoad(List<TTNativeExpressAd> ads) {
                listener.onLoad(new UnionAdWrapper.Interaction(ads.get(0),
                        AdapterSupport.adInfo(slot, PLATFORM, null, 0, null, null)));
            }

            @Override
            public void onError(int code, String message) {
                if (!AdapterSupport.retried(loader, PLATFORM)) {
                    listener.onError(code, message);
                }
            }
        });
    }

    /** Splash ads. */
    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                                    final AdLoader loader, String adType, long timeout, boolean firstAttempt) {
        // The splash call takes the timeout as an int, so the long is cast after the listener
        // argument.
        adNative(slot).loadSplashAd(slot.getUnitId(), new TTAdNative.LoadListener<TTNativeExpressAd>() {
            @Override
            public void onLoad(List<TTNativeExpressAd> ads) {
                listener.onLoad(new UnionAdWrapper.Splash(ads.get(0),
                        AdapterSupport.adInfo(slot, PLATFORM, null, 0, null, null)));
            }

            @Override
            public void onError(int code, String message) {
                if (!AdapterSupport.retried(loader, PLATFORM)) {
                    listener.onError(code, message);
                }
            }
        }, (int) timeout);
    }

    /** Full-screen video ads. */
    public static void loadFullScreenVideoAd(final UnionAdSlot slot, final FullScreenVideoRequest request) {
        // Full-screen loads take neither an ad count nor a timeout.
        adNative(slot).loadFullScreenVideoAd(slot.getUnitId(), new TTAdNative.LoadListener<TTNativeExpressAd>() {
            @Override
            public void onLoad(List<TTNativeExpressAd> ads) {
                AdapterSupport.fullScreenLoaded(request, new UnionAdWrapper.RewardVideo(ads.get(0),
                        AdapterSupport.adInfo(slot, PLATFORM, null, 0, null, null)));
            }

            @Override
            public void onError(int code, String message) {
                AdapterSupport.fullScreenFailed(request, PLATFORM, code, message);
            }
        });
    }

    /**
     * Install tracking after a finished download: reports the install once the package is
     * installed, at once if it already is, else on its PACKAGE_ADDED broadcast.
     */
    public static void trackInstall(final String packageName, final AdInfo adInfo) {
        // Uses the application context kept by init; a receiver registered on it is not tied to
        // any activity.
        final Context context = AdUnionTool.getAdTool().getContext();
        // An already installed package is reported at once and no receiver is registered.
        if (isInstalled(context, packageName)) {
            AdEvents.Reporter.report("install", adInfo, null);
            return;
        }
        // Package-added broadcasts carry a package: data URI, so the filter must name that scheme
        // to match them.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // The receiver sees every newly added package, so it matches on the package name
                // part of the URI.
                if (intent.getData() != null && TextUtils.equals(packageName, intent.getData().getSchemeSpecificPart())) {
                    // Unregistering before reporting makes one matching install give one report;
                    // other installs leave the receiver in place.
                    context.unregisterReceiver(this);
                    AdEvents.Reporter.report("install", adInfo, null);
                }
            }
        }, filter);
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package; any runtime failure is
     * treated as not installed too.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }
}
