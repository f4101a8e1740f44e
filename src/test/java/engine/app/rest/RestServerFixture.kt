package engine.app.rest

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.google.gson.JsonObject
import engine.app.ecrypt.MCrypt
import engine.app.rest.rest_utils.RestUtils
import enginerest.EngineRestServer
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** One replacement server on loopback for the sandbox; the engine's clients keep its URL. */
object RestServerFixture {
    val server = EngineRestServer()
    private val host = server.start()

    fun use() {
        RestUtils.serverHost = host
        // WorkManager's singleton outlives a Robolectric test: the workers must run in this test's app.
        WorkManagerImpl.setDelegate(WorkManagerImpl(ApplicationProvider.getApplicationContext(), Configuration.Builder().build()))
    }

    /** Sends the server a feed or notification list, as the backend would, in MCrypt. */
    fun publish(path: String, json: String) {
        val body = JsonObject().apply { addProperty("data", MCrypt.bytesToHex(MCrypt().encrypt(json))) }
        val connection = URL("$host/engine/$path").openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        assertTrue(connection.responseCode == 200)
    }

    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
