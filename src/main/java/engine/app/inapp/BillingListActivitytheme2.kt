/*
 * Shows a paywall that lists subscription plans and premium features taken from SlavePrefs, lets
 * the user pick a plan, starts a Play Billing purchase through InAppBillingManager and records the
 * result. onCreate builds the views, an optional countdown, an optional timed progress bar that
 * holds back the close controls, and the two RecyclerView adapters; selection callbacks from the
 * plan adapter then update the action button and the trial text. onClick checks the Slave.IS_*
 * tier flags for the chosen plan type, sets planType and calls startPurchase, which reports
 * "Attempt" and launches the purchase flow. Results return through the InAppBillingListener
 * callbacks, which update BillingPreference and the Slave flags, credit coins, show a success
 * dialog and report the status, tagging analytics with planType and billingPageId. The exit paths
 * here go through closeWithResult, which stops the countdown and finishes with RESULT_OK.
 */
package engine.app.inapp

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

import engine.app.R
import engine.app.adshandler.AHandler
import engine.app.adshandler.EngineHandler
import engine.app.analytics.logEvent
import engine.app.analytics.logBillingEvent
import engine.app.creditsystem.CreditSystemCoinRefreshCallback
import engine.app.fcm.GCMPreferences
import engine.app.inapp.adaptor.BillingListAdapterTheme2
import engine.app.inapp.adaptor.BillingListPremiumAdapter
import engine.app.listener.InAppBillingListener
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.listener.RecyclerViewClickListener
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.Billing
import engine.app.server.v2.BillingPremium
import engine.app.server.v2.DataHubPreference
import engine.app.server.v2.Slave
import engine.app.server.v2.SlavePrefs
import engine.app.serviceprovider.Utils
import engine.app.utils.UrlCacheManager

import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Acts as the plan adapter's click listener, the click handler for the buttons and the billing
 * manager's result listener, so all UI and billing events arrive at this one instance.
 */
class BillingListActivitytheme2 : Activity(), RecyclerViewClickListener, View.OnClickListener,
    InAppBillingListener {

    /**
     * Countdown views; CountDownRunnable fills them once per second and hides them when the
     * countdown is switched off, has ended or throws.
     */
    private var timerLabel: TextView? = null
    private var hoursValue: TextView? = null
    private var hoursLabel: TextView? = null
    private var minutesValue: TextView? = null
    private var minutesLabel: TextView? = null
    private var secondsValue: TextView? = null
    private var secondsLabel: TextView? = null
    private var timerLayout: LinearLayout? = null
    /**
     * Set to true by reportPurchaseStatus on "Attempt" and cleared by onBillingError, so a cancel
     * is reported as "UserCancel" at most once per attempt.
     */
    private var awaitingPurchase: Boolean = false
    private var countdownTitle: TextView? = null
    private var paused: Boolean = false
    /**
     * While this bar is visible during the timed delay, onBackPressed ignores the back key.
     */
    private var progressBar: ProgressBar? = null
    /**
     * Downloads the logo, banner, animation and video files; each result comes back in a callback
     * with a local path, or null.
     */
    private var urlCache: UrlCacheManager? = null
    /**
     * Plan list from SlavePrefs; the positions passed by the plan adapter and its selectedPosition
     * index into this list.
     */
    private var billings: java.util.ArrayList<Billing>? = null
    /**
     * Premium feature rows shown in the second list; they are only displayed and are never
     * purchased from here.
     */
    private var premiumBillings: java.util.ArrayList<BillingPremium>? = null
    private var actionButton: Button? = null
    private var continueText: TextView? = null
    private var closeButton: ImageView? = null

    /**
     * Stays null when the plan list is null or empty, and then clicks on the action button do
     * nothing.
     */
    private var adapter: engine.app.inapp.adaptor.BillingListAdapterTheme2? = null

    private var trialDescView: TextView? = null
    private var billingManager: InAppBillingManager? = null
    private var billingPrefs: BillingPreference? = null
    /**
     * Copied from the chosen plan in onClick before the tier check and shown in bold in the
     * success dialog.
     */
    private var productOfferText: String? = null
    private var gcmPrefs: GCMPreferences? = null
    private var manageSubsView: TextView? = null
    private var videoView: VideoView? = null
    private var videoPlaceholder: ImageView? = null
    private var topBannerView: ImageView? = null
    private var logoView: ImageView? = null
    private var animationView: LottieAnimationView? = null
    /**
     * Compared with the string "true"; onCreate replaces the default with the "FromSplash" extra,
     * which may be null.
     */
    var fromSplash: String? = "false"
    /**
     * Sent with every purchase and experiment report; onCreate sets it to "Unknown" when the extra
     * is missing or empty.
     */
    var billingPageId: String = ""
    /**
     * Created only when the countdown is enabled; while it is null, closeWithResult and the
     * runnable skip their scheduling calls.
     */
    var handler: Handler? = null
    var countDownRunnable: CountDownRunnable? = null
    /**
     * Unit sizes for splitting the remaining countdown time; dayMillis works out to 86,400,000.
     */
    val secondMillis: Long = 1000
    val minuteMillis: Long = 60 * secondMillis
    val hourMillis: Long = 60 * minuteMillis
    val dayMillis: Long = 24 * hourMillis
    /**
     * Letter code of the plan the user last tried to buy (M, F, Q, Y, P, HY, W); it keeps "d"
     * until a purchase starts and is attached to the billing analytics events.
     */
    var planType: String = "d"

    /**
     * When the user already owns any purchase the button shows the tier state from
     * updateButtonState; otherwise it takes the chosen plan's button_text.
     */
    override fun onItemClick(position: Int, mView: View) {
        val selectedBilling = billings!![position]

        if (Slave.hasPurchased(this)) {
            updateButtonState()
        } else {
            actionButton!!.text = selectedBilling.button_text
        }
    }


    /**
     * Runs after a successful purchase. For each purchase, every saved plan is checked until one
     * lists a product of the purchase; that plan's coins are credited, its tier flag is stored and
     * mirrored, and the success dialog opens. The break ends the plan loop, so at most one plan is
     * applied per purchase. For example, a purchase of product "x" with a weekly plan for "x"
     * credits that plan's coins, sets IS_WEEKLY and shows one dialog.
     */
    override fun onProductsLoaded(purchases: java.util.ArrayList<Purchase>) {
        logBillingEvent(this, "su", planType, billingPageId)
        for (purchase2 in purchases) {
            val skus = purchase2.products
            val savedBillingPlans = SlavePrefs.getBillingList()
            logEvent(
                this,
                "BILLING_PAGE_SET_PURCHASEDATA2"
            )
            for (billing in savedBillingPlans) {
                // Plans without a billing_type are skipped, and types not listed below match
                // nothing.
                val billingType = billing.billing_type ?: continue
                when (billingType) {
                    "monthly" -> if (skus.contains(billing.product_id)) {
                        val coins = billing.credit_coin
                        addCreditCoin(coins)
                        logEvent(
                            this,
                            "BILLING_PAGE_SUCCESSFULL_Billing_Monthly2"
                        )
                        billingPrefs!!.setMonthly(true)
                        // The Slave flag is read back from the stored preference, so the in-memory
                        // copy matches what was saved.
                        Slave.IS_MONTHLY = billingPrefs!!.isMonthly()
                        // The product id is passed as the label appended to the success analytics
                        // event.
                        showSuccessDialog(billing.product_id)
                        break
                    }

                    "quarterly" -> if (skus.contains(billing.product_id)) {
                        val coins = billing.credit_coin
                        addCreditCoin(coins)
                        logEvent(
                            this,
                            "BILLING_PAGE_SUCCESSFULL_Billing_Quarterly2"
                        )
                        billingPrefs!!.setQuarterly(true)
                        Slave.IS_QUARTERLY = billingPrefs!!.isQuarterly()
                        showSuccessDialog(billing.product_id)
                        break
                    }

                    "yearly" -> if (skus.contains(billing.product_id)) {
                        val coins = billing.credit_coin
                        addCreditCoin(coins)
                        logEvent(
                            this,
                            "BILLING_PAGE_SUCCESSFULL_Billing_Yearly2"
                        )
                        billingPrefs!!.setYearly(true)
                        Slave.IS_YEARLY = billingPrefs!!.isYearly()
                        showSuccessDialog(billing.product_id)
                        break
                    }

                    "pro" -> if (skus.contains(billing.product_id)) {
                        billingPrefs!!.setPro(true)
                        Slave.IS_PRO = billingPrefs!!.isPro()
                        logEvent(
                            this,
                            "BILLING_PAGE_SUCCESSFULL_Billing_Pro2"
                        )
                        showSuccessDialog(billing.product_id)
                        break
                    }

                    "halfYear" -> if (skus.contains(billing.product_id)) {
                        val coins = billing.credit_coin
                        addCreditCoin(coins)
                        logEvent(
                            this,
                            "BILLING_PAGE_SUCCESSFULL_Billing_HalfYear2"
                        )
                        billingPrefs!!.setHalfYearly(true)
                        Slave.IS_HALF_YEARLY = billingPrefs!!.isHalfYearly()
                        showSuccessDialog(billing.product_id)
                        break
                    }

                    "weekly" -> if (skus.contains(billing.product_id)) {
                        val coins = billing.credit_coin
                        addCreditCoin(coins)
                        billingPrefs!!.setWeekly(true)
                        logEvent(
                            this,
                            "BILLING_PAGE_SUCCESSFULL_Billing_Weekly2"
                        )
                        Slave.IS_WEEKLY = billingPrefs!!.isWeekly()
                        showSuccessDialog(billing.product_id)
                        break
                    }
                }
            }


            // Every product in the purchase is reported as "Success", including products that
            // matched no saved plan.
            for (productId in purchase2.products) {

                reportPurchaseStatus(productId, "Success")


            }


        }
        Log.d(
            "InAppBillingManager",
            "onPurchasesUpdated: listener onPurchaseSuccess   "
        )
    }


    /**
     * The cancel event is logged on every call, but the status report is sent only while an
     * attempt is pending.
     */
    override fun onBillingError(productId: String) {

        logBillingEvent(this, "user_can", this.planType, billingPageId)

        if (awaitingPurchase) {
            awaitingPurchase = false
            reportPurchaseStatus(productId, "UserCancel")


        }
    }

    /**
     * Clears the stored flag and the Slave mirror for every plan type in the saved list, not only
     * for the failed products, then reports each failed id as "Failed". The failed-id list must be
     * non-null.
     */
    override fun onPurchasesUpdated(failedProductIds: java.util.ArrayList<String?>?) {

        for (b in SlavePrefs.getBillingList()) {

            val billingType = b.billing_type ?: continue
            when (billingType) {
                "monthly" -> {
                    billingPrefs!!.setMonthly(false)

                    Slave.IS_MONTHLY = billingPrefs!!.isMonthly()
                }

                "quarterly" -> {
                    billingPrefs!!.setQuarterly(false)
                    Slave.IS_QUARTERLY = billingPrefs!!.isQuarterly()
                }

                "yearly" -> {
                    billingPrefs!!.setYearly(false)
                    Slave.IS_YEARLY = billingPrefs!!.isYearly()
                }

                "pro" -> {
                    billingPrefs!!.setPro(false)
                    Slave.IS_PRO = billingPrefs!!.isPro()
                }

                "halfYear" -> {
                    billingPrefs!!.setHalfYearly(false)

                    Slave.IS_HALF_YEARLY = billingPrefs!!.isHalfYearly()
                }

                "weekly" -> {
                    billingPrefs!!.setWeekly(false)

                    Slave.IS_WEEKLY = billingPrefs!!.isWeekly()
                }
            }
        }
        logBillingEvent(this, "fa", this.planType, billingPageId)

        for (productId in failedProductIds!!) {

            reportPurchaseStatus(productId, "Failed")
        }
        Log.d(
            "InAppBillingManager",
            "onPurchasesUpdated: listener onPurchaseFailed   "
        )
    }

    /**
     * An empty coin value is ignored, any exception from the update is swallowed, and the refresh
     * callback does nothing, so the screen shows no coin change.
     */
    fun addCreditCoin(coinValue: String) {
        try {
            if (coinValue != "") {
                if (gcmPrefs != null) {
                    gcmPrefs!!.updateCoinValue(
                        coinValue,
                        "Purchase",
                        "add",
                        object : CreditSystemCoinRefreshCallback {
                            override fun refreshCoin() {
                            }
                        })
                }
            }
        } catch (ex: Exception) {
        }
    }


    /**
     * Called by the plan adapter when a plan is selected; it sets the button text as onItemClick
     * does and also fills the trial description.
     */
    override fun onItemRemoved(position: Int) {

        val selectedBilling = billings!![position]
        if (Slave.hasPurchased(this)) {
            updateButtonState()
        } else {
            actionButton!!.text = selectedBilling.button_text
        }

        // Takes the template path only when the description is non-empty and contains "#".
        if (selectedBilling.iap_trial_des != null && (selectedBilling.iap_trial_des
                ?: "").isNotEmpty() && selectedBilling.iap_trial_des?.contains("#") == true
        ) {


            // Extract snippets of text using regex
            val parts = selectedBilling.iap_trial_des!!.split("#".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            val part1 = parts[0]
            val part2 = Html.fromHtml(selectedBilling.product_price)
            val part3 = parts[1]

// Combine the parts
            val combinedText = "$part1$part2$part3"
            trialDescView!!.text = ""
            trialDescView!!.text = combinedText


        } else {
            // Without "#" the description is shown as it is; a null value leaves the view empty.
            trialDescView!!.text = selectedBilling.iap_trial_des
        }


    }

    override fun onItemPurchased(item: Billing, position: Int) {
        // not used for now
    }

    /**
     * Central status reporter. "Attempt" marks a pending purchase for onBillingError; the
     * experiment report goes out only when the experiment flag equals "true" ignoring case, and
     * the plain purchase report is sent on every call. Each call uses a new EngineHandler.
     */
    fun reportPurchaseStatus(skuId: String?, status: String?) {

        println("response INApp reporting calling purchase..$status  ${SlavePrefs.getExperimentEnabled()}  $skuId")

        if (status == "Attempt") {
            awaitingPurchase = true
        }

        if (SlavePrefs.getExperimentEnabled() != null && SlavePrefs.getExperimentEnabled().equals("true", ignoreCase = true)) {
            EngineHandler(this).sendExperimentReport(
                skuId,
                billingPageId,
                SlavePrefs.getExperimentType(),
                SlavePrefs.getExperimentName(),
                SlavePrefs.getExperimentVariant(),
                status
            )
        }

        EngineHandler(this).sendPurchaseReport(skuId, status)
    }

    /**
     * Removing the countdown callback stops the runnable from rescheduling itself on the handler
     * after the activity has finished.
     */
    private fun closeWithResult() {
        setResult(RESULT_OK)
        if (countDownRunnable != null && handler != null) handler!!.removeCallbacks(
            countDownRunnable!!
        )
        finish()
    }


    /**
     * Reports the attempt before launching, so a later cancel can be matched. A billing_type of
     * "pro" (any case) is bought as a one-time INAPP product; every other type, "free" included,
     * is bought as a SUBS subscription. The product id is stored on the manager before the launch.
     */
    fun startPurchase(b: Billing) {
        val sku = b.product_id
        reportPurchaseStatus(sku, "Attempt")
        if (b.billing_type.equals("pro", ignoreCase = true)) {


            val productList: MutableList<QueryProductDetailsParams.Product> =
                java.util.ArrayList()
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(b.product_id)
                .setProductType(BillingClient.ProductType.INAPP)
            productList.add(product.build())
            billingManager!!.productId = b.product_id
            billingManager!!.launchPurchase(BillingClient.ProductType.INAPP, productList, false)

        } else {
            val productList: MutableList<QueryProductDetailsParams.Product> =
                java.util.ArrayList()
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(b.product_id)
                .setProductType(BillingClient.ProductType.SUBS)
            productList.add(product.build())
            billingManager!!.productId = b.product_id
            billingManager!!.launchPurchase(BillingClient.ProductType.SUBS, productList, false)
        }
    }


    /**
     * Shows the current tier on the action button. For each plan type present in the saved list it
     * checks the flags in the order pro, yearly, halfYear, quarterly, monthly, weekly: pro or
     * yearly ownership disables the button with "Subscribed" and a grey background, while a lower
     * tier enables "Upgrade Subscription" only when no higher tier is owned. With IS_MONTHLY and
     * IS_YEARLY both true, the monthly branch is skipped and the yearly branch disables the
     * button. A plan later in the list can overwrite an earlier text.
     */
    fun updateButtonState() {
        for (b2 in SlavePrefs.getBillingList()) {
            val billingType = b2.billing_type ?: continue

            when (billingType) {

                "monthly" -> {
                    if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALF_YEARLY &&
                        !Slave.IS_QUARTERLY && Slave.IS_MONTHLY
                    ) {
                        actionButton!!.isEnabled = true
                        actionButton!!.setText("Upgrade Subscription")
                    }
                }

                "quarterly" -> {
                    if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALF_YEARLY &&
                        Slave.IS_QUARTERLY
                    ) {
                        actionButton!!.isEnabled = true
                        actionButton!!.setText("Upgrade Subscription")
                    }
                }

                "yearly" -> {
                    if (Slave.IS_YEARLY) {
                        actionButton!!.isEnabled = false
                        actionButton!!.setText("Subscribed")
                        actionButton?.background = resources.getDrawable(R.drawable.bg_btn_grey)
                    }
                }

                "pro" -> {
                    if (Slave.IS_PRO) {
                        actionButton!!.isEnabled = false
                        actionButton!!.setText("Subscribed")
                        actionButton?.background = resources.getDrawable(R.drawable.bg_btn_grey)
                    }
                }

                "halfYear" -> {
                    if (!Slave.IS_PRO && !Slave.IS_YEARLY && Slave.IS_HALF_YEARLY) {
                        actionButton!!.isEnabled = true
                        actionButton!!.setText("Upgrade Subscription")
                    }
                }

                "weekly" -> {
                    if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALF_YEARLY &&
                        !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY && Slave.IS_WEEKLY
                    ) {
                        actionButton!!.isEnabled = true
                        actionButton!!.setText("Upgrade Subscription")
                    }
                }
            }
        }

    }


    override fun onToggle(checked: Boolean?) {
        // not used for now
    }

    /**
     * Non-cancelable, so only the two buttons close it; both dismiss the dialog and leave the
     * screen through closeWithResult.
     */
    private fun showSuccessDialog(plantype: String) {
        val dialog: Dialog = Dialog(this, R.style.dialogueBoxTheme)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.billing_success_after_dialog_first)

        logEvent(this, "BILLING_AFTER_PURCHASE_SUCCESS2_" + plantype)
        val greeting: TextView = dialog.findViewById(R.id.greeting)
        val description: TextView = dialog.findViewById(R.id.description)

        // App name from shared preferences, with every "#" removed: "My#App" becomes "MyApp". Both
        // strings below are parsed as HTML to render the bold parts.
        val appName = DataHubPreference(this@BillingListActivitytheme2).preferences
            .getString("_appName_3", "")!!


        val sAppName = if (appName.contains("#")) {
            appName.replace(
                "#",
                ""
            )
        } else {
            appName
        }

        greeting.text = Html.fromHtml("<b>$sAppName</b> User,")
        description.text = Html.fromHtml("You have been upgraded to <b>$productOfferText</b> successfully.")
        val trialButton: LinearLayout = dialog.findViewById(R.id.trial_button)
        val okButton: LinearLayout = dialog.findViewById(R.id.ok_button)
        trialButton.setOnClickListener {
            dialog.dismiss()
            closeWithResult()
        }
        okButton.setOnClickListener {
            dialog.dismiss()
            closeWithResult()
        }
        dialog.show()
    }

    /**
     * Swaps the placeholder for the video view and loops playback once the player is prepared; the
     * info listener returns false so the player still handles the event itself.
     */
    fun playVideo(url: String) {
        videoView?.visibility = View.VISIBLE
        videoPlaceholder?.visibility = View.GONE
        val uri = Uri.parse(url)
        videoView?.setVideoURI(uri)
        videoView?.setOnPreparedListener { mp ->
            mp.isLooping = true
            videoView?.start()
        }
        videoView?.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) videoPlaceholder?.visibility = View.GONE
            false
        }
    }

    /**
     * Back does nothing while the delay progress bar is showing; otherwise the result is set and
     * the activity finishes.
     */
    override fun onBackPressed() {
        if (progressBar != null && progressBar!!.visibility == View.VISIBLE) {
            return
        }
        closeWithResult()
        super.onBackPressed()
    }


    /**
     * Dispatches on the clicked view id: the action button buys, continue and close leave the
     * screen, and manage-subs opens the store's subscription page.
     */
    override fun onClick(view: View) {


        val vId = view.id
        if (vId == R.id.btnAction) {
            logEvent(this, "BILLING_PAGE_ATTEMPT_SUBS_BTN_CLICK2")
            if (adapter != null) {
                // The plan to buy is the adapter's current selection, not the item from the last
                // click callback.
                val selectedPosition = adapter!!.selectedPosition
                val item = billings!![selectedPosition]
                productOfferText = item.product_offer_text
                // A plan type is offered only when no equal or higher tier is owned. For example,
                // with only IS_MONTHLY set, quarterly goes ahead with planType "Q", while monthly
                // and weekly show the "already a premium member" toast. "free" requires no
                // purchase at all. Unknown types do nothing.
                when (item!!.billing_type) {
                    "monthly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALF_YEARLY &&
                        !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY
                    ) {
                        planType = "M"
                        logEvent(this, "BILLING_PAGE_ITEM_CLICK_MONTHLY")
                        startPurchase(item)
                    } else {
                        Toast.makeText(
                            this@BillingListActivitytheme2,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    "free" -> if (!Slave.hasPurchased(this@BillingListActivitytheme2)) {
                        planType = "F"
                        logEvent(
                            this@BillingListActivitytheme2,
                            "BILLING_PAGE_ITEM_CLICK_FREE"
                        )
                        startPurchase(item)
                    } else {
                        Toast.makeText(
                            this@BillingListActivitytheme2,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    "quarterly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALF_YEARLY &&
                        !Slave.IS_QUARTERLY
                    ) {
                        planType = "Q"
                        logEvent(
                            this@BillingListActivitytheme2,
                            "BILLING_PAGE_ITEM_CLICK_QUARTERLY"
                        )
                        startPurchase(item)
                    } else {
                        Toast.makeText(
                            this@BillingListActivitytheme2,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    "yearly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY) {
                        planType = "Y"
                        logEvent(
                            this@BillingListActivitytheme2,
                            "BILLING_PAGE_ITEM_CLICK_YEARLY"
                        )
                        startPurchase(item)
                    } else {
                        Toast.makeText(
                            this@BillingListActivitytheme2,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    "pro" -> if (!Slave.IS_PRO) {
                        planType = "P"
                        logEvent(
                            this@BillingListActivitytheme2,
                            "BILLING_PAGE_ITEM_CLICK_PRO"
                        )
                        startPurchase(item)
                    } else {
                        Toast.makeText(
                            this@BillingListActivitytheme2,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    "halfYear" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALF_YEARLY) {
                        planType = "HY"
                        logEvent(
                            this@BillingListActivitytheme2,
                            "BILLING_PAGE_ITEM_CLICK_FREE_HALFYEARLY"
                        )
                        startPurchase(item)
                    } else {
                        Toast.makeText(
                            this@BillingListActivitytheme2,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    "weekly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALF_YEARLY &&
                        !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY && !Slave.IS_WEEKLY
                    ) {
                        planType = "W"
                        logEvent(
                            this@BillingListActivitytheme2,
                            "BILLING_PAGE_ITEM_CLICK_WEEKLY"
                        )
                        startPurchase(item)
                    } else {
                        Toast.makeText(
                            this@BillingListActivitytheme2,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        } else if (vId == R.id.tvCloseDescription) {
            logEvent(
                this@BillingListActivitytheme2,
                "BILLING_PAGE_CONTINUE_WITH_ADS2"
            )
            closeWithResult()
        } else if (vId == R.id.tvManageSubs) {
            logEvent(
                this@BillingListActivitytheme2,
                "BILLING_MANAGE_SUBS_CLICK2"
            )
            // The app-open-ad flag is switched off before the user leaves for the store page.
            AppOpenAdsHandler.canShowAppOpenAd = false
            try {
                val intent = Intent(
                    "android.intent.action.VIEW", Uri.parse(
                        "https://play.google.com/store/account/subscriptions"
                    )
                )
                startActivity(intent)
            } catch (ex: Exception) {
                Log.d("BillingListActivity", "Test openPlaystoreAccount.." + ex.message)
            }
        } else if (vId == R.id.imgClose) {
            logEvent(
                this@BillingListActivitytheme2,
                "BILLING_PAGE_EXIT2"
            )
            closeWithResult()
        }

    }


    /**
     * Builds the whole screen. Without a network connection it shows a toast and closes before any
     * layout is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Utils.isNetworkConnected(this@BillingListActivitytheme2)) {
            Utils.showToast(this@BillingListActivitytheme2, getString(R.string.no_internet))
            closeWithResult()
            return
        }

        setContentView(R.layout.activity_add_billing)
        logEvent(
            this@BillingListActivitytheme2,
            "SHOW_BILLING_PAGE2"
        )
        packageName
        if (intent != null) {
            val showBackArrow = intent.getBooleanExtra("isShowBackArrow", false)
            fromSplash = intent.getStringExtra("FromSplash")
            val pageId = intent.getStringExtra("Billing_PageId")
            // Missing or empty page ids fall back to "Unknown" so the reports always carry a
            // value.
            billingPageId =
                if (pageId == null || pageId == "" || pageId.isEmpty()) "Unknown" else pageId
        }

        timerLabel = findViewById(R.id.timelabel)
        timerLayout = findViewById(R.id.timelayout)
        hoursValue = findViewById(R.id.hh)
        hoursLabel = findViewById(R.id.hh1)
        minutesValue = findViewById(R.id.mm)
        minutesLabel = findViewById(R.id.mm1)
        secondsValue = findViewById(R.id.ss)
        secondsLabel = findViewById(R.id.ss1)
        countdownTitle = findViewById(R.id.tvCountdownTitle)
        progressBar = findViewById(R.id.pbPurchaseInProgress)
        urlCache = UrlCacheManager(this)
        gcmPrefs = GCMPreferences(this@BillingListActivitytheme2)

        billingPrefs = BillingPreference(this@BillingListActivitytheme2)
        billings = SlavePrefs.getBillingList()
        premiumBillings = SlavePrefs.getPremiumFeatureList()
        trialDescView = findViewById(R.id.tvTrialDesc)
        closeButton = findViewById(R.id.imgClose)
        manageSubsView = findViewById(R.id.tvManageSubs)

        if (manageSubsView != null) {
            manageSubsView?.setVisibility(View.VISIBLE)
        }
        continueText = findViewById(R.id.tvCloseDescription)
        continueText?.setPaintFlags(continueText!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        videoView = findViewById(R.id.videoVaultTool)
        videoPlaceholder = findViewById(R.id.imgVideoPlaceholder)
        topBannerView = findViewById(R.id.imgBanner)
        logoView = findViewById(R.id.imgLogo)
        animationView = findViewById(R.id.imgPerfume)
        val headerTextView = findViewById<TextView>(R.id.tvHeaderMsg)
        val headerLayout: LinearLayout = findViewById(R.id.layEventMsg)

        // Initial control visibility; the delay logic further down sets these views again.
        if (fromSplash == "true") {
            continueText?.visibility = View.VISIBLE
        } else {
            continueText?.visibility = View.GONE
            closeButton?.visibility = View.VISIBLE
        }
        countdownTitle?.text = SlavePrefs.getCountdownTitle()

        // The header message is shown only when it is non-empty.
        if (SlavePrefs.getHeaderMessage() != null && SlavePrefs.getHeaderMessage().length != 0) {
            headerTextView.visibility = View.VISIBLE
            headerTextView.text = SlavePrefs.getHeaderMessage()
        } else {
            headerTextView.visibility = View.GONE
        }
        // The logo is cached and loaded from the local file; a null path leaves the image
        // unchanged.
        if (urlCache != null) {
            val logoUrl = SlavePrefs.getLogoUrl()!!
            urlCache!!.cacheUrlAsync(logoUrl) { path ->
                if (path != null) logoView?.setImageURI(Uri.fromFile(File(path)))
            }
        }

        // The top banner is shown and loaded only when its URL is non-empty, and hidden otherwise.
        if (SlavePrefs.getTopBannerUrl() != null && SlavePrefs.getTopBannerUrl().length != 0) {
            topBannerView?.visibility = View.VISIBLE


            if (urlCache != null) {
                val bannerUrl = SlavePrefs.getTopBannerUrl()!!
                urlCache!!.cacheUrlAsync(bannerUrl) { path ->
                    if (path != null) topBannerView?.setImageURI(Uri.fromFile(File(path)))
                }
            }
        } else {
            Log.d("BillingListActivitytheme2", "Android 15 onSetTopBanner : ")
            topBannerView?.visibility = View.GONE
        }
        // The Lottie animation is read from the cached file stream, with the path used as its
        // cache key, and starts once loaded.
        if (urlCache != null) {
            val perfumeSplashUrl = SlavePrefs.getAnimationUrl()!!
            urlCache!!.cacheUrlAsync(perfumeSplashUrl) { path ->
                if (path != null) {
                    animationView?.setAnimation(File(path).inputStream(), path)
                    animationView?.playAnimation()
                }
            }
        }
        // The countdown runs only when the experiment flag is "true" (any case), the experiment
        // type is exactly "price" and the countdown flag is exactly "true". It starts with no
        // delay and then reposts itself every second.
        if ((SlavePrefs.getExperimentEnabled() != null && SlavePrefs.getExperimentEnabled().equals("true", ignoreCase = true)) &&
            (SlavePrefs.getExperimentType() != null && SlavePrefs.getExperimentType()
                .equals("price")) &&
            (SlavePrefs.getCountdownEnabled() != null && SlavePrefs.getCountdownEnabled()
                .equals("true"))
        ) {
            handler = Handler()
            countDownRunnable = CountDownRunnable(this@BillingListActivitytheme2)
            handler!!.postDelayed(countDownRunnable!!, 0)
        } else {
            timerLabel?.visibility = View.GONE
            timerLayout?.visibility = View.GONE
        }

        // The continue delay is in seconds; a null or non-numeric value leaves it at 0, which
        // turns the timed delay off.
        var splashDuration = 0
        try {
            splashDuration = Integer.parseInt(SlavePrefs.getContinueDelay()!!)
        } catch (ex: java.lang.Exception) {
        }

        // From the splash with a positive delay, both exit controls stay hidden while the bar
        // fills on a 0–1000 scale about every 16 ms. With a 5-second delay, 2,500 ms elapsed gives
        // 0.5, so progress 500. Once it is full, the bar hides and the exit control for the launch
        // source appears.
        if (splashDuration > 0 && fromSplash == "true") {

            continueText?.visibility = View.GONE
            closeButton?.visibility = View.GONE
            progressBar?.max = 1000
            progressBar?.progress = 0
            progressBar?.visibility = View.VISIBLE
            val startTime = System.currentTimeMillis()
            val duration = splashDuration
            val handler = Handler(Looper.getMainLooper())
            // Fills the progress bar over the delay, then reveals the continue/close control
            handler.post(object : Runnable {
                override fun run() {
                    val elapsedTime = System.currentTimeMillis() - startTime
                    val progress = elapsedTime / (duration * 1000f)

                    if (progress < 1f) {
                        progressBar?.progress = (progress * 1000).toInt()
                        handler.postDelayed(this, 16)
                    } else {
                        progressBar?.progress = 1000
                        progressBar?.visibility = View.GONE
                        if (fromSplash == "true") {
                            continueText?.visibility = View.VISIBLE
                            closeButton?.visibility = View.GONE
                        } else {
                            continueText?.visibility = View.GONE
                            closeButton?.visibility = View.VISIBLE
                        }
                    }
                }
            })
        } else {
            // With no delay the matching exit control is shown right away and the bar stays
            // hidden.
            if (fromSplash == "true") {
                continueText?.visibility = View.VISIBLE
                closeButton?.visibility = View.GONE
            } else {
                continueText?.visibility = View.GONE
                closeButton?.visibility = View.VISIBLE
            }

            progressBar?.visibility = View.GONE
        }

        // This activity is passed as both context and listener, so billing results arrive in the
        // callbacks above.
        billingManager =
            InAppBillingManager(this@BillingListActivitytheme2, this@BillingListActivitytheme2)
        actionButton = findViewById(R.id.btnAction)
        // Users who already own a purchase get the alternate continue label, and the continue link
        // is hidden.
        if (Slave.hasPurchased(this)) {
            continueText!!.text = getResources().getString(R.string.continue_free)
            continueText!!.visibility = View.GONE
        } else {
            continueText!!.text = getResources().getString(R.string.continue_basic)
        }

        actionButton?.setOnClickListener(this)
        continueText?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
        manageSubsView?.setOnClickListener(this)

        // rv_items holds the selectable plan list; nested scrolling is turned on only after a
        // 2-second delay.
        val rvFeatures = findViewById<RecyclerView>(R.id.rv_items)
        rvFeatures.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        Handler().postDelayed({
            rvFeatures.isNestedScrollingEnabled = true
        }, 2000.toLong())

        SlavePrefs.getProductOfferText()

        // rv_premium_items shows the premium feature rows, and the event header container is
        // hidden.
        val rvPlans = findViewById<RecyclerView>(R.id.rv_premium_items)
        rvPlans.visibility = View.VISIBLE
        headerLayout.visibility = View.GONE
        rvPlans.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        if (premiumBillings != null && (premiumBillings!!.size > 0)) {
            val adapter = BillingListPremiumAdapter(this, premiumBillings!!)
            rvPlans.adapter = adapter
        }

        // The plan adapter is stored in the field so onClick can read selectedPosition; it reports
        // clicks back to this activity.
        if (billings != null && billings!!.size > 0) {
            val adapter = engine.app.inapp.adaptor.BillingListAdapterTheme2()
            adapter.context = this@BillingListActivitytheme2
            adapter.items = billings!!
            adapter.clickListener = this@BillingListActivitytheme2
            this.adapter = adapter

            rvFeatures.adapter = this.adapter
        }

        // A banner ad view is added to the bottom container; both id callbacks are empty.
        val bannerLayout = findViewById<LinearLayout>(R.id.ad_view_container)
        bannerLayout.addView(
            AHandler.getInstance().getBannerView(
                this,
                "BillingListActvityTheme2",
                object : OnBannerAdsIdLoaded {
                    override fun onBannerAdsIdFound() {

                    }

                    override fun onBannerAdsIdNotFound() {
                    }
                })
        )
    }


    public override fun onDestroy() {
        super.onDestroy()
    }

    public override fun onPause() {
        super.onPause()
        // Recorded on every pause.
        paused = true
    }

    /**
     * On each resume the file cached for SlavePrefs.getLogoUrl() is handed to playVideo; a null
     * path skips playback.
     */
    public override fun onResume() {
        super.onResume()
        if (urlCache != null) {
            urlCache!!.cacheUrlAsync(SlavePrefs.getLogoUrl().toString()) { path ->
                if (path != null) playVideo(path)
            }
        }
    }

    /**
     * Ticks once per second on the activity's handler. The next tick is posted first, so an
     * exception later in run still leaves the next tick scheduled, and the timer is hidden again
     * each second.
     */
    inner class CountDownRunnable(private val activity: BillingListActivitytheme2) : Runnable {
        override fun run() {


            try {
                if (activity.handler != null) {
                    activity.handler!!.postDelayed(this, 1000)
                }

                var currentTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                val endTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                val currentDate = Date()


                // The end time is read as epoch milliseconds, and the current Date is compared
                // against it.
                endTime.setTimeInMillis(SlavePrefs.getCountdownEndTime()!!.toLong())
                if (!currentDate.after(endTime.getTime())) {
                    activity.timerLayout?.visibility = View.VISIBLE
                    activity.timerLabel?.visibility = View.VISIBLE
                    activity.timerLayout?.visibility = View.VISIBLE
                    // Remaining time in milliseconds, split into days, hours, minutes and seconds
                    // by the unit constants. For 90,061,000 ms: 1 day, then 3,661,000 ms gives 1
                    // hour, then 61,000 ms gives 1 minute and 1 second.
                    val secondsLeft = (endTime.getTime().getTime() - currentDate.getTime())
                    val days = secondsLeft / activity.dayMillis
                    val remainingDays = secondsLeft % activity.dayMillis
                    val hours = remainingDays / activity.hourMillis
                    val remainingHours = remainingDays % activity.hourMillis
                    val minutes = remainingHours / activity.minuteMillis
                    val remainingMinutes = remainingHours % activity.minuteMillis
                    val seconds = remainingMinutes / activity.secondMillis
                    var totalHours = hours
                    // Days are folded into the hour field because the layout has no day field, so
                    // the example above shows 25 HRS :01 MIN :01 SEC.
                    if (days.toInt() > 0) {
                        totalHours += days * 24
                    }

                    activity.hoursValue?.text = String.format("%02d", totalHours)
                    activity.hoursLabel?.text = "HRS"
                    activity.minutesValue?.text = ":" + String.format("%02d", minutes)
                    activity.minutesLabel?.text = "MIN"
                    activity.secondsValue?.text = ":" + String.format("%02d", seconds)
                    activity.secondsLabel?.text = "SEC"
                } else {
                    activity.timerLayout?.visibility = View.GONE
                    activity.timerLabel?.visibility = View.GONE
                    if (activity.countDownRunnable != null && activity.handler != null) activity.handler!!.removeCallbacks(
                        activity.countDownRunnable!!
                    )
                }

                println("printing inapp page experiment time current time $currentDate  endTime: ${SlavePrefs.getCountdownEndTime()}")

            } catch (ex: Exception) {
                ex.printStackTrace()

                activity.timerLabel?.visibility = View.GONE
                activity.timerLayout?.visibility = View.GONE
                println("checking timer Exception..." + ex.message)
            }
        }
    }

    companion object {
        @JvmField
        val zeroValue: Int = 0
    }

}
