// Stand-in for the noah splash ad SDK (not served by any registry here); only what this project calls.
package noah.ads;

import android.text.TextUtils;

/**
 * A noah splash ad. A request with no unit id gets no fill; any other is answered at once.
 */
public class NoahSplashAd {

    public interface Listener {
        void onLoad(NoahSplashAd ad);

        void onError(int code, String message);
    }

    public static final int NO_FILL = 404;

    private final String title;

    private NoahSplashAd(String unitId) {
        title = "noah ad " + unitId;
    }

    public static void load(String appId, String unitId, long timeoutMs, Listener listener) {
        if (TextUtils.isEmpty(unitId)) {
            listener.onError(NO_FILL, "no fill for app " + appId);
            return;
        }
        listener.onLoad(new NoahSplashAd(unitId));
    }

    public String getTitle() {
        return title;
    }
}
