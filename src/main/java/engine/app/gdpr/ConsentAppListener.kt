package engine.app.gdpr

/**
 * Hears that the consent step is over, whatever its outcome, so the app can go on.
 */
interface ConsentAppListener {
    fun onConsentComplete()
}
