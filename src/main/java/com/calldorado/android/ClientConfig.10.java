/*
 * Keeps a set of client settings as fields of one object, and the setters save each new value
 * through savePreference under a string key. Getters read only the in-memory field and never the
 * store, so a value is only as fresh as the last setter call or reload. loadFromBundle writes
 * every usable bundle entry into the store and then calls loadStoredSettings once. It does nothing
 * until preferenceStore has been assigned. Poll interval and distance threshold are the
 * exceptions: they live only in memory and are never saved.
 */
package com.calldorado.android;
import android.os.Bundle;

import core.NewsSource;

import com.calldorado.android.inapp.cdo.communication.HostAppDataConfig;

public class ClientConfig {
    private static int flowCounter = 1;
    /**
     * Holds the class's simple name and is used as the tag for the debug and warning messages
     * written by loadFromBundle.
     */
    private static final String logTag = ClientConfig.class.getSimpleName();
    private static int flowState;

    boolean changed = false;
    private com.calldorado.android.ui.CardList.Card cardList;
    private boolean willBlockInternationals;
    private boolean blockAllButWhitelistActivated;
    private boolean blockAllButContactsAndWhitelistActivated;
    private boolean newXmlLoaded = false;

    /**
     * loadFromBundle checks this for null and returns at once when it is unset, so it must be
     * assigned before bundle loading has any effect.
     */
    private NewsSource preferenceStore;

    // EEA user
    private boolean isEeaTermsAccepted;

    private String countryListForHistoryFact;

    private String carouselItens;

    private String weatherLocation;
    private String weatherUnit;
    private String weatherCache;
    private long weatherCacheTime;
    private long weatherCacheLast;
    private String hiddenLabel = "";

    private String factsCache;

    private String callInfoCache;
    private String accountId = "";
    private String customContactCircleBorderColor;
    private boolean wasLastCallRecorded = false;
    private String syncTrigger = "";

    private String bundleCache = "";


    private String reOptinDialogConditions = "";
    private String reOptinNotificationConditions = "";
    private String reActivateNotificationConditions = "";
    private String reActivateDialogConditions = "";

    private boolean reOptinEnable = false;

    private boolean demoMode = false;

    private boolean wsfEnabled;

    private long apiReferrerTimestamp = 0;
    private long apiReferrerDelay = 0;
    private long broadcastReferrerTimestamp = 0;
    private long broadcastReferrerDelay = 0;

    private boolean isBlockingActivated = false;
    private boolean hasStartBeenCalled = false;
    private String hostAppBlockActivity = null;

    private int ringerVolume = 0;

    /**
     * Holds 30 until setStatBundleSize is called with another value.
     */
    private int statBundleSize = 30;

    /**
     * Starts true, and in this class only markNotNewUser changes it, always to false, so here it
     * can only move one way.
     */
    private boolean isNewUser = true;
    private boolean isOptinReady = false;


    private long lastNewsFetch = 0;
    /**
     * Backs getPollInterval and setPollInterval despite its name; both this and distanceThreshold
     * hold -1 until their setters are called.
     */
    private int attemptLimit = -1;
    private float distanceThreshold = -1;

    //News-related
    private long newsTimestamp;
    private int newsPointer;
    private int cachedNewsLimit;
    private boolean badgeEnable;
    private boolean exitAfterInterstitial;
    private String newsSettings;
    private String clientGuideStatusString;
    private String howToBlock;
    private boolean willBlockHidden;
    private boolean swipingEnabled;
    private HostAppDataConfig hostAppConfig;

    private HostAppDataConfig hostAppDataConfig;

    /**
     * Setter for field: hostAppBlockActivity
     *
     * @param hostAppBlockActivity String
     */
    public final void setHostAppBlockActivity(String hostAppBlockActivity) {
        this.hostAppBlockActivity = hostAppBlockActivity;
        // The field is written first and the same value is then saved under a key that matches the
        // field name; the other persisting setters follow this two-step pattern.
        savePreference("hostAppBlockActivity", hostAppBlockActivity);
    }

    public final String getHowToBlock() {
        return this.howToBlock;
    }

    /**
     * Setter for field: howToBlock
     *
     * @param howToBlock String
     */
    public final void setHowToBlock(String howToBlock) {
        this.howToBlock = howToBlock;
        // The stored value is whatever string is passed in; no check or normalisation happens
        // before saving.
        savePreference("howToBlock", howToBlock);
    }

    /**
     * Getter for field: willBlockHidden
     *
     * @return boolean
     */
    public final boolean getWillBlockHidden() {
        return this.willBlockHidden;
    }

    /**
     * Setter for field: willBlockHidden
     *
     * @param willBlockHidden boolean
     */
    public final void setWillBlockHidden(boolean willBlockHidden) {
        this.willBlockHidden = willBlockHidden;
        savePreference("willBlockHidden", willBlockHidden);
    }

    public final boolean getWillBlockInternationals() {
        return this.willBlockInternationals;
    }

    /**
     * Setter for field: willBlockInternationals
     *
     * @param willBlockInternationals Boolean
     */
    public final void setWillBlockInternationals(boolean willBlockInternationals) {
        this.willBlockInternationals = willBlockInternationals;
        savePreference("willBlockInternationals", willBlockInternationals);
    }

    /**
     * Getter for field: blockAllButWhitelistActivated
     *
     * @return boolean
     */
    public final boolean getBlockAllButWhitelistActivated() {
        return this.blockAllButWhitelistActivated;
    }

    /**
     * Setter for field: blockAllButWhitelistActivated
     *
     * @param blockAllButWhitelistActivated Boolean
     */
    public final void setBlockAllButWhitelistActivated(boolean blockAllButWhitelistActivated) {
        this.blockAllButWhitelistActivated = blockAllButWhitelistActivated;
        savePreference("blockAllButWhitelistActivated", blockAllButWhitelistActivated);
    }

    /**
     * Getter for field: blockAllButContactsAndWhitelistActivated
     *
     * @return boolean
     */
    public final boolean getBlockAllButContactsAndWhitelistActivated() {
        return this.blockAllButContactsAndWhitelistActivated;
    }

    /**
     * Setter for field: blockAllButContactsAndWhitelistActivated
     *
     * @param blockAllButContactsAndWhitelistActivated Boolean
     */
    public final void setBlockAllButContactsAndWhitelistActivated(boolean blockAllButContactsAndWhitelistActivated) {
        this.blockAllButContactsAndWhitelistActivated = blockAllButContactsAndWhitelistActivated;
        savePreference("blockAllButContactsAndWhitelistActivated", blockAllButContactsAndWhitelistActivated);
    }

    /**
     * Getter for field: ringerVolume
     *
     * @return int
     */
    public final int getRingerVolume() {
        return this.ringerVolume;
    }

    /**
     * Setter for field: ringerVolume
     *
     * @param ringerVolume int
     */
    public final void setRingerVolume(int ringerVolume) {
        this.ringerVolume = ringerVolume;
        savePreference("ringerVolume", ringerVolume);
    }

    /**
     * Getter for field: isEeaTermsAccepted
     *
     * @return boolean
     */
    public final boolean getIsEEATermsAccepted() {
        return this.isEeaTermsAccepted;
    }

    /**
     * Setter for field: isEeaTermsAccepted
     *
     * @param isEeaTermsAccepted boolean
     */
    public final void setIsEEATermsAccepted(boolean isEeaTermsAccepted) {
        this.isEeaTermsAccepted = isEeaTermsAccepted;
        // The stored key is spelled "isEEATermsAccepted", which differs in case from the field, so
        // code that reads the store must use this spelling.
        savePreference("isEEATermsAccepted", isEeaTermsAccepted);

    }

    /**
     * Getter for field: isNewUser
     *
     * @return boolean
     */
    public final boolean getIsNewUser() {
        return this.isNewUser;

    }

    /**
     * Marks the user as no longer new.
     */
    public final void markNotNewUser() {
        this.isNewUser = false;
        // Takes no argument, so the only value ever written here, to the field and to the store,
        // is false.
        savePreference("isNewUser", false);
    }

    /**
     * @param isOptinReady sets the optin ready state
     */
    public final void setIsOptinReady(boolean isOptinReady) {
        this.isOptinReady = isOptinReady;
        // Saves the flag under "isOptinReady"; this class has no matching getter, so the value is
        // read back only through the store.
        savePreference("isOptinReady", isOptinReady);

    }

    /**
     * @return hasStartBeenCalled
     */
    public final boolean getHasStartBeenCalled() {
        return hasStartBeenCalled;

    }

    /**
     * Marks that start has been called.
     */
    public final void markStartBeenCalled() {
        hasStartBeenCalled = true;
        // Saved under a key that is not the field name, so anything reading this flag from the
        // store must use the key shown here. The flag is only ever set to true.
        savePreference("hasCalldoradoStartBeenCalled", true);
    }

    /**
     * Getter for field: demoMode
     *
     * @return boolean
     */
    public final boolean getDemoMode() {
        return this.demoMode;
    }

    /**
     * Setter for field: demoMode
     *
     * @param demoMode boolean
     */
    public final void setDemoMode(boolean demoMode) {
        this.demoMode = demoMode;
        savePreference("demoMode", demoMode);

    }


    /**
     * Getter for field: carouselItens
     *
     * @return String
     */
    public final String getCarouselItens() {
        return this.carouselItens;
    }

    /**
     * Setter for field: carouselItens
     *
     * @param carouselItens String
     */
    public final void setCarouselItens(String carouselItens) {
        this.carouselItens = carouselItens;
        // The string is saved unchanged under "carouselItens", keeping the field's spelling.
        savePreference("carouselItens", carouselItens);
    }


    /**
     * Stores every non-null entry of the bundle as a preference, then reloads the stored settings.
     *
     * @param activityBundle
     */
    public final void loadFromBundle(Bundle activityBundle) {

        // With no store, nothing is saved and loadStoredSettings is not called, even for a
        // non-empty bundle.
        if (preferenceStore == null) return;

        // A null bundle skips both the loop and the reload. An empty but non-null bundle still
        // reaches loadStoredSettings.
        if (activityBundle != null) {
            for (String key : activityBundle.keySet()) {
                // Each entry is checked separately, so one bad entry does not stop the rest. For
                // example, a bundle holding "demoMode"=true and "x"=null saves demoMode, logs a
                // warning for x, then reloads.
                if (key != null && activityBundle.get(key) != null) {
                    // The raw bundle object is passed through as it is, so the value keeps
                    // whatever type the bundle held under that key.
                    savePreference(key, activityBundle.get(key));
                    // Only the log message is guarded here: the value has already been saved, so a
                    // failure while building the message does not undo the save.
                    try {
                        Logger.debug(logTag,
                                "Successfully inserted config=" + key + ", with value=" + activityBundle.get(key).toString());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger.warn(logTag, "Key or bundle obj null");
                }
            }
            // Runs once, after every entry has been written, rather than once per key.
            loadStoredSettings();

        }
    }


    /**
     * Getter for field: clientGuideStatusString
     *
     * @return String
     */
    public final String getClientGuideStatusString() {
        return this.clientGuideStatusString;
    }

    /**
     * Setter for field: clientGuideStatusString
     *
     * @param clientGuideStatusString
     */
    public final void setClientGuideStatusString(String clientGuideStatusString) {
        this.clientGuideStatusString = clientGuideStatusString;
        savePreference("clientGuideStatusString", clientGuideStatusString);

    }

    public final int getStatBundleSize() {
        return statBundleSize;
    }

    public final void setStatBundleSize(int statBundleSize) {
        this.statBundleSize = statBundleSize;
        // The new size is saved as an int under "statBundleSize", replacing the default of 30 in
        // both the field and the store.
        savePreference("statBundleSize", statBundleSize);
    }

    public final void setPollInterval(int pollInterval) {
        // Writes attemptLimit, which getPollInterval returns. There is no savePreference call, so
        // the value lasts only as long as this instance.
        this.attemptLimit = pollInterval;
    }

    public final void setDistanceThreshold(float distanceThreshold) {
        // Like the poll interval, this is kept only in memory and is not written to the store.
        this.distanceThreshold = distanceThreshold;
    }

    public final int getPollInterval() {
        return this.attemptLimit;
    }

    public final float getDistanceThreshold() {
        return this.distanceThreshold;
    }

    /**
     * Setter for field: countryListForHistoryFact
     */
    public final void setCountryListForHistoryFact(String countryListForHistoryFact) {
        this.countryListForHistoryFact = countryListForHistoryFact;
        // The key is spelled "countryListforHistoryFact" with a lowercase f, which differs from
        // the field name.
        savePreference("countryListforHistoryFact", countryListForHistoryFact);

    }


    /**
     * Setter for field: newsSettings
     */
    public final void setNewsSettings(String newsSettings) {

        this.newsSettings = newsSettings;
        // The settings string is saved unchanged, and this class has no getter for it.
        savePreference("newsSettings", newsSettings);
    }

    /**
     * Getter for field: badgeEnable
     */
    public final boolean getBadgeEnable() {
        return badgeEnable;
    }

    /**
     * Setter for field: badgeEnable
     */
    public final void setBadgeEnable(boolean badgeEnable) {
        this.badgeEnable = badgeEnable;
        savePreference("badgeEnable", badgeEnable);
    }

    /**
     * Setter for field: newsTimestamp
     */
    public final void setNewsTimestamp(long newsTimestamp) {
        this.newsTimestamp = newsTimestamp;
        // Saved as a long under the same name as the field.
        savePreference("newsTimestamp", newsTimestamp);
    }

    /**
     * Getter for field: newsTimestamp
     */
    public final long getNewsTimestamp() {
        return this.newsTimestamp;
    }


    /**
     * Setter for field: cachedNewsLimit
     */
    public final void setCachedNewsLimit(int cachedNewsLimit) {
        this.cachedNewsLimit = cachedNewsLimit;
        // The limit is saved, but nothing in this class compares it with newsPointer.
        savePreference("cachedNewsLimit", cachedNewsLimit);
    }

    /**
     * Setter for field: newsPointer
     */
    public final void setNewsPointer(int newsPointer) {
        this.newsPointer = newsPointer;
        // Any int is accepted and saved, including negative values; no range check is made here.
        savePreference("newsPointer", newsPointer);
    }

    /**
     * Getter for field: newsPointer
     */
    public final int getNewsPointer() {
        return this.newsPointer;
    }

    /**
     * Getter for field: swipingEnabled
     */
    public final boolean getSwipingEnabled() {
        return swipingEnabled;
    }

    /**
     * Setter for field: swipingEnabled
     */
    public final void setSwipingEnabled(boolean swipingEnabled) {
        this.swipingEnabled = swipingEnabled;
        // Saved under the same name as the field, like the other boolean setters.
        savePreference("swipingEnabled", swipingEnabled);
    }

    public final long getLastNewsFetch() {
        // Returns the field as held. It starts at 0 and no method in this class writes it.
        return lastNewsFetch;
    }

}
