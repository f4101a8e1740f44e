/*
 * Tests the app's scheduled reminders, the push-tap router and the campaign screens under
 * Robolectric. Workers are run one at a time through a fresh WorkManager. The tests then read the
 * notifications they posted by id from the shadow NotificationManager and click views in those
 * notifications' expanded layouts to check that deny and allow cancel them. The router tests
 * launch the launcher activity with one push-type extra and check the intent it starts. The
 * campaign tests seed the campaign list in shared preferences and drive the campaign screens
 * through their buttons.
 */
package com.app.batterysaver.push

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.app.batterysaver.R
import com.app.batterysaver.activity.AdPromptActivity
import com.app.batterysaver.activity.CampaignAllActivity
import com.app.batterysaver.activity.FullAdsInfoActivity
import com.app.batterysaver.activity.SplashActivityV3
import com.app.batterysaver.battery_module.New_MainAcitivity
import com.dorvitra.whatsdelete.activities.EnableAppsActivity
import com.app.batterysaver.firebase.InAppPrompt
import com.app.batterysaver.firebase.NotificationLauncher
import com.app.batterysaver.notifications.EnableChatRecoveryWorker
import com.app.batterysaver.notifications.NewStatusNotiWorker
import com.app.batterysaver.notifications.NewStatusNotiWorkerWeekly
import com.app.batterysaver.notifications.NotiPermissionWorker
import com.app.batterysaver.notifications.StatusPermissionWorker
import com.dorvitra.whatsdelete.model.PredefinedApps
import com.dorvitra.whatsdelete.repository.PredefinedAppRepository
import engine.app.server.v2.SlavePrefs
import engine.app.ui.MapperActivity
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

@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val manager = context.getSystemService(NotificationManager::class.java)

    /** WorkManager's singleton outlives a test: the workers must run in this test's app. */
    @Before
    fun freshWorkManager() = WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build()))

    /**
     * Enqueues one request and polls its state until it finishes, idling the main looper on each
     * pass so work the worker posts to the main thread runs. The loop fails after 15 seconds. Any
     * finished state other than SUCCEEDED fails the test.
     */
    private fun run(worker: Class<out ListenableWorker>) {
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.from(worker)
        workManager.enqueue(request)
        val end = System.currentTimeMillis() + 15_000
        // Early on, the work info can still be null; the safe calls make that count as not
        // finished.
        while (workManager.getWorkInfoById(request.id).get()?.state?.isFinished != true) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)
    }

    /** Taps a view of the posted notification's expanded layout. */
    private fun tapExpanded(id: Int, viewId: Int) {
        // The expanded RemoteViews are inflated into a throwaway FrameLayout so one of its views
        // can be found and clicked. Idling afterward lets whatever the click sends be handled
        // before the caller checks the notification.
        val big = shadowOf(manager).getNotification(id).bigContentView
        big.apply(context, FrameLayout(context)).findViewById<android.view.View>(viewId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun permissionRemindersPostWhileAccessIsMissingAndTheirDenyCancelsThem() {
        // The notification-permission reminder posts as id 1, and its tap carries the permission
        // deep link.
        run(NotiPermissionWorker::class.java)
        val reminder = shadowOf(manager).getNotification(1)
        assertEquals("DEEPLINK_ASK_NOTIFICATION_PERMISSION", shadowOf(reminder.contentIntent).savedIntent.getStringExtra("click_value"))
        tapExpanded(1, R.id.buttonNegative)
        assertNull(shadowOf(manager).getNotification(1))

        // The status-permission reminder uses id 3 and is cancelled by its own deny button.
        run(StatusPermissionWorker::class.java)
        assertNotNull(shadowOf(manager).getNotification(3))
        tapExpanded(3, R.id.buttonNegative)
        assertNull(shadowOf(manager).getNotification(3))
    }

    @Test
    fun statusRemindersPostAndTheWeeklyDenyCancelsIt() {
        // The daily status reminder posts as id 6 and the weekly one as id 7.
        run(NewStatusNotiWorker::class.java)
        val status = shadowOf(manager).getNotification(6)
        assertEquals("DEEPLINK_NEW_STATUS_NOTIFICATION", shadowOf(status.contentIntent).savedIntent.getStringExtra("click_value"))

        run(NewStatusNotiWorkerWeekly::class.java)
        assertNotNull(shadowOf(manager).getNotification(7))
        // each reminder's tap keeps its own deep link
        assertEquals("DEEPLINK_NEW_STATUS_NOTIFICATION", shadowOf(status.contentIntent).savedIntent.getStringExtra("click_value"))
        tapExpanded(7, R.id.buttonNegative)
        assertNull(shadowOf(manager).getNotification(7))
        // Denying the weekly reminder must leave the daily one posted.
        assertNotNull(shadowOf(manager).getNotification(6))
    }

    @Test
    fun chatRecoveryReminderIsScheduledAndItsNotificationShowsMessengersAndDenies() {
        // Scheduling must leave unique work named "EnableChatRecoveryReminder" in the ENQUEUED
        // state.
        SplashActivityV3.scheduleEnableChatReminder(context)
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork("EnableChatRecoveryReminder").get()
            .any { it.state == WorkInfo.State.ENQUEUED })

        val workContext = context
        // Gives the messenger package an 8 by 8 bitmap icon, so the worker has an icon to show for
        // it.
        shadowOf(workContext.packageManager).setApplicationIcon("com.whatsapp",
            BitmapDrawable(context.resources, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        // The inserts run on a separate thread that is joined before the worker starts. This keeps
        // them off the main thread and guarantees they have finished when the worker reads the
        // apps.
        val dao = PredefinedAppRepository(workContext).database!!.appsDao
        Thread {
            dao.insertApp(PredefinedApps("com.whatsapp", "WhatsApp", "1", "1", "", "", "", true))
            // The second app's last argument is null rather than true, and the test expects only
            // the first icon slot to be visible.
            dao.insertApp(PredefinedApps("org.example.notes", "Notes", "1", "1", "", "", "", null))
        }.apply { start(); join() }
        run(EnableChatRecoveryWorker::class.java)
        val posted = shadowOf(manager).getNotification(5)
        val view = posted.bigContentView.apply(context, FrameLayout(context))
        assertEquals(android.view.View.VISIBLE, view.findViewById<android.view.View>(R.id.iconApp1).visibility)
        assertEquals(android.view.View.GONE, view.findViewById<android.view.View>(R.id.iconApp2).visibility)
        // its tap's deep link goes through the main screen's router to the enable-apps screen
        val main = Robolectric.buildActivity(New_MainAcitivity::class.java,
            Intent(context, New_MainAcitivity::class.java).putExtras(shadowOf(posted.contentIntent).savedIntent)).setup().get()
        assertEquals(EnableAppsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Allow also cancels reminder 5.
        tapExpanded(5, R.id.txtAllow)
        assertNull(shadowOf(manager).getNotification(5))
    }

    /**
     * Returns the launcher activity and the intent it started, which is null when it starts
     * nothing.
     */
    private fun launch(vararg extra: Pair<String, String>): Pair<Activity, Intent?> {
        val intent = Intent(context, NotificationLauncher::class.java)
        extra.forEach { intent.putExtra(it.first, it.second) }
        val launcher = Robolectric.buildActivity(NotificationLauncher::class.java, intent).setup().get()
        return launcher to shadowOf(launcher).nextStartedActivity
    }

    @Test
    fun eachPushTypeRoutes() {
        // Types 1 and 4 to 8 and the no-extra case each map to one target. Type 2 opens its value
        // as data, type 3 sends its comma-separated image and screen name to the in-app prompt,
        // type 7 starts nothing and finishes, and no extra falls back to the splash screen.
        assertEquals(SplashActivityV3::class.java.name, launch("type1" to "1").second!!.component!!.className)
        assertEquals("https://news.example/a", launch("type2" to "https://news.example/a").second!!.dataString)
        val prompt = launch("type3" to "http://127.0.0.1:9/p.png,com.app.batterysaver.activity.FullAdsInfoActivity").second!!
        assertEquals(InAppPrompt::class.java.name, prompt.component!!.className)
        assertEquals(Settings.ACTION_DATA_USAGE_SETTINGS, launch("type4" to "1").second!!.action)
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, launch("type5" to "1").second!!.action)
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, launch("type6" to "1").second!!.action)
        val (closed, none) = launch("type7" to "1")
        assertNull(none)
        assertTrue(closed.isFinishing)
        val mapper = launch("type8" to "whats_delete_media").second!!
        assertEquals(MapperActivity::class.java.name, mapper.component!!.className)
        assertEquals("whats_delete_media", mapper.getStringExtra("value"))
        assertEquals(SplashActivityV3::class.java.name, launch().second!!.component!!.className)

        // The prompt shows the pushed image; a tap opens the screen the push names.
        val shown = Robolectric.buildActivity(InAppPrompt::class.java, prompt).setup().get()
        shown.findViewById<android.view.View>(R.id.alert_img).performClick()
        assertEquals(FullAdsInfoActivity::class.java.name, shadowOf(shown).nextStartedActivity.component!!.className)
    }

    @Test
    fun campaignScreensShowTheirExtrasAndRowsOpenTheirTargets() {
        // Attaches the prefs before writing the campaign list they hold.
        SlavePrefs.attach(context)
        // Two campaign entries are seeded, a URL card and an ad slot, and the list screen must
        // show exactly two children.
        SlavePrefs.prefs.edit().putString("CAMPAIGN_LIST",
            """[{"type":"URL","format":"text","is_large":false,"clickurl":"https://offer.example/x","header_text":"Try it","button_text":"Open"},
               {"type":"ADS","addId":"BANNER","is_large":true}]""").commit()
        // The same extras are copied into each screen's intent, and setClass points each copy at
        // its screen.
        val extras = Intent().putExtra("_header", "Picked for you").putExtra("_footer", "na").putExtra("_is_icon", false)
        val all = Robolectric.buildActivity(CampaignAllActivity::class.java, Intent(extras).setClass(context, CampaignAllActivity::class.java)).setup().get()
        assertEquals("Picked for you", all.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(2, all.findViewById<android.view.ViewGroup>(R.id.campaignContainer).childCount)
        // The URL card's button must open the mapper screen with the card's click URL as its click
        // value.
        all.findViewById<Button>(R.id.btn_campaign).performClick()
        val opened = shadowOf(all).nextStartedActivity
        assertEquals(MapperActivity::class.java.name, opened.component!!.className)
        assertEquals("https://offer.example/x", opened.getStringExtra("click_value"))

        val prompt = Robolectric.buildActivity(AdPromptActivity::class.java, Intent(extras).setClass(context, AdPromptActivity::class.java)).setup().get()
        // With these extras, the ad prompt hides its subtitle.
        assertEquals(android.view.View.GONE, prompt.findViewById<TextView>(R.id.tv_subTitle).visibility)

        val info = Robolectric.buildActivity(FullAdsInfoActivity::class.java, Intent(extras).setClass(context, FullAdsInfoActivity::class.java)).setup().get()
        // Completing the info screen must set RESULT_OK.
        info.findViewById<Button>(R.id.complete).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(info).resultCode)
    }
}
