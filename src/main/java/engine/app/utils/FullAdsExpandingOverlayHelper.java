package engine.app.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * A full-screen ad expands over the page's window; when it closes, the page gets its normal
 * (not full-screen) window back.
 */
public final class FullAdsExpandingOverlayHelper {

    public static void handleAdClosed(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
