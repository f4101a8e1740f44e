/*
 * Shows the app's side menu as its own activity. onCreate inflates the layout and decides whether
 * the premium and privacy-options rows are visible. It then registers this activity as the click
 * listener on each row, adds an AHandler banner, and lets Utils.setupMenuView set up the premium
 * label, image and more-apps row. onClick matches the tapped view's id, and most rows log an
 * analytics event first. Downloads, settings and language go through
 * CreditSystemAdsEventUtils.showRemoveAdsDialog, whose callback either opens the target screen and
 * closes the menu or, on failure, hands the action name to handleDeepLink.
 */
package com.app.batterysaver.battery_module

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.batterysaver.R
import com.app.batterysaver.activity.DNDActivity
import com.app.batterysaver.engine.handleDeepLink
import com.app.batterysaver.status.fragments.SavedImageStory
import com.app.batterysaver.tutorial.TutorialActivity
import com.application.appsrc.Activity.LanguageActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import engine.app.adshandler.AHandler
import engine.app.adshandler.PromptHander
import engine.app.analytics.logEvent
import engine.app.creditsystem.CreditSystemAdsEventUtils
import engine.app.gdpr.ConsentAppListener
import engine.app.gdpr.ConsentRequestHandler
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.SlavePrefs
import engine.app.serviceprovider.Utils
import engine.app.ui.AboutUsActivity

/**
 * Handles all its own row clicks: every view registered in onCreate is routed to onClick, which
 * tells them apart only by view id.
 */
class DrawerMenuActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drawermenu)
        val ll_premium: LinearLayout = findViewById(R.id.ll_premium)
        // The premium row is hidden only when the ETC_1 string in SlavePrefs equals "1", ignoring
        // case; any other stored value leaves it visible. The row keeps its click listener either
        // way.
        if (SlavePrefs.prefs.getString("ETC_1", "")
                .equals("1", ignoreCase = true)
        ) {
            ll_premium.setVisibility(View.GONE)
        } else {
            ll_premium.setVisibility(View.VISIBLE)
        }
        ll_premium.setOnClickListener(this)
        val ll_tutorial: LinearLayout = findViewById(R.id.ll_tutorial)
        ll_tutorial.setOnClickListener(this)
        val ll_giveconsent: LinearLayout = findViewById(R.id.ll_giveconsent)
        ll_giveconsent.setOnClickListener(this)
        val consentInformation: ConsentInformation =
            UserMessagingPlatform.getConsentInformation(this)
        // The handler is built with an empty completion callback and given the same
        // ConsentInformation instance that the visibility check below reads.
        ConsentRequestHandler(this, object : ConsentAppListener {
            override fun onConsentComplete() {
            }
        }).consentInformation = consentInformation

        // The privacy options entry is only shown where the consent SDK requires it
        if (consentInformation.privacyOptionsRequirementStatus
            == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        ) {
            ll_giveconsent.visibility = View.VISIBLE
        } else {
            ll_giveconsent.visibility = View.GONE
        }


        val ll_setting: LinearLayout = findViewById(R.id.ll_setting)
        ll_setting.setOnClickListener(this)
        val ll_mydownload: LinearLayout = findViewById(R.id.ll_mydownload)
        ll_mydownload.setOnClickListener(this)
        val ll_language: LinearLayout = findViewById(R.id.ll_language)
        ll_language.setOnClickListener(this)
        val ll_reate_us: LinearLayout = findViewById(R.id.ll_rate_us)
        ll_reate_us.setOnClickListener(this)
        // No click listener is set on this row here; it is only passed to Utils.setupMenuView at
        // the end of onCreate.
        val ll_moreapps: LinearLayout = findViewById(R.id.ll_moreapps)
        val ll_share_app: LinearLayout = findViewById(R.id.ll_share_app)
        ll_share_app.setOnClickListener(this)
        val ll_feedback: LinearLayout = findViewById(R.id.ll_feedback)
        ll_feedback.setOnClickListener(this)
        val ll_about: LinearLayout = findViewById(R.id.ll_about)
        ll_about.setOnClickListener(this)
        val img_back: ImageView = findViewById(R.id.img_back)
        img_back.setOnClickListener(this)
        val ll_ban_layout: LinearLayout = findViewById(R.id.ll_ban_layout)
        // The banner comes from AHandler, requested with the simple class name
        // "DrawerMenuActivity" as its tag, and is appended to the banner container.
        ll_ban_layout.addView(
            AHandler.getInstance().getBannerView(
                this,
                DrawerMenuActivity::class.java.getSimpleName()
            )
        )
        val tv_premium: TextView = findViewById(R.id.tv_premium)
        val img: ImageView = findViewById(R.id.img)
        val application = Utils()
        application.setupMenuView(this, tv_premium, img, ll_moreapps)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The top_up and top_down animation pair is applied as the menu is torn down.
        overridePendingTransition(R.anim.top_up, R.anim.top_down)
    }

    /**
     * The id checks are separate ifs rather than a chain, but since each id is distinct, one tap
     * runs at most one branch.
     */
    override fun onClick(view: View) {
        if (view.getId() == R.id.img_back) {
            finish()
        }

        if (view.getId() == R.id.ll_premium) {
            // Premium is offered only while ads are enabled, and the menu closes after opening the
            // premium page tagged "DrawerMenuActivity". Otherwise the user sees the
            // already_premium toast and the menu stays open.
            if (Utils.isAdsEnabled(this)) {
                logEvent(this, "FBAN_Menu_Go Premium")
                AHandler.getInstance()
                AHandler.getInstance().showPremiumPage(this, "DrawerMenuActivity")
                finish()
            } else {
                showToast(getString(R.string.already_premium))
            }
        }

        if (view.getId() == R.id.ll_tutorial) {
            logEvent(this, "FIREBASE_MORE_TUTORIAL")
            // The tutorial is started with fromMain set to true, then a full-screen ad is
            // requested with two empty strings and false, and the menu closes.
            startActivity(Intent(this, TutorialActivity::class.java).putExtra("fromMain", true))
            AHandler.getInstance().showFullAds(this, "", "", false)
            finish()
        }

        if (view.getId() == R.id.ll_giveconsent) {
            // The privacy options form is shown with an empty completion callback, so nothing else
            // happens when it closes.
            UserMessagingPlatform.showPrivacyOptionsForm(this) { }
        }

        if (view.getId() == R.id.ll_mydownload) {
            logEvent(this, "FBAN_Menu_My Download")
            Log.d("DrawerMenuActivity", "onClick A15 :wqdqw;dqpodop ")
            // The dialog gets source "Menu", key "mydownloads" and 0. onContinue opens
            // SavedImageStory and closes the menu, onCancel leaves the menu as it is, and onFailed
            // passes the action name to handleDeepLink, which acts only on "inhouse".
            CreditSystemAdsEventUtils(this).showRemoveAdsDialog(
                "Menu",
                "mydownloads",
                0,
                object : CreditSystemAdsEventUtils.RewardedContinueCallback {
                    override fun onContinue() {
                        startActivity(Intent(this@DrawerMenuActivity, SavedImageStory::class.java))
                        finish()
                    }

                    override fun onCancel() {

                    }

                    override fun onFailed(actionName1: String) {
                        handleDeepLink(this@DrawerMenuActivity, actionName1)
                    }
                })
        }


        if (view.getId() == R.id.ll_setting) {
            logEvent(this, "FBAN_Menu_Setting")
            // Same dialog flow as downloads with key "setting"; continuing opens DNDActivity.
            CreditSystemAdsEventUtils(this).showRemoveAdsDialog(
                "Menu",
                "setting",
                0,
                object : CreditSystemAdsEventUtils.RewardedContinueCallback {
                    override fun onContinue() {
                        startActivity(Intent(this@DrawerMenuActivity, DNDActivity::class.java))
                        finish()
                    }

                    override fun onCancel() {

                    }

                    override fun onFailed(actionName1: String) {
                        handleDeepLink(this@DrawerMenuActivity, actionName1)
                    }
                })
        }

        if (view.getId() == R.id.ll_language) {
            logEvent(this, "FBAN_Menu_Language")
            // Same dialog flow with key "language"; continuing opens LanguageActivity.
            CreditSystemAdsEventUtils(this).showRemoveAdsDialog(
                "Menu",
                "language",
                0,
                object : CreditSystemAdsEventUtils.RewardedContinueCallback {
                    override fun onContinue() {
                        startActivity(
                            Intent(
                                this@DrawerMenuActivity,
                                LanguageActivity::class.java
                            )
                        )
                        finish()
                    }

                    override fun onCancel() {

                    }

                    override fun onFailed(actionName1: String) {
                        handleDeepLink(this@DrawerMenuActivity, actionName1)
                    }
                })
        }

        if (view.getId() == R.id.ll_rate_us) {
            logEvent(this, "FBAN_Menu_RateApp")
            // The rate prompt is shown with its flag set to true, and the menu stays open.
            PromptHander.showRateAppPrompt(this, true)
        }
        if (view.getId() == R.id.ll_share_app) {
            logEvent(this, "FBAN_Menu_ShareApp")
            // finish only schedules the activity to close, so the share call below still runs with
            // this activity as its context.
            finish()
            Utils().shareApp(this)
        }
        if (view.getId() == R.id.ll_feedback) {
            logEvent(this, "FBAN_Menu_Feedback")
            // Same order as sharing: the menu is marked to finish, then feedback is sent from it.
            finish()
            Utils.sendFeedback(this)
        }
        if (view.getId() == R.id.ll_about) {
            logEvent(this, "FBAN_Menu_Aboutus")
            finish()
            AHandler.getInstance()
            // A DataHubConstant is constructed with this activity before AboutUsActivity starts;
            // the menu was already marked to finish above.
            val appDataActivity = DataHubConstant(this)
            startActivity(Intent(this, AboutUsActivity::class.java))
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
