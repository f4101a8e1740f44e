package engine.app.enginev4;

/**
 * The ad network and format an ad callback comes from.
 */
public enum AdsEnum {
    ADS_PANGLE,
    ADS_REWARDED_PANGLE,
    APP_OPEN_ADS_PANGLE,
    FULL_ADS_PANGLE,
    APP_OPEN_ADS_APPLOVIN,
    ADS_VUNGLE
}
