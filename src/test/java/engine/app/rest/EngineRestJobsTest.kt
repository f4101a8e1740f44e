/*
 * Runs the engine's background and network jobs end to end against the loopback server from
 * RestServerFixture, which each test points the clients at before it starts. Each test drives one
 * path: a WorkManager job that rearms its periodic work, a credit sync through ApiHelper and
 * GCMPreferences, the pocket-game feed cached and opened in WebViewActivity, and a server
 * notification saved, posted and routed through MapperActivity. Asynchronous results are awaited
 * either with 15-second CountDownLatch timeouts or with RestServerFixture.await, which idles the
 * main looper between polls so posted callbacks can run.
 */
package engine.app.rest

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import engine.app.creditsystem.CreditSystemCoinRefreshCallback
import engine.app.creditsystem.notification.WorkManagerTask
import engine.app.fcm.GCMPreferences
import engine.app.pocketgame.helper.GameHAlper
import engine.app.pocketgame.repository.PocketDataListener
import engine.app.pocketgame.retrofit.network.NetworkHelper
import engine.app.pocketgame.retrofit.network.OnNetworkListener
import engine.app.pocketgame.retrofit.responce.PocketDataResponse
import engine.app.rest.rest_utils.RestUtils
import engine.app.retrofit.api.ApiHelper
import engine.app.ui.MapperActivity
import engine.app.utils.WebViewActivity
import engine.dynamicnotification.database.NotificationDatabase
import engine.dynamicnotification.utils.NotificationWorker
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EngineRestJobsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Runs before each test: it points RestUtils at the fixture server and gives WorkManager a
     * fresh instance bound to this test's application.
     */
    @Before
    fun server() = RestServerFixture.use()

    @Test
    fun workManagerTaskKeepsItsPeriodicChainAndHandsOnTheClaimFlag() {
        // Seeding the claim flag as true lets the test prove the worker cleared it; the read below
        // defaults to true, so only an explicit false passes.
        GCMPreferences(context).editor.putBoolean("setDailyCoinClaimTest", true).commit()
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.from(WorkManagerTask::class.java)
        workManager.enqueue(request)

        RestServerFixture.await { workManager.getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED }
        assertFalse(GCMPreferences(context).preferences.getBoolean("setDailyCoinClaimTest", true))
        // The worker must leave a unique periodic chain named PeriodicWork queued with its own
        // class tag, not merely finish its one-time run.
        assertTrue(workManager.getWorkInfosForUniqueWork("PeriodicWork").get()
            .any { it.state == WorkInfo.State.ENQUEUED && WorkManagerTask::class.java.name in it.tags })
    }

    @Test
    fun creditSyncAddsHistoryUpdatesTheLoginAndRefreshesCoins() {
        val refreshed = CountDownLatch(1)
        // The coin update reports back through refreshCoin, and the latch turns that callback into
        // a wait of at most 15 seconds.
        GCMPreferences(context).updateCoinValue("25", "Purchase", "add", object : CreditSystemCoinRefreshCallback {
            override fun refreshCoin() = refreshed.countDown()
        })
        assertTrue(refreshed.await(15, TimeUnit.SECONDS))
        // Adding 25 to a fresh store whose default is 0 must leave credit_system_coin at 25.
        assertEquals(25, GCMPreferences(context).preferences.getInt("credit_system_coin", 0))

        var told = false
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) { told = true }
        }, IntentFilter("TestCreditSystem"))
        // The login update is confirmed by a local broadcast on TestCreditSystem; waiting for it
        // before reading the user id keeps the check from racing the call.
        runBlocking { ApiHelper.updateUserLoginAPI(context, "user-7") }
        RestServerFixture.await { told }
        assertEquals("user-7", GCMPreferences(context).getIAPuserID())

        val details = runBlocking { ApiHelper.fetchUserCreditHistoryAPI(context) }!!
        assertEquals("25", details.user!!.total_coin)
        // The history must hold exactly the one add of 25 made earlier in this test, paired as
        // coin and credit_status.
        assertEquals(listOf("25" to "add"), details.history!!.map { it.coin to it.credit_status })
    }

    @Test
    fun pocketGameFeedIsCachedAndAGameOpensInTheWebView() {
        // The feed is published encrypted, as the backend would serve it; its game URL ends in an
        // empty uid parameter.
        RestServerFixture.publish("crosspromotion/pocketgame",
            """{"games":[{"name":"Puzzle","icon":"puzzle.png","url":"https://games.example/puzzle?uid=","view_type":"webview"}]}""")
        val done = CountDownLatch(1)
        val cache = PocketDataListener(context)
        NetworkHelper.getPocketGameAPI(context, object : OnNetworkListener {
            // Only success passes the body to PocketDataListener, which the test then reads back
            // under setPocketGameDataResponse; an error just releases the latch, and the cache
            // read that follows fails.
            override fun onSuccess(code: Int, body: Any?) { cache.onSuccess(code, body); done.countDown() }
            override fun onError(code: Int, body: Any?) = done.countDown()
        })
        assertTrue(done.await(15, TimeUnit.SECONDS))
        val cached = GCMPreferences(context).preferences.getString("setPocketGameDataResponse", null)
        val game = Gson().fromJson(cached, PocketDataResponse::class.java).games!!.single()

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameHAlper.openGameUrl(host, game.url!!, game.view_type!!, "Click")
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        // A longer URL extra shows openGameUrl appended something to the game URL before starting
        // WebViewActivity.
        assertTrue(opened.getStringExtra("URL")!!.length > game.url!!.length)

        val web = Robolectric.buildActivity(WebViewActivity::class.java, opened).setup().get()
        // The web view must load the game URL extended with app_id, version and country query
        // parameters.
        val loaded = Uri.parse(shadowOf(web.webView).lastLoadedUrl)
        assertTrue(loaded.toString().startsWith(game.url!!))
        assertTrue(loaded.getQueryParameter("app_id")!!.isNotEmpty())
        assertEquals(RestUtils.getAppVersion(web), loaded.getQueryParameter("version"))
        assertEquals(Locale.getDefault().country, loaded.getQueryParameter("country"))
    }

    @Test
    fun notificationWorkerSavesAndPostsAServerNotificationWhoseTapRoutesTheDeeplink() {
        RestServerFixture.publish("notiinappservice/inappnoti",
            """[{"noti_type":"text","heading":"3 new statuses","sub_heading":"Tap to see them","button_text":"Open",
            "button_text_color":"#FF0000","type":"deeplink","redirect_value":"whats_delete_media","cancelable":"yes"}]""")
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.from(NotificationWorker::class.java)
        workManager.enqueue(request)
        RestServerFixture.await { workManager.getWorkInfoById(request.id).get()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)

        val stored = runBlocking { NotificationDatabase.getInstance(context).notificationDao().getAll() }!!
        assertTrue(stored.any { it.heading == "3 new statuses" && it.id > 0 })
        val manager = context.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications.last()
        // The payload's cancelable value of yes must come out as FLAG_NO_CLEAR on the posted
        // notification.
        assertTrue(posted.flags and Notification.FLAG_NO_CLEAR != 0)

        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MapperActivity::class.java.name, tap.component!!.className)
        val mapper = Robolectric.buildActivity(MapperActivity::class.java, tap).setup().get()
        // MapperActivity must forward the deeplink type and value to the app's launch activity and
        // then finish itself.
        val routed = shadowOf(mapper).nextStartedActivity
        assertEquals(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component, routed.component)
        assertEquals("deeplink", routed.getStringExtra("click_type"))
        assertEquals("whats_delete_media", routed.getStringExtra("click_value"))
        assertTrue(mapper.isFinishing)
    }
}
