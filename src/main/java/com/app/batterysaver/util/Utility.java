package com.app.batterysaver.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class Utility {
    /**
     * Status texts that carry no message; NLService stores no notification whose text contains
     * one of them.
     */
    public static final String[] stringArray = {
            "Checking for new messages", "WhatsApp Web is currently active", "Tap for more info", "Waiting for Wi-Fi"
    };

    /**
     * Returns the drawable's own bitmap when it has one; that bitmap is shared, not copied.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            if (((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        // Drawables without an intrinsic size (e.g. a plain colour) report -1, so they draw
        // into a 1x1 bitmap.
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            // Single color bitmap will be created of 1x1 pixel
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
