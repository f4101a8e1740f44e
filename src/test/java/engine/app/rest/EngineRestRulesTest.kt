/*
 * Checks the rules the engine's network code keeps when things go wrong or take special forms: no
 * network, server errors, an undecryptable reply, a rich notification with a picture, and a
 * browser fallback for games. Two helpers turn asynchronous jobs into plain values. One runs
 * NotificationWorker until its WorkInfo state is finished; the other waits on the pocket-game
 * listener and returns its code and body as a pair. Every test starts with RestServerFixture.use,
 * so requests go to the loopback server.
 */
package engine.app.rest

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import engine.app.fcm.GCMPreferences
import engine.app.pocketgame.helper.GameHAlper
import engine.app.pocketgame.retrofit.network.NetworkHelper
import engine.app.pocketgame.retrofit.network.OnNetworkListener
import engine.app.pocketgame.retrofit.responce.ErrorResponse
import engine.app.retrofit.api.ApiHelper
import engine.app.utils.WebViewActivity
import engine.dynamicnotification.helper.controller.NotificationApiController
import engine.dynamicnotification.helper.controller.processSuccess
import engine.dynamicnotification.helper.response.NotificationDataResponse
import engine.dynamicnotification.helper.response.NotificationListResponse
import engine.dynamicnotification.listener.NotificationFoundData
import engine.dynamicnotification.utils.NotificationWorker
import java.io.File
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EngineRestRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun server() = RestServerFixture.use()

    private fun runNotificationWorker(): WorkInfo.State {
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.from(NotificationWorker::class.java)
        workManager.enqueue(request)
        // isFinished covers succeeded, failed and cancelled, so the wait ends however the worker
        // stops.
        RestServerFixture.await { workManager.getWorkInfoById(request.id).get()?.state?.isFinished == true }
        return workManager.getWorkInfoById(request.id).get()!!.state
    }

    private fun pocketGameResult(): Pair<Int, Any?> {
        var result: Pair<Int, Any?>? = null
        val done = CountDownLatch(1)
        NetworkHelper.getPocketGameAPI(context, object : OnNetworkListener {
            // Both outcomes fill the same pair, so tests compare success and error results with
            // one assertEquals; result!! is reached only after the latch shows one of them ran.
            override fun onSuccess(code: Int, body: Any?) { result = code to body; done.countDown() }
            override fun onError(code: Int, body: Any?) { result = code to body; done.countDown() }
        })
        assertTrue(done.await(15, TimeUnit.SECONDS))
        return result!!
    }

    @Test
    fun offlineRequestsStopBeforeTheNetwork() {
        // A null active network makes the device look offline to any code that asks
        // ConnectivityManager.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        // Offline, the pocket-game call must report code -3 with the string null as its body.
        assertEquals(-3 to "null", pocketGameResult())
        assertEquals(WorkInfo.State.FAILED, runNotificationWorker())
        val web = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(context, WebViewActivity::class.java).putExtra("URL", "https://games.example/a")).setup().get()
        // Offline, WebViewActivity finishes during setup and loads no URL.
        assertTrue(web.isFinishing)
        assertNull(shadowOf(web.webView).lastLoadedUrl)
    }

    @Test
    fun serverErrorsReachTheCallersAndChangeNothing() {
        // failNext makes the fixture server answer the next request with the given status, so each
        // call below meets its own error.
        RestServerFixture.server.failNext(500)
        assertEquals(WorkInfo.State.FAILED, runNotificationWorker())

        RestServerFixture.server.failNext(503)
        assertEquals(503 to ErrorResponse("server error"), pocketGameResult())

        RestServerFixture.server.failNext(500)
        runBlocking { ApiHelper.updateUserLoginAPI(context, "user-9") }
        // After a 500 the stored user id stays empty, so a failed login update writes nothing.
        assertEquals("", GCMPreferences(context).getIAPuserID())
    }

    @Test
    fun aReplyThatDoesNotDecryptIsANotificationError() {
        var outcome = ""
        val controller = NotificationApiController(context)
        controller.notificationFoundData = object : NotificationFoundData {
            override fun onNotificationFound(workStatusResponseModels: List<NotificationListResponse>) { outcome = "found" }
            override fun onNotificationError() { outcome = "error" }
            override fun onNotificationNetworkError() { outcome = "network" }
        }
        // A body that MCrypt cannot decrypt must end in onNotificationError, not in the found or
        // network callbacks.
        processSuccess(NotificationDataResponse("not-mcrypt"), controller)
        assertEquals("error", outcome)
    }

    @Test
    fun aRichNotificationCarriesItsDownloadedPicture() {
        val image = File(context.cacheDir, "${UUID.randomUUID()}.png")
        // An 8 by 8 PNG written to the cache directory gives the notification a local file URI to
        // fetch as its image.
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        RestServerFixture.publish("notiinappservice/inappnoti",
            """[{"noti_type":"rich","heading":"Recovered","sub_heading":"2 photos","image":"${image.toURI()}","type":"url","redirect_value":"https://help.example/"}]""")
        assertEquals(WorkInfo.State.SUCCEEDED, runNotificationWorker())

        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The notification may appear after the worker reports success, so the test polls until
        // one titled Recovered is posted.
        RestServerFixture.await { manager.allNotifications.any { it.extras.getString(NotificationCompat.EXTRA_TITLE) == "Recovered" } }
        val posted = manager.allNotifications.first { it.extras.getString(NotificationCompat.EXTRA_TITLE) == "Recovered" }
        assertNotNull(posted.extras.get(NotificationCompat.EXTRA_PICTURE))
        // The url type from the payload must reach the tap intent as click_type.
        assertEquals("url", shadowOf(posted.contentIntent).savedIntent.getStringExtra("click_type"))
    }

    @Test
    fun openGameUrlFallsBackToTheDefaultBrowserWithoutChrome() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // In the sandbox, no package handles the browser view type, so openGameUrl falls back to a
        // plain ACTION_VIEW with no package set and shows a toast.
        GameHAlper.openGameUrl(host, "https://games.example/race", "browser", "Click")

        val opened = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://games.example/race", opened.dataString)
        assertNull(opened.`package`)
        assertEquals("Chrome is not installed, opening in default browser...", ShadowToast.getTextOfLatestToast())
    }
}
