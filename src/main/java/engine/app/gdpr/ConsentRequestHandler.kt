package engine.app.gdpr

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Brings the consent information up to date, shows the consent form where one is required, then
 * tells the listener the step is over; a failed update ends the step too.
 */
class ConsentRequestHandler(activity: Activity, listener: ConsentAppListener) {
    var consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)

    init {
        consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { listener.onConsentComplete() }
        }, { listener.onConsentComplete() })
    }
}
