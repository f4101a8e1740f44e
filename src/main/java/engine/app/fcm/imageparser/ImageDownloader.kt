package engine.app.fcm.imageparser

import android.graphics.Bitmap

interface ImageDownloader {
    /** The downloaded bitmaps by their URL; null when nothing could be loaded. */
    fun onImageDownload(imageitem: MutableMap<String, Bitmap>?)
}
