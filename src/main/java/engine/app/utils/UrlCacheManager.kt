/*
 * Downloads a remote file once into the app cache directory and returns its local absolute path,
 * or null when the URL is blank or the download fails. cacheUrlAsync runs getCachedFilePath on a
 * new thread and posts the result through mainHandler, so onComplete runs on the main looper on
 * both the blank path and the normal path. getCachedFilePath blocks on network I/O, so it must be
 * called off the main thread. Files are stored under cacheDir/banner_cache and named from a hash
 * of the full URL.
 */
package engine.app.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.security.MessageDigest
import java.util.UUID

class UrlCacheManager(context: Context) {
    val context: Context = context
    val mainHandler = Handler(Looper.getMainLooper())

    fun cacheUrlAsync(remoteUrl: String, onComplete: (String?) -> Unit) {
        // 1. Validation: Check if the URL is blank
        if (remoteUrl.isBlank()) {
            mainHandler.post { onComplete(null) }
            return
        }

        // 2. Background thread for the download
        Thread {
            val cachedPath = getCachedFilePath(remoteUrl)
            
            // Switch back to the Main Thread to deliver the result
            mainHandler.post {
                onComplete(cachedPath)
            }
        }.start()
    }

    fun getCachedFilePath(remoteUrl: String): String? {
        if (remoteUrl.isBlank()) return null

        val urlHash = MessageDigest.getInstance("SHA-256").digest(remoteUrl.toByteArray())
            .joinToString("") { "%02x".format(it) }
        // The 64-character SHA-256 hex keeps names unique per full URL, and the last path segment
        // keeps the extension: a URL ending in /img/b.png gives <hash>_b.png, and a URL with no
        // '/' is appended whole.
        val fileName = urlHash + "_" + remoteUrl.substringAfterLast('/', remoteUrl)
        val cacheFolder = File(context.cacheDir, "banner_cache")
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs()
        }

        val cachedFile = File(cacheFolder, fileName)
        // A random suffix on each call keeps two concurrent downloads of the same URL from writing
        // to one file, and the rename below makes the cached file appear only once the download is
        // complete.
        val tempFile = File(cacheFolder, "$fileName.${UUID.randomUUID()}.tmp")

        // 3. Cache Hit Check: If the file exists and is not empty, return its local path
        if (cachedFile.exists() && cachedFile.length() > 0L) {
            Log.d("UrlCacheManager", "Cache Hit: File already exists at ${cachedFile.absolutePath}")
            return cachedFile.absolutePath
        }

        // 4. Cache Miss: Download the file if it's not in cache
        return try {
            Log.d("UrlCacheManager", "Cache Miss: Starting download for $remoteUrl")
            val connection = URL(remoteUrl).openConnection()
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.connect()

            connection.getInputStream().use { inputStream ->
                FileOutputStream(tempFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            if (!tempFile.renameTo(cachedFile)) {
                throw IOException("Could not move downloaded file to ${cachedFile.absolutePath}")
            }
            Log.d("UrlCacheManager", "Download successful, cached at: ${cachedFile.absolutePath}")
            cachedFile.absolutePath
        } catch (e: Exception) {
            Log.e("UrlCacheManager", "Failed to cache file from $remoteUrl. Falling back to remote URL.", e)
            // Clean up a partially written file
            if (tempFile.exists()) tempFile.delete()
            null
        }
    }
}
