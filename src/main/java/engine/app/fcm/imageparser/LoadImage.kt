package engine.app.fcm.imageparser

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.net.URL

/** Downloads one image off the main thread and hands it to the listener on the main thread. */
class LoadImage(private val context: Context, private val url: String?, private val listener: ImageDownloader) {
    fun execute() {
        Thread {
            val images: MutableMap<String, Bitmap>? = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }?.let { mutableMapOf(url!! to it) }
            } catch (e: Exception) {
                null
            }
            Handler(Looper.getMainLooper()).post { listener.onImageDownload(images) }
        }.start()
    }
}
