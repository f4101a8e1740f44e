/*
 * Runs the onboarding sequence after launch and then either shows a launch full-screen ad or opens
 * New_MainAcitivity. onCreate reads the full_ads_type and isNotification extras and works out
 * which of the billing, tutorial, permission and language screens are still due from SlavePrefs
 * and GCMPreferences flags. It launches the first due screen in the order set by the onboard flow
 * type. Each screen is started through an activity-result launcher whose callback calls
 * openNextStep, so the chain continues one screen at a time until none is due and
 * showFullAdsOrMain decides the ending. A local "Tutorial_Mapper_For_App" broadcast can also move
 * the flow on through routeNextScreen, and onResume jumps to the main screen when the
 * isFullAdsShow flag is set.
 */
package com.app.batterysaver.engine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.batterysaver.R
import com.app.batterysaver.activity.PermissionActivity
import com.app.batterysaver.battery_module.New_MainAcitivity
import com.application.appsrc.Activity.LanguageActivity
import com.application.tutorial.activity.TutorialActivityTutorial
import com.application.tutorial.activity.Utils.TutorialUtils
import engine.app.PrintLog
import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import engine.app.inapp.BillingListActivitytheme1
import engine.app.inapp.BillingListActivitytheme2
import engine.app.inapp.BillingListActivitytheme4
import engine.app.inapp.BillingListCreditSystemThemeThree
import engine.app.listener.AppFullAdsCloseListner
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.SlavePrefs
import engine.app.serviceprovider.Utils

class TransLaunchFullAdsActivity : AppCompatActivity(), AppFullAdsCloseListner {
    var fullAdsType: String? = null
    var isNotification: Boolean = false
    lateinit var appMapperConstant: AppMapperConstant
    lateinit var gcmPreferences: GCMPreferences
    var onboardBannerOccurrence: Int = 0
    var tutorialPageDisplayCount: Int = 0
    /**
     * Registered in onCreate and unregistered in onDestroy; any broadcast it receives moves the
     * flow on through routeNextScreen, separately from the launcher callbacks.
     */
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
           routeNextScreen()
        }
    }

    /**
     * The launchers are registered as property initializers, before the activity starts, as the
     * Activity Result API requires. Each step's result leads on to the next step of the flow.
     */
    val billingLauncher =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { openNextStep(STEP_BILLING) }
    val tutorialLauncher =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { openNextStep(STEP_TUTORIAL) }

    val languageLauncher =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { openNextStep(STEP_LANGUAGE) }

    val permissionLauncher =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { openNextStep(STEP_PERMISSION) }

    /**
     * Fixed once in onCreate and read again by openNextStep; permission has no field because its
     * flags are read fresh each time.
     */
    var needToShowBilling: Boolean = false
    var needToShowTutorial: Boolean = false

    /**
     * After a step, the next one of the flow's order that is still due, as onCreate decided it;
     * permission and language are read again, since the steps before may have settled them.
     */
    fun openNextStep(done: Int) {
        // Example: with flow type "1" and done = STEP_PERMISSION, indexOf gives 1, so drop(2)
        // leaves language then tutorial. In the other order, done = STEP_BILLING sits last at
        // index 3, drop(4) leaves nothing, and the flow ends in showFullAdsOrMain.
        val order = if (SlavePrefs.getOnboardFlowType() == "1") {
            listOf(STEP_BILLING, STEP_PERMISSION, STEP_LANGUAGE, STEP_TUTORIAL)
        } else {
            listOf(STEP_TUTORIAL, STEP_PERMISSION, STEP_LANGUAGE, STEP_BILLING)
        }
        for (step in order.drop(order.indexOf(done) + 1)) {
            when (step) {
                // Returning the launcher call stops the loop, so only the first due step is
                // started; that step's own result callback calls back in here.
                STEP_BILLING -> if (needToShowBilling) return openBillingActivity()
                // Permission is due unless either isSkipPermission or lang_pref is stored as true.
                STEP_PERMISSION -> if (!gcmPreferences.preferences.getBoolean("isSkipPermission", false) &&
                    !gcmPreferences.preferences.getBoolean("lang_pref", false)) return openPermissionActivity()
                STEP_LANGUAGE -> if (!gcmPreferences.isLanguageSelected()) return openLanguageActivity()
                STEP_TUTORIAL -> if (needToShowTutorial) return openTutorialActivity()
            }
        }
        showFullAdsOrMain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trans_ads_loading)
        val window: Window = this.getWindow()
        window.statusBarColor = ContextCompat.getColor(this, R.color.bg)
        this.appMapperConstant = AppMapperConstant.getInstance()
        this.gcmPreferences = GCMPreferences(this)
        val intent: Intent? = this.getIntent()
        if (intent != null) {
            this.fullAdsType = intent.getStringExtra("full_ads_type")
        }
        val intent1: Intent? = this.getIntent()
        if (intent1 != null) {
            this.isNotification = intent1.getBooleanExtra("isNotification", false)
        }
        // Without full_ads_type nothing is routed: the activity finishes before the receiver is
        // registered or any step starts.
        if (fullAdsType == null) {
            finish()
            return
        }

        val tutorialUtils: TutorialUtils = TutorialUtils(this)
        try {
            // A missing key gives "1". A value that fails to parse leaves 0, and then the tutorial
            // is not due for any display count of 0 or more.
            onboardBannerOccurrence = Integer.parseInt(SlavePrefs.prefs.getString("ONBOARD_BANNER_OCCURRENCE", "1")!!)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // The ?: 0 covers a null preferences object as well as a missing key.
        tutorialPageDisplayCount = gcmPreferences.preferences?.getInt("Key_tutorial_page_display", 0) ?: 0

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(broadcastReceiver, IntentFilter("Tutorial_Mapper_For_App"))

        var needToShowPermission: Boolean

        System.out.println("TransLaunchFullAdsActivity.onCreate ololoolooo>>> " + onboardBannerOccurrence + " " + SlavePrefs.getOnboardFlowType())
        // In flow "1", billing also waits until lang_pref is false; in the other flow only the
        // AHandler billing setting decides.
        if (SlavePrefs.getOnboardFlowType().contentEquals("1", false)) {
            AHandler.getInstance()
            needToShowBilling = AHandler.isBillingPageEnabled(this@TransLaunchFullAdsActivity) &&
                    !gcmPreferences.preferences!!.getBoolean("lang_pref", false)
        } else {
            AHandler.getInstance()
            needToShowBilling = AHandler.isBillingPageEnabled(this@TransLaunchFullAdsActivity)
        }

        // The tutorial is due while the stored display count is below ONBOARD_BANNER_OCCURRENCE:
        // with occurrence 3, counts 0 to 2 show it and 3 does not. The other flow also requires
        // lang_pref to be false.
        if (SlavePrefs.getOnboardFlowType().contentEquals("1", false)) {
            needToShowTutorial = if (onboardBannerOccurrence <= tutorialPageDisplayCount) {
                false
            } else {
                true
            }
        } else {
            needToShowTutorial = if (onboardBannerOccurrence <= tutorialPageDisplayCount) {
                false
            } else {
                !gcmPreferences.preferences!!.getBoolean("lang_pref", false)
            }
        }
        // Both flows use the same permission rule as openNextStep: due only when neither
        // isSkipPermission nor lang_pref is true.
        if (SlavePrefs.getOnboardFlowType().contentEquals("1", false)) {
            needToShowPermission = if (!gcmPreferences.preferences!!.getBoolean(
                    "isSkipPermission",
                    false
                ) && !gcmPreferences.preferences!!.getBoolean("lang_pref", false)
            ) {
                true
            } else {
                false
            }
        } else {
            needToShowPermission = if (!gcmPreferences.preferences!!.getBoolean(
                    "isSkipPermission",
                    false
                ) && !gcmPreferences.preferences!!.getBoolean("lang_pref", false)
            ) {
                true
            } else {
                false
            }
        }

        Log.d(
            "TransLaunchFullAdsActivity",
            " A15 : billingActivityResultLauncher 55555 " + needToShowBilling + " , \n" + needToShowTutorial + " \n" + needToShowPermission + " \n" + gcmPreferences.isLanguageSelected() + " \n" + SlavePrefs.getOnboardFlowType()
        );
        // These chains start the first due step in the same orders that openNextStep continues
        // from; language is due whenever isLanguageSelected returns false.
        if (SlavePrefs.getOnboardFlowType() == "1") {
            if (needToShowBilling) {
                openBillingActivity();
            } else if (needToShowPermission) {
                openPermissionActivity();
            } else if (gcmPreferences.isLanguageSelected() == false) {
                openLanguageActivity();
            }  else if (needToShowTutorial) {
                openTutorialActivity();
            }
            else {
                showFullAdsOrMain()
            }
        } else {

            if (needToShowTutorial) {
                openTutorialActivity();
            } else if (needToShowPermission) {
                openPermissionActivity();
            } else if (gcmPreferences.isLanguageSelected() == false) {
                openLanguageActivity();
            } else if (needToShowBilling) {
                openBillingActivity();
            } else {
                showFullAdsOrMain();
            }
        }
    }

    /**
     * Flow "1" goes straight to the ad or main screen. The other path checks only isSkipPermission
     * for permission and asks AHandler directly about billing, so lang_pref and needToShowBilling
     * do not gate it here.
     */
    fun routeNextScreen(){
        if (SlavePrefs.getOnboardFlowType() == "1") {
            showFullAdsOrMain()
        } else {

            if (!gcmPreferences.preferences!!.getBoolean("isSkipPermission", false)) {
                openPermissionActivity();
            } else if (gcmPreferences.isLanguageSelected() == false) {
                openLanguageActivity();
            } else {
                AHandler.getInstance()
                if (AHandler.isBillingPageEnabled(this@TransLaunchFullAdsActivity)) {
                    openBillingActivity();
                } else {
                    showFullAdsOrMain();
                }
            }
        }
    }

    fun openBillingActivity() {
        Log.d("TransLaunchFullAdsActivity", "openBillingActivity A15 : 00000")
        AHandler.getInstance()
        var billingIntent: Intent
        try {
            // The theme match ignores case, and a null, unknown or throwing theme lookup falls
            // back to the theme1 billing screen. Every variant gets FromSplash set to the string
            // "true".
            if (SlavePrefs.getBillingTheme() != null && SlavePrefs.getBillingTheme().equals("theme2", ignoreCase = true)) {
                billingIntent =
                    Intent(this@TransLaunchFullAdsActivity, BillingListActivitytheme2::class.java)
                billingIntent.putExtra("FromSplash", "true")

            } else if (SlavePrefs.getBillingTheme() != null && SlavePrefs.getBillingTheme().equals(
                    "theme3",
                    ignoreCase = true
                )
            ) {
                billingIntent =
                    Intent(
                        this@TransLaunchFullAdsActivity,
                        BillingListCreditSystemThemeThree::class.java
                    )
                billingIntent.putExtra("FromSplash", "true")

            } else if (SlavePrefs.getBillingTheme() != null && SlavePrefs.getBillingTheme().equals(
                    "theme4",
                    ignoreCase = true
                )
            ) {
                billingIntent =
                    Intent(this@TransLaunchFullAdsActivity, BillingListActivitytheme4::class.java)
                billingIntent.putExtra("FromSplash", "true")

            } else {
                billingIntent =
                    Intent(this@TransLaunchFullAdsActivity, BillingListActivitytheme1::class.java)
                billingIntent.putExtra("FromSplash", "true")

            }
        } catch (e: Exception) {
            billingIntent =
                Intent(this@TransLaunchFullAdsActivity, BillingListActivitytheme1::class.java)
            billingIntent.putExtra("FromSplash", "true")
        }
        // The billing result always continues through openNextStep(STEP_BILLING), whatever the
        // billing screen returns.
        billingLauncher.launch(billingIntent)
    }

    fun showFullAdsOrMain() {
        val progressBar: ProgressBar = findViewById(R.id.progress)
        // With ads disabled, only the "Launch" type moves on to the main screen; for any other
        // type the activity stays where it is.
        if (!Utils.isAdsEnabled(this@TransLaunchFullAdsActivity)) {
            if ("Launch" == fullAdsType) {
                openMainActivity()
            }

            return
        }

        val editor: SharedPreferences.Editor = gcmPreferences.editor
        // lang_pref is reset to false before any ad decision; the billing, tutorial and permission
        // conditions all test this flag.
        editor.putBoolean("lang_pref", false)
        editor.commit()
        // Only the "Launch" type reaches the ad rules; with ads enabled, any other type ends here
        // after the lang_pref reset.
        if ("Launch" == fullAdsType) {
            val aHandler: AHandler = AHandler.getInstance()
            PrintLog.print(
                "handle launch trans prompt full ads  " + DataHubConstant.APP_LAUNCH_COUNT + " " + SlavePrefs.getLaunchFullAdsRepeat()
            )
            val gCM: GCMPreferences =
                GCMPreferences(this)
            val mContActivity: String = TransLaunchFullAdsActivity::class.java.name
            val editor: SharedPreferences.Editor = gCM.editor
            // The class name is stored under "TransLaunch" in GCM preferences before any launch ad
            // is requested.
            editor.putString("TransLaunch", mContActivity)
            editor.commit()
            SlavePrefs.getLaunchNonRepeatList()
            var isFullAdsNeedToShow: Boolean = false
            // The non-repeat rule runs first, comparing each entry's launch_full with the launch
            // count. Example: entries "2" and "5" with launch count 5 match on the second entry,
            // so the ad is shown and the repeat rule is skipped.
            if (SlavePrefs.getLaunchNonRepeatList().size > 0) {
                var i_ll_tutorial: Int = 0

                while (i_ll_tutorial < SlavePrefs.getLaunchNonRepeatList().size) {
                    val showAfterPerticulerLaunch: Int =
                        Utils.parseInt(SlavePrefs.getLaunchNonRepeatList().get(i_ll_tutorial).launch_full)
                    PrintLog.print(
                        "handle launch trans fullads  " + DataHubConstant.APP_LAUNCH_COUNT + " " + showAfterPerticulerLaunch
                    )
                    if (DataHubConstant.APP_LAUNCH_COUNT == showAfterPerticulerLaunch) {
                        PrintLog.print("handle launch trans fullads non repeat..")
                        // This activity is passed as the close listener, so onFullAdClosed opens
                        // the main screen once the ad closes.
                        aHandler.showLaunchFullAds(this@TransLaunchFullAdsActivity, this)
                        return
                    }
                    i_ll_tutorial++
                }
            }
            PrintLog.print(
                "handle launch trans prompt repease " + DataHubConstant.APP_LAUNCH_COUNT + " " + SlavePrefs.getLaunchFullAdsRepeat()
            )
            if (SlavePrefs.getLaunchFullAdsRepeat() != null && !SlavePrefs.getLaunchFullAdsRepeat().equals("", ignoreCase = true)) {
                val numbr: String? = SlavePrefs.getLaunchFullAdsRepeat()
                // Repeat rule: with a value of 3, launches 3, 6 and 9 show the ad. A value that
                // parses to 0 shows no ad.
                val repeat: Int = Utils.parseInt(numbr)
                if (repeat != 0 && DataHubConstant.APP_LAUNCH_COUNT % repeat == 0) {
                    isFullAdsNeedToShow = true
                }
            }
            if (isFullAdsNeedToShow) {
                PrintLog.print("handle launch trans fullads repeat..")
                aHandler.showLaunchFullAds(this@TransLaunchFullAdsActivity, this)
            } else {
                // No rule matched, so the main screen opens directly without an ad.
                openMainActivity()
            }
        }
    }


    fun openLanguageActivity() {
        // come_from is set to true for the language screen; its result continues through
        // openNextStep(STEP_LANGUAGE).
        val languageIntent =
            Intent(this@TransLaunchFullAdsActivity, LanguageActivity::class.java).putExtra(
                "come_from",
                true
            )
        languageLauncher.launch(languageIntent)
    }

    fun openPermissionActivity() {
        val permissionIntent =
            Intent(
                this@TransLaunchFullAdsActivity,
                PermissionActivity::class.java
            )
        permissionLauncher.launch(permissionIntent)
    }

    fun openTutorialActivity() {
        val tutorialIntent = Intent(this, TutorialActivityTutorial::class.java)
        tutorialLauncher.launch(tutorialIntent)
    }

    /**
     * When the launching intent carries both click_type and click_value, they are forwarded to the
     * main screen in place of isNotification; otherwise only isNotification is passed. This
     * activity finishes in both cases.
     */
    fun openMainActivity() {
        val intent = getIntent()
        val clickType: String? = intent?.getStringExtra("click_type")
        if (intent != null) {
            val clickValue: String? = intent.getStringExtra("click_value")
            if (clickType != null && clickValue != null) {
                val intent2 = Intent(this, New_MainAcitivity::class.java)
                intent2.putExtra("click_type", clickType)
                intent2.putExtra("click_value", clickValue)
                startActivity(intent2)
                finish()
                return
            }
            startActivity(
                Intent(
                    this,
                    New_MainAcitivity::class.java
                ).putExtra("isNotification", isNotification)
            )
            finish()
        }
    }

    /**
     * Called when the launch full ad closes, after showLaunchFullAds was given this listener.
     */
    override fun onFullAdClosed() {
        openMainActivity()
    }

    override fun onResume() {
        super.onResume()
        // When isFullAdsShow is stored as true, it is cleared before the main screen opens, so the
        // next resume does not repeat the jump.
        if (gcmPreferences.preferences!!.getBoolean("isFullAdsShow", false)) {
            System.out.println("TransAdsLoading.onResume olololoaaa>>>>> bbbbb")
            gcmPreferences.setFullAdsShow(false)
            openMainActivity()
            return
        }
        System.out.println("TransAdsLoading.onResume olololoaaa>>>>> cccc")
    }

    override fun onDestroy() {
        super.onDestroy()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Back opens the main screen only for the "Launch" type; otherwise the press is consumed,
     * since super is not called.
     */
    override fun onBackPressed() {
        if ("Launch" == fullAdsType) {
            openMainActivity()
        }
    }

    companion object {
        const val receiverCode: Int = 0
        /**
         * Step ids only need to be distinct: openNextStep finds them with indexOf in its order
         * list and never uses them as indexes.
         */
        const val STEP_BILLING = 0
        const val STEP_TUTORIAL = 1
        const val STEP_PERMISSION = 2
        const val STEP_LANGUAGE = 3
    }
}
