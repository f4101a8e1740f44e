/*
 * Connects the BillingClient when needed, looks up the product details and opens the purchase
 * screen; Play then calls onPurchasesUpdated, which acknowledges bought purchases and passes them
 * on. The caller sets productId before launchPurchase, because every failure and cancel is
 * reported under that id.
 */
package engine.app.inapp

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import engine.app.listener.InAppBillingListener

/**
 * Buys a plan through Play Billing and tells the listener how it ended: bought purchases go to
 * onProductsLoaded, a cancel to onBillingError, anything else (no connection, unknown product,
 * error) to onPurchasesUpdated with the product id.
 */
class InAppBillingManager(private val activity: Activity, private val listener: InAppBillingListener) :
    PurchasesUpdatedListener {

    /**
     * A null id is reported as an empty string.
     */
    var productId: String? = null

    /**
     * Pending one-time purchases are accepted, but onPurchasesUpdated passes on only those already
     * in the PURCHASED state.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(activity)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    fun launchPurchase(productType: String, products: List<QueryProductDetailsParams.Product>, isOfferPersonalized: Boolean) {
        // A ready client skips the connection step; otherwise each launch starts a connection and
        // goes on only when setup returns OK.
        if (billingClient.isReady) {
            queryAndLaunch(products, isOfferPersonalized)
            return
        }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryAndLaunch(products, isOfferPersonalized)
                } else {
                    fail("setup $productType: ${result.debugMessage}")
                }
            }

            // A lost connection is not retried here; the next launch finds the client not ready
            // and connects again.
            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun queryAndLaunch(products: List<QueryProductDetailsParams.Product>, isOfferPersonalized: Boolean) {
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params) { result, details ->
            val product = details.firstOrNull()
            // Only the first product details are used, and an empty result counts as a failure.
            if (result.responseCode != BillingClient.BillingResponseCode.OK || product == null) {
                fail("details: ${result.debugMessage}")
                return@queryProductDetailsAsync
            }
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
            // A subscription takes the token of its first offer; one-time products have no
            // subscription offers, so no token is set for them.
            product.subscriptionOfferDetails?.firstOrNull()?.let { productParams.setOfferToken(it.offerToken) }
            val flow = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productParams.build()))
                .setIsOfferPersonalized(isOfferPersonalized)
                .build()
            // The flow is launched on the UI thread, whatever thread the details callback runs on.
            activity.runOnUiThread { billingClient.launchBillingFlow(activity, flow) }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when {
            result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                // Pending purchases and any others not in the PURCHASED state are dropped; if none
                // remain, the listener is not called.
                val bought = ArrayList(purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED })
                for (purchase in bought) {
                    if (!purchase.isAcknowledged) {
                        // Only purchases not yet acknowledged are acknowledged, and the result is
                        // only logged, not passed to the listener.
                        billingClient.acknowledgePurchase(
                            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                        ) { ack -> Log.d(TAG, "acknowledge: ${ack.responseCode}") }
                    }
                }
                if (bought.isNotEmpty()) listener.onProductsLoaded(bought)
            }

            result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED ->
                listener.onBillingError(productId ?: "")

            else -> fail("purchase: ${result.debugMessage}")
        }
    }

    private fun fail(reason: String) {
        Log.d(TAG, "purchase of $productId failed: $reason")
        // The listener always gets a list with exactly one element.
        activity.runOnUiThread { listener.onPurchasesUpdated(arrayListOf(productId ?: "")) }
    }

    companion object {
        private const val TAG = "InAppBillingManager"
    }
}
