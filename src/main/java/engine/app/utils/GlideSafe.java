package engine.app.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class GlideSafe {

    /**
     * Returns silently on null or empty input or a finishing or destroyed activity. The caller
     * gets no signal.
     */
    public static void loadImage(Activity activity, final String url, final ImageView imageView) {
        // Check if the activity, url, or ImageView are null or empty
        if (activity == null || url == null || url.length() == 0 || imageView == null) {
            return;
        }

        // Check if the activity is finishing or destroyed
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Execute the image loading task on the UI thread
        activity.runOnUiThread(() -> Glide.with(activity).load(url).into(imageView));
    }
}
