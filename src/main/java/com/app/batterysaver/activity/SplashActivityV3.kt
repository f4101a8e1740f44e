/*
 * Runs the app's splash screen. On each cold start it records launch preferences, starts consent
 * and ad loading, schedules reminder work, and then either opens the launch full-ad screen or, on
 * a first run, shows a get-started screen. Two flags gate the next step. bannerLoaded is set by
 * OpenDashboardRunnable 1.5 s after a banner callback, and cacheAdLoaded is set by
 * openDashboardIfReady once the full ad loads or fails. Whichever of the two arrives second moves
 * things on. Ten-second handler timeouts keep the screen from waiting forever, and launchFullAds
 * acts at most once per instance because of the launched flag.
 */
package com.app.batterysaver.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.airbnb.lottie.LottieAnimationView
import com.app.batterysaver.R
import com.app.batterysaver.battery_module.BaseActivity
import com.app.batterysaver.battery_module.New_MainAcitivity
import com.app.batterysaver.engine.TransLaunchFullAdsActivity
import com.app.batterysaver.noticleaner.NLService
import com.app.batterysaver.notifications.EnableChatRecoveryWorker
import com.app.batterysaver.notifications.NotiPermissionWorker
import com.app.batterysaver.notifications.StatusPermissionWorker
import com.calldorado.Calldorado
import com.calldorado.CalldoradoApplication
import com.dorvitra.whatsdelete.utils.LoadPredefinedApps
import com.dorvitra.whatsdelete.utils.MediaPreferences
import com.dorvitra.whatsdelete.utils.Prefs

import engine.app.analytics.logEvent
import engine.app.fcm.GCMPreferences
import engine.app.gdpr.ConsentRequestHandler
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.listener.OnCacheFullAdLoaded
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils

import java.util.concurrent.TimeUnit
import engine.app.adshandler.AHandler
import engine.app.gdpr.ConsentAppListener

/**
 * The activity is its own banner and consent listener, so ad and consent callbacks arrive here and
 * drive the readiness flags below.
 */
class SplashActivityV3 : BaseActivity(), OnBannerAdsIdLoaded, ConsentAppListener {
    private var splashLayout: RelativeLayout? = null
    private var titleText: TextView? = null
    private var subtitleText: TextView? = null
    private var openHandler: Handler? = null
    private var launchHandler: Handler? = null
    /**
     * Assigned in onCreate after the task-root check; the runnables and openDashboardIfReady
     * dereference it with !!, so they rely on onCreate having set it.
     */
    var gcmPrefs: GCMPreferences? = null
    /**
     * Guards launchFullAds: the timeout, the ready path and the permission result can each call
     * it, but only the first call starts the next screen and finishes.
     */
    var launched: Boolean = false
    var bannerLoaded: Boolean = false
    var cacheAdLoaded: Boolean = false
    private var lottieView: LottieAnimationView? = null
    var mediaPrefs: MediaPreferences? = null
    var checkBox: AppCompatCheckBox? = null

    /**
     * Registered as a property initializer, before the activity is started, which
     * registerForActivityResult requires. Get started asks for the notification permission; the
     * launch goes on whatever the answer.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { launchFullAds() }

    /**
     * Consent is settled: the launch full ad is asked for, and RequestAdsListener hears whether
     * it is ready.
     */
    override fun onConsentComplete() {
        AHandler.getInstance().cacheFullAds(this, RequestAdsListener(this))
    }

    /**
     * Get started: the Calldorado conditions are accepted as the check box says, the next launch
     * is no longer a first run, and the launch goes on after the notification permission.
     */
    private fun onGetStarted() {
        // A missing check box counts as acceptance, so both conditions are sent as true.
        val accepted = checkBox?.isChecked ?: true
        Calldorado.acceptConditions(
            this,
            mapOf(Calldorado.Condition.EULA to accepted, Calldorado.Condition.PRIVACY_POLICY to accepted)
        )
        // Stored as a string, not through setFirstTime, so the next onCreate reads "false" and
        // treats that launch as a returning one.
        gcmPrefs!!.editor.putString("getFirsttimeString1", "false").commit()
        // The user acted before the ten-second first-launch timeout, so the timeout must not show
        // the get-started screen again.
        openHandler?.removeCallbacks(firstLaunchRunable)
        // Only API 33 and above needs a runtime notification permission; older versions go
        // straight to the launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            launchFullAds()
        }
    }


    /**
     * Runs 1.5 s after either banner callback and marks the banner side ready. It then does the
     * same checks as openDashboardIfReady but requires cacheAdLoaded, so it acts only if the full
     * ad already answered.
     */
    class OpenDashboardRunnable(private val activity: SplashActivityV3) : Runnable {
        override fun run() {
            activity.bannerLoaded = true
            // A first run or conditions not accepted means the get-started screen is shown and the
            // first-launch timeout is cancelled.
            if ((activity.gcmPrefs?.isFirstTime() == true ||
                        !activity.hasCallDoradoConditions())
            ) {
                if (activity.cacheAdLoaded) {
                    activity.splashLayout?.visibility = View.VISIBLE
                    activity.lottieView?.visibility = View.GONE
                    activity.titleText?.text = activity.getString(R.string.launch_title_welcome)
                    activity.subtitleText?.text = activity.getString(R.string.launch_subtitle)

                    try {
                        activity.openHandler?.removeCallbacks(activity.firstLaunchRunable)
                    } catch (e: Exception) {
                        println("exception splash 1 $e")
                    }
                }
            }

            // A returning user goes on to the full ad and the returning-user timeout is cancelled.
            // If a returning user has not accepted the conditions, both branches run, and
            // launchFullAds then finishes the activity.
            if (!activity.gcmPrefs!!.isFirstTime()) {
                if (activity.cacheAdLoaded) {
                    activity.launchFullAds()

                    try {
                        activity.launchHandler?.removeCallbacks(activity.launchRunnable)
                    } catch (e: Exception) {
                        println("exception splash 1 \$e$e")
                    }
                }
            }
        }
    }

    /**
     * Success and failure both call openDashboardIfReady, so a full ad that fails to load still
     * counts as an answer and does not block the launch.
     */
    class RequestAdsListener(private val activity: SplashActivityV3) : OnCacheFullAdLoaded {
        override fun onCacheAdLoaded() {
            openDashboardIfReady(activity)
        }

        override fun onCacheAdFailed() {
            openDashboardIfReady(activity)
        }
    }

    /**
     * Returns true only when both the EULA and the privacy policy entries in the
     * accepted-conditions map are true.
     */
    private fun hasCallDoradoConditions(): Boolean {
        val conditions = Calldorado.getAcceptedConditions(this)
        val eula = conditions[Calldorado.Condition.EULA]!! as Boolean
        val privacyPolicy = conditions[Calldorado.Condition.PRIVACY_POLICY]!! as Boolean
        var result = false
        if (eula && privacyPolicy) {
            result = true
        }

        println("SplashActivity.getCallDoRadoConditions $result")
        return result
    }

    /**
     * Opens TransLaunchFullAdsActivity with full_ads_type "Launch" and then finishes the splash.
     */
    fun launchFullAds() {
        if (!launched) {
            launched = true
            val isFromMediaFail = intent.getBooleanExtra("from_media_remove", false)

            val clickType = intent.getStringExtra("click_type")
            val clickValue = intent.getStringExtra("click_value")
            println("sam 123 SplashActivityV3.appLaunch $clickType $clickValue ")
            try {
                // Notification click extras are passed on only when both are present. Otherwise
                // the from_media_remove flag from this activity's intent is passed on instead,
                // defaulting to false.
                if (clickType != null && clickValue != null) {
                    val intent = Intent(this, TransLaunchFullAdsActivity::class.java)
                        .putExtra("click_type", clickType)
                        .putExtra("click_value", clickValue)

                    startActivity(
                        intent.putExtra(
                            "full_ads_type",
                            "Launch"
                        )
                    )

                } else {
                    val intent = Intent(this, TransLaunchFullAdsActivity::class.java)
                    startActivity(
                        intent.putExtra(
                            "full_ads_type",
                            "Launch"
                        ).putExtra("from_media_remove", isFromMediaFail)
                    )
                }
            } catch (e: java.lang.Exception) {
                val intent = Intent(this, TransLaunchFullAdsActivity::class.java)
                startActivity(intent.putExtra("full_ads_type", "Launch").putExtra("from_media_remove", isFromMediaFail))
            }

            finish()
        }
    }

    /**
     * Posted by onCreate for returning users; it is cancelled once both readiness flags lead to a
     * launch.
     */
    val launchRunnable = Runnable {
        launchFullAds()
    }

    // Timeout fallback on first launch: shows the get-started screen unless ads are ready
    val firstLaunchRunable = Runnable {
        println("SplashActivity.openDashboardThroughBannerLoaded 0099")
        // By the ten-second mark, a first run still shows get-started, and so does any run where
        // an ad answer is missing or the conditions are not accepted.
        if ((gcmPrefs!!.isFirstTime() ||
                    !cacheAdLoaded || !bannerLoaded || !hasCallDoradoConditions())
        ) {
            showGetStarted()
        }
    }
    companion object {

        private const val DEFAULT_VALUE = 0

        /**
         * Marks the full-ad side ready, then acts only if the banner side is already ready.
         * Example: a banner callback at 2 s sets bannerLoaded at 3.5 s while cacheAdLoaded is
         * still false, so that runnable does nothing. The ad answers at 5 s, this method finds
         * bannerLoaded true, and a returning user is launched.
         */
        fun openDashboardIfReady(activity: SplashActivityV3) {
            activity.cacheAdLoaded = true

            val isDoradoPending =
                activity.gcmPrefs!!.isFirstTime() || !activity.hasCallDoradoConditions()
            val isBannerReady = activity.bannerLoaded

            if (isDoradoPending && isBannerReady) {

                // splashLayout uses !! here, so this path relies on onCreate having found the
                // view.
                activity.splashLayout!!.visibility = View.VISIBLE
                activity.lottieView?.visibility = View.GONE

                activity.titleText?.text =
                    activity.getString(R.string.launch_title_welcome)
                activity.subtitleText?.text =
                    activity.getString(R.string.launch_subtitle)

                try {
                    activity.openHandler?.removeCallbacks(activity.firstLaunchRunable)
                } catch (e: Exception) {
                    println("exception splash 1 $e")
                }
            }

            if (!activity.gcmPrefs!!.isFirstTime() && isBannerReady) {

                try {
                    println("SplashActivity.openDashboardThroughBannerLoaded 002")
                    println("1241 app launch logs 2222")
                    activity.launchFullAds()
                    try {
                        activity.launchHandler?.removeCallbacks(activity.launchRunnable)
                    } catch (e: Exception) {
                        println("exception splash 1 \$e")
                    }
                } catch (e: Exception) {
                    println("exception splash 1 $e")
                }
            }
        }
        /**
         * The request repeats every 12 hours, first runs after 5 minutes and needs a network
         * connection. KEEP leaves an existing schedule untouched, so calling this on every launch
         * does not reset the timer.
         */
        fun schedulePermissionReminder(context: Context) {

            val reminderWork = PeriodicWorkRequest.Builder(
                NotiPermissionWorker::class.java, 12, TimeUnit.HOURS
            ).setInitialDelay(5, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                ).build()

            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "PermissionReminderWork",
                ExistingPeriodicWorkPolicy.KEEP,
                reminderWork
            )
        }

        /**
         * The request uses the same 12-hour period and network constraint, with a 7-minute first
         * delay and its own unique name. KEEP keeps one schedule across launches.
         */
        fun scheduleStatusPermissionReminder(context: Context) {
            val reminderConstraint = PeriodicWorkRequest.Builder(
                StatusPermissionWorker::class.java,
                12,
                TimeUnit.HOURS
            ).setInitialDelay(7, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                ).build()

            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "scheduleStatusFolderPermissionReminder",
                ExistingPeriodicWorkPolicy.KEEP,
                reminderConstraint
            )
        }

        /**
         * Chat recovery is set up on EnableAppsActivity, which sets PREF_MANAGE_APPS. Until then each
         * launch asks once, after the predefined messenger list has loaded; KEEP leaves a pending
         * reminder in place.
         */
        fun scheduleEnableChatReminder(context: Context) {
            // This is a one-time request that runs 10 minutes after it is enqueued.
            val reminderWork = OneTimeWorkRequest.Builder(EnableChatRecoveryWorker::class.java)
                .setInitialDelay(10, TimeUnit.MINUTES)
                .build()

            WorkManager.getInstance(context).enqueueUniqueWork(
                "EnableChatRecoveryReminder",
                ExistingWorkPolicy.KEEP,
                reminderWork
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val startTime = System.currentTimeMillis()


        // These values are written before the task-root check, so they are recorded even when this
        // instance closes at once.
        val splashEditor = GCMPreferences(this).editor
        splashEditor.putBoolean("from_splash", true)
        // The deleted-message alert (whatsdelete Constants.showNotification) opens this class.
        splashEditor.putString("DashboardName", New_MainAcitivity::class.java.name)
        splashEditor.commit()
        // When this splash is started on top of an existing task, such as from the launcher while
        // the app is open, it closes so the running screens are left as they are.
        if (!isTaskRoot) {
            finish()
            return
        }

        mediaPrefs = MediaPreferences(this)
        launched = false

        gcmPrefs = GCMPreferences(this@SplashActivityV3)
        val inAppEditor = gcmPrefs!!.editor
        // This is reset to false on every cold start that gets past the task-root check.
        inAppEditor.putBoolean("MANAGE_INAPP", false)
        inAppEditor.commit()

        lottieView = findViewById(R.id.lottieView)
        checkBox = findViewById<AppCompatCheckBox?>(R.id.checkBox)
        // A missing key defaults to "true", so a fresh install is a first run until onGetStarted
        // stores "false".
        if (gcmPrefs!!.preferences.getString("getFirsttimeString1", "true") == "true") {
            gcmPrefs!!.setFirstTime(true)
        } else {
            gcmPrefs!!.setFirstTime(false)
        }
        // The handler reports back through onConsentComplete, which starts caching the full ad.
        ConsentRequestHandler(this@SplashActivityV3, this@SplashActivityV3)
        splashLayout = findViewById(R.id.splashLayout)
        subtitleText = findViewById(R.id.txtSubTitle)
        titleText = findViewById(R.id.txtTitle)

        // Tapping the get-started layout accepts the conditions and continues the launch.
        splashLayout?.setOnClickListener { onGetStarted() }
        val container: LinearLayout = findViewById(R.id.banner_layout)
        // The first-run flag is passed to the banner loader. This activity's banner callbacks post
        // OpenDashboardRunnable.
        Utils.loadBanner(
            this@SplashActivityV3,
            container,
            gcmPrefs!!.isFirstTime()
        )
        // Notification deep links are counted through an analytics event named for the source.
        // Values not listed here, or a missing extra, log nothing.
        val clickValue = getIntent().getStringExtra("click_value")
        if (clickValue != null) {
            when (clickValue) {
                "DEEPLINK_NEW_STATUS_NOTIFICATION" -> logEvent(
                    this@SplashActivityV3,
                    "FBAN_first_open_noti_new_status"
                )

                "DEEPLINK_ENABLE_CHAT_NOTIFICATION" -> logEvent(
                    this@SplashActivityV3,
                    "FBAN_first_open_noti_enable_chat"
                )

                "DEEPLINK_NEW_STATUS_WEEKLY_NOTIFICATION" -> logEvent(
                    this@SplashActivityV3,
                    "FBAN_first_open_noti_new_status_weekly"
                )

                "DEEPLINK_ASK_NOTIFICATION_PERMISSION" -> logEvent(
                    this@SplashActivityV3,
                    "FBAN_first_open_noti_permission"
                )


                "DEEPLINK_ASK_WA_STATUS_PERMISSION" -> logEvent(
                    this@SplashActivityV3,
                    "FBAN_first_open_noti_status_folder_permission"
                )

                "whats_delete_media" -> logEvent(
                    this@SplashActivityV3,
                    "FBAN_first_open_noti_deleted_media"
                )
            }
        }

        // For purchased users, the ads setting in the Calldorado configuration is turned off. A
        // failure is only printed.
        if (Slave.hasPurchased(this@SplashActivityV3)) {
            val calldorado = Calldorado.TAG
            try {
                CalldoradoApplication.getInstance(this@SplashActivityV3).getConfigs().setSetting("showAds", false, true, true)
            } catch (e: Exception) {
                    e.printStackTrace()
            }
        }

        // A first run waits up to ten seconds before the get-started screen is forced. A returning
        // user waits up to ten seconds before the launch goes on. The animation shows in both
        // cases.
        if (gcmPrefs!!.isFirstTime()) {
            openHandler = Handler(Looper.getMainLooper())
            openHandler?.postDelayed(firstLaunchRunable, 10 * 1000L)
            lottieView?.visibility = View.VISIBLE
        } else {
            lottieView?.visibility = View.VISIBLE
            // Fallback for a returning user: the launch goes on even if the ads never answer.
            launchHandler = Handler(Looper.getMainLooper())
            launchHandler?.postDelayed(launchRunnable, 10 * 1000L)
        }
        // This applies on Android 12 and above (API above 30). The reminder is scheduled only
        // while docFilePath still holds "NA".
        if (Build.VERSION.SDK_INT > 30) {
            if (mediaPrefs != null && mediaPrefs!!.docFilePath == "NA") {
                scheduleStatusPermissionReminder(this@SplashActivityV3)
            }
        }

        // The notification-access reminder is scheduled only while the notification listener is
        // not enabled.
        if (!NLService.isListenerEnabled(this@SplashActivityV3)) {
            schedulePermissionReminder(this@SplashActivityV3)
        }

        val manageAppsPrefs = Prefs(this@SplashActivityV3)
        // While PREF_MANAGE_APPS is unset, the predefined app list is loaded and the chat reminder
        // is queued.
        if (!manageAppsPrefs.prefs.getBoolean("PREF_MANAGE_APPS", false)) {
            LoadPredefinedApps(this@SplashActivityV3).execute()
            scheduleEnableChatReminder(this@SplashActivityV3)
        }



    }

    /**
     * Swaps the loading animation for the welcome title and subtitle on the get-started layout.
     */
    private fun showGetStarted() {
        splashLayout!!.visibility = View.VISIBLE
        lottieView?.visibility = View.GONE
        titleText?.text = getString(R.string.launch_title_welcome)
        subtitleText?.text = getString(R.string.launch_subtitle)
    }
    /**
     * Pending timeouts are removed so they cannot run against a destroyed activity.
     */
    override fun onDestroy() {
        openHandler?.removeCallbacks(firstLaunchRunable)
        launchHandler?.removeCallbacks(launchRunnable)
        super.onDestroy()
    }

    /**
     * Both the found and not-found callbacks post the same delayed runnable, so a missing banner
     * id still marks the banner side ready.
     */
    override fun onBannerAdsIdFound() {
        println("SplashActivity.openDashboardThroughBannerLoaded 001 success")
        println("SplashActivity.openDashboardThroughBannerLoaded 001")
        Handler(Looper.getMainLooper()).postDelayed(OpenDashboardRunnable(this@SplashActivityV3), 1500)
    }

    override fun onBannerAdsIdNotFound() {
        println("SplashActivity.openDashboardThroughBannerLoaded 001 failed")
        println("SplashActivity.openDashboardThroughBannerLoaded 001")
        Handler(Looper.getMainLooper()).postDelayed(OpenDashboardRunnable(this@SplashActivityV3), 1500)
    }
}
