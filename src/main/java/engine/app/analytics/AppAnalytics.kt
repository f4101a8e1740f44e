package engine.app.analytics

import android.content.Context
import android.util.Log

/**
 * The app's analytics events. The analytics SDK is not served here, so each event goes to the log
 * under the tag "AppAnalytics".
 */
fun logEvent(context: Context, eventName: String) {
    Log.d("AppAnalytics", "${context.packageName}: $eventName")
}

/**
 * A billing step (status such as "su", "fa", "user_can") for a plan on a billing page.
 */
fun logBillingEvent(context: Context, status: String, plan: String?, pageId: String?) {
    logEvent(context, "BILLING_${status}_${plan}_$pageId")
}
