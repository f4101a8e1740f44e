/*
 * Shows the stored plans as a list, lets the user pick a row and buy that plan through
 * InAppBillingManager, then records what was bought. Tapping a row sets the action button text and
 * the trial line. The action button checks the chosen plan against the owned flags, reports an
 * attempt and starts the purchase. InAppBillingManager answers through onProductsLoaded,
 * onPurchasesUpdated or onBillingError, which log the outcome, report it for each product id and
 * update BillingPreference and the Slave flags. The close and continue buttons, the back key, a
 * matched purchase and a missing network at start all set RESULT_OK and finish.
 */
package engine.app.inapp

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

import engine.app.R
import engine.app.adshandler.AHandler
import engine.app.adshandler.EngineHandler
import engine.app.analytics.logBillingEvent
import engine.app.analytics.logEvent
import engine.app.creditsystem.CreditSystemCoinRefreshCallback
import engine.app.fcm.GCMPreferences
import engine.app.inapp.adaptor.BillingListAdaptertheme1
import engine.app.listener.InAppBillingListener
import engine.app.listener.RecyclerViewClickListener
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave
import engine.app.server.v2.SlavePrefs
import engine.app.serviceprovider.Utils

/**
 * The default plan screen: the stored plans as theme1 rows, bought through Play Billing on the
 * engine of theme2 (its layout, without the countdown, header and video parts).
 */
open class BillingListActivitytheme1 : Activity(), RecyclerViewClickListener, View.OnClickListener,
    InAppBillingListener {

    private var billings: ArrayList<Billing> = ArrayList()
    private var adapter: BillingListAdaptertheme1? = null
    private var billingManager: InAppBillingManager? = null
    private var billingPrefs: BillingPreference? = null
    private var gcmPrefs: GCMPreferences? = null
    private var actionButton: Button? = null
    private var trialDescView: TextView? = null
    /**
     * Set by the Attempt report and cleared by the first cancel after it, so a cancel is reported
     * as UserCancel at most once per attempt.
     */
    private var awaitingPurchase = false
    var fromSplash: String? = "false"
    var billingPageId: String = ""
    /**
     * Short plan code from PLAN_TYPES that is sent with each billing log event; it stays "d" until
     * a buyable plan is chosen.
     */
    var planType: String = "d"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Utils.isNetworkConnected(this)) {
            Utils.showToast(this, getString(R.string.no_internet))
            closeWithResult()
            return
        }
        setContentView(R.layout.activity_add_billing)
        logEvent(this, "SHOW_BILLING_PAGE1")
        fromSplash = intent.getStringExtra("FromSplash")
        val pageId = intent.getStringExtra("Billing_PageId")
        // A missing or empty Billing_PageId extra becomes "Unknown", and the billing logs and
        // experiment reports then carry that value.
        billingPageId = if (pageId.isNullOrEmpty()) "Unknown" else pageId
        // Hides the countdown labels and the progress bar of the shared layout, which this screen
        // does not use.
        for (id in intArrayOf(R.id.timelabel, R.id.timelayout, R.id.pbPurchaseInProgress)) {
            findViewById<View>(id).visibility = View.GONE
        }

        gcmPrefs = GCMPreferences(this)
        billingPrefs = BillingPreference(this)
        billingManager = InAppBillingManager(this, this)
        billings = SlavePrefs.getBillingList()
        trialDescView = findViewById(R.id.tvTrialDesc)
        actionButton = findViewById(R.id.btnAction)
        val continueText = findViewById<TextView>(R.id.tvCloseDescription)
        val closeButton = findViewById<View>(R.id.imgClose)
        continueText.paintFlags = continueText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        continueText.text = getString(if (Slave.hasPurchased(this)) R.string.continue_free else R.string.continue_basic)
        // Only the exact string "true" in the FromSplash extra shows the continue text in place of
        // the close icon; null or any other value shows the close icon.
        continueText.visibility = if (fromSplash == "true") View.VISIBLE else View.GONE
        closeButton.visibility = if (fromSplash == "true") View.GONE else View.VISIBLE
        for (v in listOf(actionButton!!, continueText, closeButton, findViewById(R.id.tvManageSubs))) {
            v.setOnClickListener(this)
        }

        val rvPlans = findViewById<RecyclerView>(R.id.rv_items)
        rvPlans.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // With an empty list no adapter is set, so adapter stays null and the action button
        // returns without doing anything.
        if (billings.size > 0) {
            adapter = BillingListAdaptertheme1(this, billings, this)
            rvPlans.adapter = adapter
        }

        findViewById<LinearLayout>(R.id.ad_view_container)
            .addView(AHandler.getInstance().getBannerView(this, "BillingListActivitytheme1"))
    }

    /** The adapter's selected row: its button text and trial line ("#" stands for the price). */
    override fun onItemClick(position: Int, mView: View) {
        // Html.fromHtml turns the price's markup into plain text, which then replaces each "#".
        // For example, the trial line "3 days free, then # a week" with the price "$1.99" becomes
        // "3 days free, then $1.99 a week". A null trial line gives empty text.
        val item = billings[position]
        actionButton!!.text = item.button_text
        trialDescView!!.text = (item.iap_trial_des ?: "").replace("#", Html.fromHtml(item.product_price).toString())
    }

    override fun onItemRemoved(position: Int) {
        // the row itself marks the plan already owned
    }

    override fun onItemPurchased(item: Billing, position: Int) {
        // not used for now
    }

    override fun onToggle(checked: Boolean?) {
        // not used for now
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnAction -> {
                logEvent(this, "BILLING_PAGE_ATTEMPT_SUBS_BTN_CLICK1")
                // Returns when there is no adapter or when the selected position lies outside the
                // list.
                val item = billings.getOrNull(adapter?.selectedPosition ?: return) ?: return
                val type = item.billing_type ?: return
                // Any type other than "free" and the six plans is ignored.
                if (type != "free" && type !in PLANS) return
                // A plan is bought only above every plan owned; "free" only while nothing is owned
                val buyable = if (type == "free") !Slave.hasPurchased(this) else
                    PLANS.indexOf(type) > ownedPlans().lastIndexOf(true)
                // With monthly owned, ownedPlans().lastIndexOf(true) is 1, so yearly (index 4) can
                // be bought and weekly (index 0) cannot; with nothing owned the value is -1, so
                // every plan passes.
                if (buyable) {
                    // Every type that reaches here is a key of PLAN_TYPES, so the lookup is never
                    // null.
                    planType = PLAN_TYPES[type]!!
                    logEvent(this, "BILLING_PAGE_ITEM_CLICK_" + type.uppercase())
                    startPurchase(item)
                } else {
                    Toast.makeText(this, R.string.billing_already_premium, Toast.LENGTH_SHORT).show()
                }
            }

            R.id.tvCloseDescription, R.id.imgClose -> {
                logEvent(this, "BILLING_PAGE_EXIT1")
                closeWithResult()
            }

            R.id.tvManageSubs -> {
                // Cleared before the store page opens; if no app can open the link, the tap does
                // nothing.
                AppOpenAdsHandler.canShowAppOpenAd = false
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
                } catch (ex: Exception) {
                }
            }
        }
    }

    /** Owned flags in the order of PLANS. */
    private fun ownedPlans() = listOf(
        Slave.IS_WEEKLY, Slave.IS_MONTHLY, Slave.IS_QUARTERLY,
        Slave.IS_HALF_YEARLY, Slave.IS_YEARLY, Slave.IS_PRO
    )

    private fun startPurchase(b: Billing) {
        reportPurchaseStatus(b.product_id, "Attempt")
        // Only "pro", in any case, is bought as a one-time product; every other type, including
        // "free", is queried as a subscription.
        val productType = if (b.billing_type.equals("pro", ignoreCase = true)) BillingClient.ProductType.INAPP
        else BillingClient.ProductType.SUBS
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(b.product_id)
            .setProductType(productType)
            .build()
        // The manager reports failures and cancels under this id, so it must be set before the
        // launch.
        billingManager!!.productId = b.product_id
        billingManager!!.launchPurchase(productType, listOf(product), false)
    }

    override fun onProductsLoaded(purchases: ArrayList<Purchase>) {
        logBillingEvent(this, "su", planType, billingPageId)
        var upgraded = false
        // Each purchase is matched to the first stored plan whose product id it contains; a
        // purchase that matches no plan changes no flags but is still reported as Success.
        for (purchase in purchases) {
            val billing = SlavePrefs.getBillingList()
                .firstOrNull { it.billing_type in PLANS && purchase.products.contains(it.product_id) }
            if (billing != null) {
                // a pro purchase adds no credit coins, as on the other plan screens
                if (billing.billing_type != "pro") addCreditCoin(billing.credit_coin)
                setOwned(billing.billing_type, true)
                upgraded = true
                logEvent(this, "BILLING_PAGE_SUCCESSFULL_Billing1_" + billing.billing_type)
                Toast.makeText(this, getString(R.string.billing_upgraded, billing.product_offer_text), Toast.LENGTH_LONG).show()
            }
            for (productId in purchase.products) reportPurchaseStatus(productId, "Success")
        }
        // Closes only when at least one purchase matched a stored plan.
        if (upgraded) closeWithResult()
    }

    override fun onPurchasesUpdated(failedProductIds: ArrayList<String>) {
        for (b in SlavePrefs.getBillingList()) setOwned(b.billing_type, false)
        logBillingEvent(this, "fa", planType, billingPageId)
        for (productId in failedProductIds) reportPurchaseStatus(productId, "Failed")
    }

    override fun onBillingError(productId: String) {
        // The cancel is logged every time, but reported only for the first cancel after an
        // attempt.
        logBillingEvent(this, "user_can", planType, billingPageId)
        if (awaitingPurchase) {
            awaitingPurchase = false
            reportPurchaseStatus(productId, "UserCancel")
        }
    }

    /** Stores the plan's flag in BillingPreference and reads it back into Slave. */
    private fun setOwned(type: String?, owned: Boolean) {
        // A type outside the six plans, such as "free" or null, changes nothing, and "halfYear"
        // maps to the half-yearly setter. Reading a flag back right after the write works because
        // apply() updates the in-memory values at once.
        val prefs = billingPrefs!!
        when (type) {
            "weekly" -> { prefs.setWeekly(owned); Slave.IS_WEEKLY = prefs.isWeekly() }
            "monthly" -> { prefs.setMonthly(owned); Slave.IS_MONTHLY = prefs.isMonthly() }
            "quarterly" -> { prefs.setQuarterly(owned); Slave.IS_QUARTERLY = prefs.isQuarterly() }
            "halfYear" -> { prefs.setHalfYearly(owned); Slave.IS_HALF_YEARLY = prefs.isHalfYearly() }
            "yearly" -> { prefs.setYearly(owned); Slave.IS_YEARLY = prefs.isYearly() }
            "pro" -> { prefs.setPro(owned); Slave.IS_PRO = prefs.isPro() }
        }
    }

    private fun addCreditCoin(coinValue: String?) {
        // A null or empty coin value adds nothing; any error from the coin update is dropped, and
        // its refresh callback does nothing.
        if (coinValue.isNullOrEmpty()) return
        try {
            gcmPrefs?.updateCoinValue(coinValue, "Purchase", "add", object : CreditSystemCoinRefreshCallback {
                override fun refreshCoin() {}
            })
        } catch (ex: Exception) {
        }
    }

    private fun reportPurchaseStatus(skuId: String?, status: String) {
        if (status == "Attempt") awaitingPurchase = true
        // The experiment report goes out only when the experiment setting is "true" in any case,
        // while the purchase report goes out for every status.
        if (SlavePrefs.getExperimentEnabled().equals("true", ignoreCase = true)) {
            EngineHandler(this).sendExperimentReport(
                skuId, billingPageId, SlavePrefs.getExperimentType(),
                SlavePrefs.getExperimentName(), SlavePrefs.getExperimentVariant(), status
            )
        }
        EngineHandler(this).sendPurchaseReport(skuId, status)
    }

    private fun closeWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        closeWithResult()
        super.onBackPressed()
    }

    companion object {
        /** Plans from lowest to highest. */
        private val PLANS = listOf("weekly", "monthly", "quarterly", "halfYear", "yearly", "pro")
        /**
         * Short codes used for planType, one for each plan plus "free".
         */
        private val PLAN_TYPES = mapOf(
            "free" to "F", "weekly" to "W", "monthly" to "M", "quarterly" to "Q",
            "halfYear" to "HY", "yearly" to "Y", "pro" to "P"
        )
    }
}
