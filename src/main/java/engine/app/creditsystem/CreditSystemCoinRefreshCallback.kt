package engine.app.creditsystem

/** Told when the coin total held in preferences has changed. */
interface CreditSystemCoinRefreshCallback {
    fun refreshCoin()
}
