/*
 * Builds analytics event names from purchase and experiment steps and passes them to logEvent with
 * the stored context; fields are joined with underscores, so status "Success" for product "pro"
 * logs "PURCHASE_Success_pro".
 */
package engine.app.adshandler;

import android.content.Context;

import static engine.app.analytics.AppAnalyticsKt.logEvent;

/**
 * Reports the steps of a purchase (Attempt, Success, UserCancel, Failed) as analytics events.
 */
public class EngineHandler {
    private final Context context;

    public EngineHandler(Context context) {
        this.context = context;
    }

    public void sendPurchaseReport(String productId, String status) {
        logEvent(context, "PURCHASE_" + status + "_" + productId);
    }

    public void sendExperimentReport(String productId, String pageId, String type, String name, String variant, String status) {
        logEvent(context, "PURCHASE_EXPERIMENT_" + status + "_" + productId + "_" + pageId + "_" + type + "_" + name + "_" + variant);
    }
}
