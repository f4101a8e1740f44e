/*
 * Shows a list of paid plans read from SlavePrefs, lets the user pick one and starts a Google Play
 * Billing flow through InAppBillingManager, which reports back through the InAppBillingListener
 * callbacks on this same activity. On success the matching plan type sets its flag in
 * BillingPreference and copies it into the static Slave fields, adds credit coins, reports the
 * purchase to EngineHandler and shows a success dialog. On failure every plan type in the list has
 * its flag cleared and each product is reported as failed. The tap handler checks those Slave
 * flags in tier order (pro, yearly, halfYear, quarterly, monthly, weekly) before it allows a
 * purchase. Shared state ties the steps together: billingList positions match adapter positions,
 * analyticsSource and billingPageId tag every billing event, and productOfferText is captured on
 * the subscribe tap and read by the success dialog. Every exit path goes through exitPage, which
 * broadcasts, sets RESULT_OK, stops the countdown and finishes.
 */
package engine.app.inapp

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams.Product

import engine.app.R
import engine.app.adshandler.AHandler
import engine.app.adshandler.EngineHandler
import engine.app.analytics.logEvent
import engine.app.analytics.logBillingEvent
import engine.app.creditsystem.CreditSystemCoinRefreshCallback
import engine.app.fcm.GCMPreferences
import engine.app.inapp.adaptor.BillingListAdapterTheme4
import engine.app.listener.InAppBillingListener
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.listener.RecyclerViewClickListener
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.Billing
import engine.app.server.v2.DataHubPreference
import engine.app.server.v2.Slave
import engine.app.server.v2.SlavePrefs
import engine.app.serviceprovider.Utils
import engine.app.utils.UrlCacheManager

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Acts as the activity, the adapter's row listener, the click handler for its own views and the
 * billing listener that InAppBillingManager is built with in onCreate, so purchase results come
 * back to the methods below.
 */
class BillingListActivitytheme4 : Activity(), RecyclerViewClickListener, View.OnClickListener,
    InAppBillingListener {
    private var subscribeButton: Button? = null
    private var continueWithAdsText: TextView? = null
    private var adapter: BillingListAdapterTheme4? = null
    private var trialDescText: TextView? = null
    /**
     * Created in onCreate only after the network check passes; startPurchase dereferences it with
     * !!, so it must exist before any subscribe tap.
     */
    private var billingManager: InAppBillingManager? = null
    private var urlCacheManager: UrlCacheManager? = null
    var gcmPreferences: GCMPreferences? = null
    /**
     * Holds the persisted per-tier purchase flags; after every set call the matching Slave.IS_*
     * static is reloaded from it so the two stay equal.
     */
    private var billingPreference: BillingPreference? = null

    private var paused = false
    /**
     * Same list handed to the adapter, so an adapter position is also an index here; stays empty
     * until onCreate reads SlavePrefs.
     */
    private var billingList: List<Billing> = emptyList()
    /**
     * Read from the "FromSplash" intent extra and compared with "true"; a missing extra makes it
     * null, which follows the not-from-splash layout.
     */
    private var fromSplash: String? = "false"

    var manageSubsText: TextView? = null
    /**
     * Starts true so the auto-renew switch accepts touches when no adapter is built; onCreate
     * recomputes it from the plan list.
     */
    var allTrial: Boolean = true
    var closeImage: ImageView? = null
    var videoView: VideoView? = null
    var logoImage: ImageView? = null
    /**
     * Becomes "Unknown" when the "Billing_PageId" extra is missing or empty, and is sent with
     * every billing event and experiment report.
     */
    private var billingPageId = ""
    private var countDownHandler: Handler? = null
    private var countDownRunnable: Runnable? = null
    /**
     * Unit sizes for the countdown split: 1,000 ms a second, 60,000 a minute, 3,600,000 an hour
     * and 86,400,000 a day.
     */
    private val secondMillis: Long = 1 * 1000
    val minuteMillis: Long = 60 * secondMillis
    val hourMillis: Long = 60 * minuteMillis
    private val dayMillis = 24 * hourMillis
    var autoRenewSwitch: SwitchCompat? = null
    /**
     * Set from the chosen plan when the subscribe button is tapped and shown in bold inside the
     * success dialog text.
     */
    private var productOfferText: String? = null
    private var progressBar: ProgressBar? = null
    /**
     * A user who owns any plan sees the upgrade or subscribed state from updateButtonState;
     * otherwise the button takes the tapped plan's own label. p must be a valid index into
     * billingList.
     */
    override fun onItemClick(p: Int, mView: View) {
        val billing: Billing = billingList[p]
        if (Slave.hasPurchased(this)) {
            updateButtonState()
        } else {
            subscribeButton!!.text = billing.button_text
        }
    }

    override fun onItemPurchased(item: Billing, position: Int) {}
    /**
     * One-letter plan code ("M", "W", "Q", "HY", "Y", "P", "F") set on the subscribe tap; "d" is
     * sent if no plan was chosen first.
     */
    private var analyticsSource = "d"
    /**
     * Set by reportPurchase on "Attempt" and cleared by onBillingError, so a cancel is reported to
     * the server at most once per attempt.
     */
    private var purchaseInProgress = false
    /**
     * Success path. For every purchase, the first plan whose product_id appears in
     * purchase.products sets its flag and shows one success dialog. The break then ends the plan
     * scan for that purchase.
     */
    override fun onProductsLoaded(purchases: ArrayList<Purchase>) {
        // One success event per callback, however many purchases the list holds.
        logBillingEvent(
            this,
            "su",
            analyticsSource,
            billingPageId
        )


        for (purchase1 in purchases) {
            val purchase: Purchase = purchase1 as Purchase
            val productId: List<String> = purchase.products
            logEvent(
                this,
                "BILLING_PAGE_SET_PURCHASEDATA2"
            )

            // Scans the stored plan list. Example: products ["a"], plans [weekly "b", monthly
            // "a"]: the weekly branch skips, the monthly branch adds coins, sets the flag, shows
            // the dialog and breaks. Types other than the six named here, such as "free", match no
            // branch and set no flag.
            for (billing in SlavePrefs.getBillingList()) {
                val text_type: String? = billing.billing_type
                when (text_type) {
                    "monthly" -> if (productId.contains(billing.product_id)) {
                        // Adds the plan's credit_coin value; addCreditCoin ignores an empty value.
                        addCreditCoin(billing.credit_coin)

                        logEvent(
                            this,
                            "BILLING_PAGE_SUCCESSFULL_Billing_Monthly2"
                        )
                        billingPreference!!.setMonthly(true)
                        Slave.IS_MONTHLY = billingPreference!!.isMonthly()
                        showSuccessDialog(billing.product_id)

                        break
                    }

                    "weekly" -> if (productId.contains(billing.product_id)) {
                        addCreditCoin(billing.credit_coin)
                        billingPreference!!.setWeekly(true)
                        logEvent(
                            this,
                            "BILLING_PAGE_SUCCESSFULL_Billing_Weekly2"
                        )
                        Slave.IS_WEEKLY = billingPreference!!.isWeekly()
                        showSuccessDialog(billing.product_id)

                        break
                    }

                    "quarterly" -> if (productId.contains(billing.product_id)) {
                        addCreditCoin(billing.credit_coin)
                        logEvent(
                            this,
                            "BILLING_PAGE_SUCCESSFULL_Billing_Quarterly2"
                        )
                        billingPreference!!.setQuarterly(true)
                        Slave.IS_QUARTERLY = billingPreference!!.isQuarterly()
                        showSuccessDialog(billing.product_id)

                        break
                    }

                    "halfYear" -> if (productId.contains(billing.product_id)) {
                        addCreditCoin(billing.credit_coin)
                        logEvent(
                            this,
                            "BILLING_PAGE_SUCCESSFULL_Billing_HalfYear2"
                        )
                        billingPreference!!.setHalfYearly(true)
                        Slave.IS_HALF_YEARLY = billingPreference!!.isHalfYearly()
                        showSuccessDialog(billing.product_id)

                        break
                    }

                    "yearly" -> if (productId.contains(billing.product_id)) {
                        addCreditCoin(billing.credit_coin)
                        logEvent(
                            this,
                            "BILLING_PAGE_SUCCESSFULL_Billing_Yearly2"
                        )
                        billingPreference!!.setYearly(true)
                        Slave.IS_YEARLY = billingPreference!!.isYearly()
                        showSuccessDialog(billing.product_id)

                        break
                    }

                    "pro" -> if (productId.contains(billing.product_id)) {
                        // Unlike the five subscription tiers, the one-time "pro" product adds no
                        // credit coins.
                        billingPreference!!.setPro(true)
                        Slave.IS_PRO = billingPreference!!.isPro()
                        logEvent(
                            this,
                            "BILLING_PAGE_SUCCESSFULL_Billing_Pro2"
                        )
                        showSuccessDialog(billing.product_id)

                        break
                    }
                }
            }

            // Each product id in the purchase is reported as "Success", even one that matched no
            // plan above.
            for (ii in purchase.products) {
                reportPurchase(ii, "Success")
            }
        }
        Log.d(
            "InAppBillingManager",
            "onPurchasesUpdated: listener onPurchaseSuccess   "
        )
    }

    /**
     * Always logs the cancel event, but reports "UserCancel" only while an attempt started by
     * startPurchase is still pending.
     */
    override fun onBillingError(productId: String) {
        logBillingEvent(this, "user_can", analyticsSource, billingPageId)
        if (purchaseInProgress) {
            purchaseInProgress = false
            reportPurchase(productId, "UserCancel")
        }


    }


    /**
     * Failure path: each plan type present in the stored list has its flag cleared, not only the
     * product that failed. Example: a list with monthly and yearly plans and a yearly flag that
     * was true ends with both flags false.
     */
    override fun onPurchasesUpdated(purchases: ArrayList<String>) {
        for (billing in SlavePrefs.getBillingList()) {
            val billing_type: String? = billing.billing_type
            // Plans without a type are skipped, since the when needs a value to match against.
            if (billing_type == null) continue
            when (billing_type) {
                "monthly" -> {
                    billingPreference!!.setMonthly(false)
                    Slave.IS_MONTHLY = billingPreference!!.isMonthly()
                }
                "weekly" -> {
                    billingPreference!!.setWeekly(false)
                    Slave.IS_WEEKLY = billingPreference!!.isWeekly()
                }
                "quarterly" -> {
                    billingPreference!!.setQuarterly(false)
                    Slave.IS_QUARTERLY = billingPreference!!.isQuarterly()
                }
                "halfYear" -> {
                    billingPreference!!.setHalfYearly(false)
                    Slave.IS_HALF_YEARLY = billingPreference!!.isHalfYearly()
                }
                "yearly" -> {
                    billingPreference!!.setYearly(false)
                    Slave.IS_YEARLY = billingPreference!!.isYearly()
                }
                "pro" -> {
                    billingPreference!!.setPro(false)
                    Slave.IS_PRO = billingPreference!!.isPro()
                }
            }
        }
        logBillingEvent(
            this,
            "fa",
            analyticsSource,
            billingPageId
        )
        // Each product id received is reported as "Failed".
        for (purchase in purchases as ArrayList<String>) {
            reportPurchase(purchase, "Failed")
        }
        Log.d(
            "InAppBillingManager",
            "onPurchasesUpdated: listener onPurchaseFailed   "
        )
    }

    /**
     * Adds a plan's coin grant through GCMPreferences. An empty value, or a call before onCreate
     * has created gcmPreferences, does nothing. Any exception is swallowed so a failing coin
     * update cannot stop the success path, and the refresh callback is empty.
     */
    fun addCreditCoin(coinValue: String) {
        if (!coinValue.equals("")) {
            try {
                if (gcmPreferences != null) {
                    gcmPreferences!!.updateCoinValue(coinValue, "Purchase", "add",
                        object : CreditSystemCoinRefreshCallback {
                            override fun refreshCoin() {}
                        })
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Sends every status to the purchase report. When the experiment flag is "true" in any case it
     * also sends an experiment report carrying the page id and the stored experiment type, name
     * and variant. An "Attempt" status arms purchaseInProgress for onBillingError.
     */
    private fun reportPurchase(productId: String, status: String) {
        println("response INApp reporting calling purchase.." + status + "  " + SlavePrefs.getExperimentEnabled() + "  " + productId)
        if (status.equals("Attempt")) {
            this.purchaseInProgress = true
        }

        if (SlavePrefs.getExperimentEnabled() != null && SlavePrefs.getExperimentEnabled().equals("true", ignoreCase = true)) {
            EngineHandler(this).sendExperimentReport(
                productId,
                billingPageId,
                SlavePrefs.getExperimentType(),
                SlavePrefs.getExperimentName(),
                SlavePrefs.getExperimentVariant(),
                status
            )
        }
        EngineHandler(this).sendPurchaseReport(productId, status)
    }

    /**
     * The broadcast is limited to this app's package so only its own receivers see the exit.
     * RESULT_OK is set on every exit route, including back, continue-with-ads and after a
     * purchase.
     */
    private fun exitPage() {
        val i = Intent("com.exit.in.app.4")
        i.putExtra("exit_page", true)
        i.setPackage(packageName)
        sendBroadcast(i)
        setResult(RESULT_OK)


        // Removes the pending countdown tick so the runnable stops reposting itself after the
        // activity finishes.
        if (countDownRunnable != null && countDownHandler != null) countDownHandler!!.removeCallbacks(
            countDownRunnable!!
        )
        finish()
    }

    /**
     * Reports the attempt first, so purchaseInProgress is armed before any result can arrive. Type
     * "pro" (case-insensitive) launches a one-time INAPP product; every other type, including
     * "free", launches a SUBS product. The manager's productId is set before launch in both
     * branches.
     */
    private fun startPurchase(billing: Billing) {
        reportPurchase(billing.product_id, "Attempt")
        if (billing.billing_type.equals("pro", true)) {
            val products = ArrayList<Product>()
            products.add(
                Product.newBuilder()
                    .setProductId(billing.product_id)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            billingManager!!.productId = billing.product_id
            billingManager!!.launchPurchase(BillingClient.ProductType.INAPP, products, false)
        } else {
            val products = ArrayList<Product>()
            products.add(
                Product.newBuilder()
                    .setProductId(billing.product_id)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
            billingManager!!.productId = billing.product_id
            billingManager!!.launchPurchase(BillingClient.ProductType.SUBS, products, false)
        }
    }

    /**
     * For each plan type in the list, a user whose highest owned tier is monthly, weekly,
     * quarterly or halfYear gets an enabled "Upgrade Subscription" button; an owned yearly or pro
     * plan disables the button and greys it as "Subscribed". Later plans override earlier ones.
     * Example: IS_MONTHLY and IS_YEARLY both true: the monthly branch fails on IS_YEARLY and the
     * yearly branch disables the button.
     */
    private fun updateButtonState() {
        for (billing in SlavePrefs.getBillingList()) {
            val text_type: String? = billing.billing_type
            when (text_type) {
                "monthly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALF_YEARLY && !Slave.IS_QUARTERLY && Slave.IS_MONTHLY) {
                    subscribeButton!!.isEnabled = true
                    subscribeButton!!.text = "Upgrade Subscription"
                }

                "weekly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALF_YEARLY && !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY && Slave.IS_WEEKLY) {
                    subscribeButton!!.isEnabled = true
                    subscribeButton!!.text = "Upgrade Subscription"
                }

                "quarterly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALF_YEARLY && Slave.IS_QUARTERLY) {
                    subscribeButton!!.isEnabled = true
                    subscribeButton!!.text = "Upgrade Subscription"
                }

                "halfYear" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && Slave.IS_HALF_YEARLY) {
                    subscribeButton!!.isEnabled = true
                    subscribeButton!!.text = "Upgrade Subscription"
                }

                "yearly" -> if (Slave.IS_YEARLY) {
                    subscribeButton!!.isEnabled = false
                    subscribeButton!!.text = "Subscribed"
                    subscribeButton?.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_btn_grey))
                }

                "pro" -> if (Slave.IS_PRO) {
                    subscribeButton!!.isEnabled = false
                    subscribeButton!!.text = "Subscribed"
                    subscribeButton?.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_btn_grey))
                }
            }
        }
    }

    /**
     * exitPage already calls finish before super runs, so the broadcast and result are set on back
     * as well.
     */
    override fun onBackPressed() {
        exitPage()
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.button_Subscribe -> {
                logEvent(
                    this,
                    "FIREBASE_INAPP4_SUBBTN"
                )
                if (adapter != null) {
                    val selectedPosition: Int = adapter!!.selectedPosition
                    Log.d("BillingListActivity", "Test onViewClicked.... $selectedPosition")
                    // A negative selectedPosition means no row is selected yet.
                    if (selectedPosition < 0) {
                        Toast.makeText(this, "Please select any item", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        // Relies on adapter positions matching billingList indexes.
                        val billing: Billing = billingList[selectedPosition]
                        productOfferText = billing.product_offer_text
                        when (billing.billing_type) {
                            "monthly" -> if (!(Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALF_YEARLY || Slave.IS_QUARTERLY || Slave.IS_MONTHLY)) {
                                analyticsSource = "M"
                                logEvent(
                                    this,
                                    "BILLING_PAGE_ITEM_CLICK_MONTHLY"
                                )
                                startPurchase(billing)
                            } else {
                                Toast.makeText(
                                    this,
                                    "You are already a premium member",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            "weekly" -> if (!(Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALF_YEARLY || Slave.IS_QUARTERLY || Slave.IS_MONTHLY || Slave.IS_WEEKLY)) {
                                analyticsSource = "W"
                                logEvent(
                                    this,
                                    "BILLING_PAGE_ITEM_CLICK_WEEKLY"
                                )
                                startPurchase(billing)
                            } else {
                                Toast.makeText(
                                    this,
                                    "You are already a premium member",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            "quarterly" -> if (!(Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALF_YEARLY || Slave.IS_QUARTERLY)) {
                                analyticsSource = "Q"
                                logEvent(
                                    this,
                                    "BILLING_PAGE_ITEM_CLICK_QUARTERLY"
                                )
                                startPurchase(billing)
                            } else {
                                Toast.makeText(
                                    this,
                                    "You are already a premium member",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            "halfYear" -> if (!(Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALF_YEARLY)) {
                                analyticsSource = "HY"
                                logEvent(
                                    this,
                                    "BILLING_PAGE_ITEM_CLICK_FREE_HALFYEARLY"
                                )
                                startPurchase(billing)
                            } else {
                                Toast.makeText(
                                    this,
                                    "You are already a premium member",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            "yearly" -> if (!(Slave.IS_PRO || Slave.IS_YEARLY)) {
                                analyticsSource = "Y"
                                logEvent(
                                    this,
                                    "BILLING_PAGE_ITEM_CLICK_YEARLY"
                                )
                                startPurchase(billing)
                            } else {
                                Toast.makeText(
                                    this,
                                    "You are already a premium member",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            "pro" -> if (!Slave.IS_PRO) {
                                analyticsSource = "P"
                                logEvent(
                                    this,
                                    "BILLING_PAGE_ITEM_CLICK_PRO"
                                )
                                startPurchase(billing)
                            } else {
                                Toast.makeText(
                                    this,
                                    "You are already a premium member",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            "free" -> if (!Slave.hasPurchased(this)) {
                                analyticsSource = "F"
                                logEvent(
                                    this,
                                    "BILLING_PAGE_ITEM_CLICK_FREE"
                                )
                                startPurchase(billing)
                            } else {
                                Toast.makeText(
                                    this,
                                    "You are already a premium member",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }

            R.id.iv_back -> {
                logEvent(
                    this,
                    "BILLING_PAGE_EXIT2"
                )
                exitPage()
            }

            R.id.manage_subscriptions -> {
                logEvent(
                    this,
                    "FIREBASE_INAPP4_MANAGESUBS"
                )
                // Stops an app-open ad from showing when the user returns from the Play Store
                // subscriptions page.
                AppOpenAdsHandler.canShowAppOpenAd = false
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse("https://play.google.com/store/account/subscriptions")
                    startActivity(intent)
                } catch (e: Exception) {
                    Log.d("BillingListActivity", "Test openPlaystoreAccount.." + e.message)
                }
            }
            R.id.continueWithAdsText -> {
                logEvent(
                    this,
                    "BILLING_PAGE_CONTINUE_WITH_ADS"
                )
                exitPage()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Offline, the page exits before the layout or the billing manager exist; later lifecycle
        // calls use null-safe fields, so onResume skips caching because urlCacheManager is still
        // null.
        if (!Utils.isNetworkConnected(this)) {
            Utils.showToast(this, getString(R.string.billing_connection_not_available))
            exitPage()
            return
        }
        setContentView(R.layout.activity_billing_list_theme4)

        logEvent(
            this,
            "SHOW_BILLING_PAGE2"
        )
        val packageName = packageName
        val intent = intent
        if (intent != null) {
            intent.getBooleanExtra("isShowBackArrow", false)
            fromSplash = intent.getStringExtra("FromSplash")
            val sourceFragmentId = intent.getStringExtra("Billing_PageId")
            // Empty and missing ids both become "Unknown".
            billingPageId = if (sourceFragmentId == null || sourceFragmentId.isEmpty()
            ) "Unknown" else sourceFragmentId
        }

        progressBar = findViewById(R.id.progressBar)
        val planText = findViewById<TextView>(R.id.planText)
        urlCacheManager = UrlCacheManager(this)
        gcmPreferences = GCMPreferences(this)
        billingPreference = BillingPreference(this)
        billingList = SlavePrefs.getBillingList()
        SlavePrefs.getBillingPageData()
        trialDescText = findViewById(R.id.iap_trial_des)
        closeImage = findViewById(R.id.iv_back)
        manageSubsText = findViewById(R.id.manage_subscriptions)
        manageSubsText?.visibility = View.VISIBLE
        continueWithAdsText = findViewById(R.id.continueWithAdsText)

        // Adds the underline flag while keeping the text's existing paint flags.
        continueWithAdsText?.paintFlags =
            continueWithAdsText?.paintFlags!! or Paint.UNDERLINE_TEXT_FLAG
        videoView = findViewById(R.id.videoView)
        logoImage = findViewById(R.id.logoImage)
        val lottieView = findViewById<LottieAnimationView>(R.id.lottieView)
        val inappHeadingText = findViewById<TextView>(R.id.id_inapp_headingText)
        closeImage?.visibility = View.VISIBLE
        autoRenewSwitch = findViewById(R.id.autoRenewSwitch)
        autoRenewSwitch?.setOnCheckedChangeListener { _, isChecked ->
            // Inform BillingListAdapterTheme4 about the state change
            adapter?.setAutoRenewState(isChecked)
        }

        // Prevent user interaction if it's disabled
        autoRenewSwitch?.setOnTouchListener { _, event ->

            if (!allTrial) {
                Toast.makeText(
                    this,
                    "Trial offer available only for few plans",
                    Toast.LENGTH_SHORT
                ).show()
                // When the list is not mixed, returning true on ACTION_UP consumes the tap's
                // release so the switch cannot toggle; other touch events return false.
                event.action == MotionEvent.ACTION_UP // Return true to prevent interaction
            } else {
                false // Allow interaction if it's enabled
            }
        }


        // The countdown runs only when experiments are on (any case), the experiment type is
        // exactly "price" and countdown is exactly "true"; both of the last two checks are
        // case-sensitive.
        if (SlavePrefs.getExperimentEnabled() != null && SlavePrefs.getExperimentEnabled().equals(
                "true",
                ignoreCase = true
            ) && SlavePrefs.getExperimentType() != null && SlavePrefs.getExperimentType().equals(
                "price",
                ignoreCase = false
            ) && SlavePrefs.getCountdownEnabled() != null && (SlavePrefs.getCountdownEnabled().equals(
                "true",
                ignoreCase = false
            ))
        ) {
            // A handler with no looper argument binds to the looper of the thread that creates it,
            // the main thread here.
            countDownHandler = Handler()
            countDownRunnable = object : Runnable {
                override fun run() {
                    try {
                        if (countDownHandler != null) {
                            // The next tick is posted before any work, so an exception below does
                            // not stop the one-second loop.
                            countDownHandler!!.postDelayed(this, 1000)
                        }


                        val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                        val currentDate = Date()

                        // End time is stored as epoch milliseconds in a string; a null or
                        // non-numeric value throws and is caught below.
                        val endTime: Long = SlavePrefs.getCountdownEndTime()!!.toLong()
                        c.timeInMillis = endTime
                        if (currentDate.after(c.time)) {
                            if (countDownHandler != null && countDownRunnable != null) {
                                // Past the end time this removes the tick posted at the top of
                                // run, ending the loop.
                                countDownHandler!!.removeCallbacks(countDownRunnable!!)
                            }
                        } else {
                            // Example: 90,061,000 ms remaining splits into 1 day, 1 hour, 1 minute
                            // and 1 second through the division and remainder steps below.
                            val timerTimeStamp: Long = c.time.time - currentDate.time
                            val days = (timerTimeStamp / dayMillis)

                            val hours =
                                ((timerTimeStamp % dayMillis) / hourMillis)

                            val minutes =
                                ((timerTimeStamp % hourMillis) / minuteMillis)

                            val seconds =
                                ((timerTimeStamp % minuteMillis) / secondMillis)
                        }

                        println("printing inapp page experiment time current time $currentDate  endTime: ${SlavePrefs.getCountdownEndTime()}")

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        println("checking timer Exception..." + ex.message)
                    }
                }
            }


            // Posting with zero delay runs the first tick on the next loop pass, without waiting a
            // second.
            countDownHandler!!.postDelayed(countDownRunnable!!, 0)
        }

        var countDownSeconds = 0
        try {
            // A non-numeric continue delay leaves the value at 0, which takes the no-progress-bar
            // branches below.
            countDownSeconds = SlavePrefs.getContinueDelay().toInt()
        } catch (ignored: Exception) {
        }
        // Only a splash launch with a positive delay hides both exits and fills a progress bar
        // before the continue link appears.
        if (countDownSeconds > 0 && fromSplash == "true") {
            continueWithAdsText?.visibility = View.GONE
            closeImage?.visibility = View.GONE
            progressBar?.max = 1000 // Maximum progress (100%)
            progressBar?.progress = 0
            progressBar?.visibility = View.VISIBLE

            val startTime = System.currentTimeMillis()
            val handler = Handler(Looper.getMainLooper())

            handler.post(object : Runnable {
                override fun run() {
                    val currentTime = System.currentTimeMillis()
                    val progress =
                        (currentTime - startTime).toFloat() / (countDownSeconds * 1000)

                    if (progress < 1f) {
                        val progressValue =
                            (progress * 1000).toInt() // Scale to 1000 (100%)
                        progressBar?.progress = progressValue
                        // Reposts about every 16 ms until the fraction reaches 1.
                        handler.postDelayed(this, 16) // ~60 FPS
                    } else {
                        progressBar?.progress = 1000
                        progressBar?.visibility = View.GONE

                        // This branch is entered only when fromSplash is "true", so reaching full
                        // progress reveals the continue-with-ads link.
                        if (fromSplash.equals("true", ignoreCase = false)) {
                            closeImage?.visibility = View.GONE
                            continueWithAdsText?.visibility = View.VISIBLE
                        } else {
                            continueWithAdsText?.visibility = View.GONE
                            closeImage?.visibility = View.VISIBLE
                        }
                    }
                }
            })
        } else if (fromSplash.equals("true", ignoreCase = false)) {
            continueWithAdsText?.visibility = View.VISIBLE
            closeImage?.visibility = View.GONE
            progressBar?.visibility = View.GONE
        } else {
            continueWithAdsText?.visibility = View.GONE
            closeImage?.visibility = View.VISIBLE
            progressBar?.visibility = View.GONE
        }


        // Passing this activity both as context and as listener routes every billing result to the
        // callbacks above.
        billingManager = InAppBillingManager(this, this)
        subscribeButton = findViewById(R.id.button_Subscribe)

        subscribeButton?.setOnClickListener(this)
        continueWithAdsText?.setOnClickListener(this)
        closeImage?.setOnClickListener(this)
        manageSubsText?.setOnClickListener(this)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Nested scrolling is enabled two seconds after setup, and only on API levels above
        // Lollipop.
        Handler(mainLooper).postDelayed({
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                recyclerView.isNestedScrollingEnabled = true
            }
        }, 2000)

        SlavePrefs.getProductButtonText()



        // With no plans, no adapter is built and the subscribe tap does nothing, since onClick
        // checks for a null adapter.
        if (billingList.isNotEmpty()) {
            adapter = BillingListAdapterTheme4()
            adapter!!.context = this
            adapter!!.clickListener = this
            // The adapter is attached with an empty list, then given the real list and told to
            // redraw all rows.
            adapter!!.billingList = emptyList()
            recyclerView.setAdapter(adapter)
            adapter?.billingList = billingList
            adapter?.notifyDataSetChanged()

            // True only when the list mixes trial and non-trial plans
            allTrial =
                adapter?.billingList?.any { it.p_is_trial } == true &&
                        adapter?.billingList?.any { !it.p_is_trial } == true

            // When the plans are not a mix of trial and non-trial, the switch is forced off and
            // dimmed to half opacity; the touch listener above then blocks it.
            if (!allTrial) {
                autoRenewSwitch?.isChecked = false
                autoRenewSwitch?.alpha = 0.5f
            } else {
                autoRenewSwitch?.alpha = 1f
            }
        }

        val bannerAdsLayout = findViewById<LinearLayout>(R.id.ads_layout)
        // Adds the shared banner view to the ads layout; both ad-id callbacks are left empty.
        bannerAdsLayout.addView(
            AHandler.getInstance().getBannerView(
                this, "BillingListActvityTheme2",
                object : OnBannerAdsIdLoaded {
                    override fun onBannerAdsIdFound() {
                    }

                    override fun onBannerAdsIdNotFound() {
                    }
                })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * Caches the billing media URL on each resume and plays the cached file once the cache call
     * returns its path.
     */
    override fun onResume() {
        super.onResume()
        urlCacheManager?.cacheUrlAsync(
            SlavePrefs.getBillingMediaUrl().toString()
        ) { cachedPath ->
            videoView?.setVideoPath(cachedPath.toString())
            videoView?.start()
        }
    }



    /**
     * Same button logic as onItemClick, then fills the trial description for the plan at p.
     */
    override fun onItemRemoved(p: Int) {
        val billing: Billing = billingList[p]
        if (Slave.hasPurchased(this)) {
            updateButtonState()
        } else {
            subscribeButton!!.text = billing.button_text
        }

        if (!billing.iap_trial_des.isNullOrEmpty()) {
            // "#" marks where the product price is inserted into the trial text
            if (billing.iap_trial_des.contains("#")) {
                // Example: "Free for 3 days then # per month" with price "$4.99" splits into two
                // parts and becomes "Free for 3 days then $4.99 per month". The code reads indexes
                // 0 and 1, so text after the "#" is expected.
                var listOfStrings =
                    billing.iap_trial_des.split("#".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()

                trialDescText!!.text = ""
                // Html.fromHtml turns any HTML entities in the price into plain characters before
                // they are joined.
                val text = listOfStrings[0] + Html.fromHtml(billing.product_price)
                    .toString() + listOfStrings[1]
                trialDescText!!.text = text
            } else {
                trialDescText!!.text = billing.iap_trial_des
            }
        } else {
            // A null or empty description is set as is, clearing any earlier text.
            trialDescText!!.text = billing.iap_trial_des
        }
    }

    /**
     * Lets the adapter drive the switch; a null value counts as unchecked.
     */
    override fun onToggle(isChecked: Boolean?) {
        autoRenewSwitch?.isChecked = isChecked == true
    }

    /**
     * Builds a non-cancelable dialog with a transparent window background, so only its two buttons
     * can close it; each dismisses it and leaves the page. It is called once for each purchase
     * that matched a plan.
     */
    private fun showSuccessDialog(productId: String) {
        val dialog = Dialog(this, R.style.SuccessDialogTheme)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_billing_success)
        logEvent(
            this,
            "BILLING_AFTER_PURCHASE_SUCCESS2_" + productId
        )

        val acceptButton = dialog.findViewById<TextView>(R.id.text_congratulations)
        val congratulationsContentText = dialog.findViewById<TextView>(R.id.text_congratsDesc)
        // App name comes from the "_appName_3" preference, falling back to empty; any "#"
        // characters are removed before display.
        var appName = DataHubPreference(this).preferences.getString("_appName_3", "")!!
        if (appName.contains("#")) {
            appName = appName.replace("#", "")
        }
        acceptButton.text = Html.fromHtml(
            "<b>" + appName + "</b>" + " User,"
        )
        // Uses productOfferText from the last subscribe tap, so the dialog names the plan the user
        // chose.
        congratulationsContentText.text =
            Html.fromHtml("You have been upgraded to <b>" + productOfferText + "</b> successfully.")


        val btnAction = dialog.findViewById<LinearLayout>(R.id.btnAction)

        val btnCancel = dialog.findViewById<LinearLayout>(R.id.btnCancel)



        btnAction.setOnClickListener {
            dialog.dismiss()
            exitPage()
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
            exitPage()
        }
        dialog.show()
    }
    companion object {
        private const val ZERO = 0
    }
}
