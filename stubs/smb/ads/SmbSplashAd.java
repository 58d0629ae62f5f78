// Stand-in for the smb splash ad SDK (not served by any registry here); only what this project calls.
package smb.ads;

import android.text.TextUtils;

/**
 * A smb splash ad. A request with no unit id gets no fill; any other is answered at once.
 */
public class SmbSplashAd {

    public interface Listener {
        void onLoad(SmbSplashAd ad);

        void onError(int code, String message);
    }

    public static final int NO_FILL = 404;

    private final String title;

    private SmbSplashAd(String unitId) {
        title = "smb ad " + unitId;
    }

    public static void load(String appId, String unitId, long timeoutMs, Listener listener) {
        if (TextUtils.isEmpty(unitId)) {
            listener.onError(NO_FILL, "no fill for app " + appId);
            return;
        }
        listener.onLoad(new SmbSplashAd(unitId));
    }

    public String getTitle() {
        return title;
    }
}
