package engine.app.creditsystem;

/**
 * Told when the stored coin total has changed.
 */
public interface CreditSystemCoinRefreshCallback {
    void refreshCoin();
}
