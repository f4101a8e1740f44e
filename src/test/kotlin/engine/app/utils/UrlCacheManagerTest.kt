/*
 * Tests UrlCacheManager against a local HTTP server that counts every request and answers 404 for
 * paths ending in missing.png, otherwise the bytes "banner-bytes". Each test goes through the
 * cache helper, which calls cacheUrlAsync and waits for its callback, then checks the returned
 * file path and the request count.
 */
package engine.app.utils

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class UrlCacheManagerTest {
    /**
     * Shared by the handler thread and the test; a count of 1 after two identical cache calls
     * shows the second answer came from disk.
     */
    private val hits = AtomicInteger()
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back into base.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            hits.incrementAndGet()
            val body = "banner-bytes".toByteArray()
            if (exchange.requestURI.path.endsWith("missing.png")) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun stopServer() = server.stop(0)

    private fun cache(manager: UrlCacheManager, url: String): String? {
        // "pending" means no answer yet, so a null answer for a failure can be told apart from
        // still waiting.
        var result: String? = "pending"
        manager.cacheUrlAsync(url) { result = it }
        // After 10 seconds the helper gives up and returns "pending".
        val until = System.currentTimeMillis() + 10_000
        while (result == "pending" && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            // Runs whatever is posted to the Robolectric main looper, so a callback delivered
            // there can set result.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result
    }

    @Test
    fun downloadsOnceThenAnswersFromDisk() {
        val manager = UrlCacheManager(ApplicationProvider.getApplicationContext())

        val first = cache(manager, "$base/media/banner.png")
        val second = cache(manager, "$base/media/banner.png")

        assertEquals("banner-bytes", File(first!!).readText())
        assertEquals(first, second)
        assertEquals(1, hits.get())
    }

    @Test
    fun aFailedDownloadOrBlankUrlAnswersNullAndLeavesNoFile() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val manager = UrlCacheManager(context)

        assertNull(cache(manager, "$base/media/missing.png"))
        assertFalse(File(context.cacheDir, "banner_cache/missing.png").exists())
        assertNull(cache(manager, " "))
    }

    // Two addresses that end in the same file name are cached apart.
    @Test
    fun sameFileNameOnTwoPathsIsCachedTwice() {
        val manager = UrlCacheManager(ApplicationProvider.getApplicationContext())
        val first = cache(manager, "$base/a/banner.png")
        val second = cache(manager, "$base/b/banner.png")
        assertFalse(first == second)
        assertEquals(2, hits.get())
    }
}
