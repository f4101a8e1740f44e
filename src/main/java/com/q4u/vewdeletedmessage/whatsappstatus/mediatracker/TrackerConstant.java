package com.q4u.vewdeletedmessage.whatsappstatus.mediatracker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Image helper of the media tracker: decodes an image file scaled down for a notification preview.
 */
public class TrackerConstant {

    public static class ImageUtils {
        private static final int MAX_SIDE = 512;
        private static ImageUtils instance;

        public static synchronized ImageUtils getInstant() {
            if (instance == null) {
                instance = new ImageUtils();
            }
            return instance;
        }

        /**
         * The file decoded at the largest power-of-two reduction that keeps both sides at least
         * MAX_SIDE (or as is when smaller); null when the file is no image.
         */
        public Bitmap getCompressedBitmap(String path) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (bounds.outWidth / (options.inSampleSize * 2) >= MAX_SIDE
                    && bounds.outHeight / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            return BitmapFactory.decodeFile(path, options);
        }
    }
}
