package engine.app.listener;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

/**
 * Told by InAppBillingManager how a purchase ended.
 */
public interface InAppBillingListener {
    /** Play Billing reported the purchases as bought. */
    void onProductsLoaded(ArrayList<Purchase> purchases);

    /** The purchase of these product ids failed. */
    void onPurchasesUpdated(ArrayList<String> failedProductIds);

    /** The user cancelled the purchase of this product id. */
    void onBillingError(String productId);
}
