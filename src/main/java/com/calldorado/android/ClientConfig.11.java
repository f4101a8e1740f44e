/*
 * Holds a large set of settings for calls, the overlay window, blocking, ads, stats, weather and
 * news as instance fields with defaults, and moves them to and from a NewsSource preference store.
 * The 7, 14 and 30 day retention flags are read with getBoolean and a false default, and are
 * written as Boolean.TRUE through savePreference. readSettingsBundle first saves nearly every
 * field under a fixed string key. It then looks up each key of a caller-supplied Bundle in the
 * store and copies the stored values into a new Bundle, choosing the getter by the type of the
 * caller's value. preferenceStore must be assigned before the has methods run, because they call
 * it without a null check.
 */
package com.calldorado.android;
import android.os.Bundle;

import prefs.NewsSource;
import java.util.Iterator;

public class ClientConfig {
    private static int cycleB = 0;
    private static int flowCounter = 1;
    /**
     * Tag for every Logger call in readSettingsBundle; it evaluates to the simple class name,
     * "ClientConfig".
     */
    private static final String logTag = ClientConfig.class.getSimpleName();

    // Fields
    private boolean hasShare;
    private boolean contactImage;
    private int useAb = 1;
    private boolean cfgPostLoading = true;
    boolean showNoResultUserChoice = true;
    boolean showNoResult = false;
    private boolean noNetwork = false;
    private long clientTimeout = 0L;
    private long deleteDataStatId = 0L;
    private long lastRun = 0L;

    private int cfgWindowLocation = 1;
    private int previousVersion = 0;

    private int serverBlockControl;
    private boolean blockIsMuteEnabled;
    private boolean cfgShowSettingsNoteDialog = true;
    private boolean cfgBackFromAppSettings = false;
    private boolean cfgNotAskWicPermissionAgain = false;
    private boolean cfgWicPermissionDeniedBefore = false;
    private boolean firstTimeDeclinedForeignNumber;

    private String customTopbarAppNameText;

    /**
     * Defaults to "0" rather than null, so readSettingsBundle saves it unless it has been set to
     * null.
     */
    private String cfgGuid = "0";
    /**
     * Saved under the short key "cfgCT", not under the field name, so any lookup of this value
     * must use that key.
     */
    private int cfgCallTimeout = 34000;
    private boolean killSwitch;

    /**
     * Defaults to null and is still passed to savePreference as it is; there is no null check
     * here, unlike cfgGuid.
     */
    private String apid = null;
    private int cfgSleepTime = 0;
    private int cfgSleepCount = 0;
    private int cfgRetryCount = 2;
    private int cfgRetryTime = 0;
    private String appName = "sdkvendor";
    /**
     * Starts at Integer.MAX_VALUE and is saved under the lowercase key "calltime".
     */
    private int callTime = Integer.MAX_VALUE;
    private boolean cfgSrvHandshakeEx = false;

    /**
     * Shares the key "cfgWindowLastLocationSetFromWIC" with the constant TRUE that
     * readSettingsBundle writes earlier; this field's value is the later of the two writes.
     */
    private boolean cfgWindowLastLocationSetFromWic = false;
    private int SCLID = 0;
    /**
     * Saved under the key "serverAdressesPointer", spelled exactly like that.
     */
    private int serverAddressPointer = 0;
    /**
     * Saved under the key "stats_enabled", whose spelling differs from this field's name.
     */
    private boolean stats_enalbed = true;
    private String statsUrl = "https://stats.sdkvendor.example/r/Report.ashx";

    private int tooltipCounter;
    private int currentTooltipCount;
    private int fbClickZone = 0;
    private int searchThrottle = 4;
    /**
     * Saved under the key "targetingPriotrity", spelled exactly like that.
     */
    private String targetingPriority = "";

    private boolean wicBlockPressed = false;
    private boolean p3Enabled = false;
    private String accountID = "";
    private boolean adPrioManagerEnabled;

    private String activeSubs;
    private String skuID;
    private String ownedItems;

    private boolean newXmlLoaded = false;
    private boolean manualSearch;
    private String weatherUnit;

    private boolean nativeAction = true;
    private boolean reviewDialog = false;
    private int blockTime = 1000;

    private boolean willBlockHidden;
    private boolean willBlockInternationals;

    private boolean isEEATermsAccepted;

    private boolean wasLastCallRecorded = false;
    /**
     * Saved as "cstid"; sstId further down is saved as "sstid".
     */
    private int cstId = 0;

    private String callerIdCreatedTime;

    private boolean debugConfig;
    private boolean wicMinimized = false;
    private boolean inline = false;
    private String p3Conditions = "";

    private boolean firstTimeWic = true;
    private int dummyReturnCode;

    private String customSettingsIconColor;
    private String customTopBarColor;

    private long apiReferrerTimestamp = 0L;
    private long apiReferrerDelay = 0L;
    private long broadcastReferrerTimestamp = 0L;
    private long broadcastReferrerDelay = 0L;

    private boolean isCallScreeningBlockingActivated = false;
    private boolean isBlockingActivated = false;
    private boolean hasCalldoradoStartBeenCalled = false;

    private int ringerVolume = 0;
    private int statBundleSize = 30;
    private boolean isNewUser = true;
    private boolean demoMode = false;
    private boolean isOptinReady = false;
    /**
     * Saved under the key "statTimerTest", not under a key named after the field.
     */
    private long lastNewsFetch = 0L;
    private int sendStatsLimit = 150;
    private int attemptLimit = -1;
    private float distanceThreshold = -1.0F;
    private int batchCount = 1;

    private boolean isFirstTimeOverlayDialog = true;
    /**
     * Saved under the hyphenated key "report-issue-menu".
     */
    private boolean reportIssueMenu = false;

    private boolean dialogShown = false;
    private long dispatchEventsInterval = 4L;

    /**
     * The store for every read here. When it is null, readSettingsBundle saves nothing and returns
     * an empty Bundle. The has methods dereference it directly.
     */
    private NewsSource preferenceStore;

    boolean dataEnabled = true;

    private boolean refreshAfterCallView;
    private long weatherCacheLast;
    private String clientGuideStatusString;
    private String carouselItens;
    private boolean exitAfterInterstitial;
    private String factsCache;
    private String howToBlock;
    private long debugAdTimeout;
    private int startAnimationCounter;
    private String weatherLocation;
    private String useLanguage;
    private String customAppNameColor;
    private String externalAdUnitId;
    private long weatherCacheTime;
    /**
     * Saved under the key "firstTimeHiddenNmber", spelled exactly like that.
     */
    private boolean firstTimeHiddenNumber;
    private String distributionPartnerId;
    private String customStatusBarColor;
    private String customContactCircleBorderColor;
    private String googlePlayReferral;
    private String callInfoCache;
    private String storeId;
    /**
     * Saved under the short key "wsf".
     */
    private boolean wsfEnabled;
    private int loadType;
    /**
     * Saved as "countryListforHistoryFact", with a lowercase f in "for".
     */
    private String countryListForHistoryFact;
    private boolean swipingEnabled;
    private String weatherCache;
    private int enableCache;
    private String logLevelString = "";
    /**
     * Saved as "frequencyRangeString" although it holds an int. blockTime, nativeAction and
     * reviewDialog are also saved with a "String" suffix on their keys.
     */
    private int frequencyRange = 0;
    private String adidString = null;
    private int sstId = 0;
    boolean changed = false;
    private int wicDisplayTime = 30;
    private int maxUiDelay = 1000;
    private int communicationRetryCount = 5;
    /**
     * -1 is its default, and it is saved under "cfgWindowLastWICLocation" with WIC in capitals.
     */
    private int cfgWindowLastWicLocation = -1;
    private int cfgWindowLastWicLocationOnLockedScreen = 0;
    private boolean cfgIsOptInAccepted = false;
    /**
     * Primitive flag that is boxed before saving, so the null check in readSettingsBundle always
     * passes and the flag is always saved.
     */
    private boolean cfgBannerTesting = true;
    /**
     * Saved under the abbreviated key "cfgQWCB".
     */
    private boolean cfgQuickWicCallBlock = false;
    /**
     * Reset to false, both in memory and in the store, on every call of readSettingsBundle that
     * passes its guard. Any earlier value is lost.
     */
    private boolean cfgIifb = false;
    private boolean showAds = true;
    private boolean bypassActionRec = false;
    private int willWaitForSms = 0;
    private boolean staging = false;
    private boolean killStaging = false;
    private boolean tutelaEnabled = false;
    private boolean isBlockHomeEnabled = false;
    private boolean isBlockBackEnabled = false;
    private boolean googlePlayReferralSent = false;
    private String acceptedConditions = "";
    private String wicType = "";
    private String hostAppBlockActivity = null;
    private boolean isP3WifiEnabled = false;
    private long newsTimestamp;
    private int newsPointer;
    private String newsSettings;
    private boolean badgeEnable;
    private int cachedNewsLimit;

    /**
     * Returns the stored "7DaysRetentionFireStatSent" flag. A missing key reads as false, so the
     * result is false until set7DaysRetentionFireStatSent has saved the value.
     */
    public final boolean has7DaysRetentionFireStatSent() {
        int i = flowCounter + 81;
        cycleB = i % 128;
        int i1 = i % 2;
        boolean sent = preferenceStore.getBoolean("7DaysRetentionFireStatSent", false);
        int i2 = cycleB + 55;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        return sent;
    }

    /**
     * Saves Boolean.TRUE under "7DaysRetentionFireStatSent", the key that
     * has7DaysRetentionFireStatSent reads. No method in this class writes false to that key.
     */
    public final void set7DaysRetentionFireStatSent() {
        int i = flowCounter + 95;
        cycleB = i % 128;
        if (i % 2 == 0) {
            savePreference("7DaysRetentionFireStatSent", Boolean.TRUE);
        } else {
            savePreference("7DaysRetentionFireStatSent", Boolean.TRUE);
            int length = ((Object[]) null).length;
        }
        int i1 = flowCounter + 71;
        cycleB = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Same pattern as the 7 day check, using the key "14DaysRetentionFireStatSent" with a false
     * default.
     */
    public final boolean has14DaysRetentionFireStatSent() {
        int i = flowCounter + 113;
        cycleB = i % 128;
        int i1 = i % 2;
        boolean sent = preferenceStore.getBoolean("14DaysRetentionFireStatSent", false);
        int i2 = flowCounter + 111;
        cycleB = i2 % 128;
        if (i2 % 2 == 0) {
            return sent;
        }
        ((ClientConfig) null).hashCode();
        return sent;
    }

    /**
     * Marks the 14 day retention stat as sent by saving Boolean.TRUE under the key that
     * has14DaysRetentionFireStatSent reads.
     */
    public final void set14DaysRetentionFireStatSent() {
        int i = flowCounter + 125;
        cycleB = i % 128;
        int i1 = i % 2;
        savePreference("14DaysRetentionFireStatSent", Boolean.TRUE);
        int i2 = flowCounter + 93;
        cycleB = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        int i3 = 53 / 0;
    }

    /**
     * Reads "30DaysRetentionFireStatSent" with a false default, so a fresh store reports the 30
     * day stat as unsent.
     */
    public final boolean has30DaysRetentionFireStatSent() {
        int i = flowCounter + 1;
        cycleB = i % 128;
        int i1 = i % 2;
        return preferenceStore.getBoolean("30DaysRetentionFireStatSent", false);
    }

    /**
     * Saves Boolean.TRUE under "30DaysRetentionFireStatSent"; has30DaysRetentionFireStatSent then
     * reads true.
     */
    public final void set30DaysRetentionFireStatSent() {
        int i = cycleB + 119;
        flowCounter = i % 128;
        int i1 = i % 2;
        savePreference("30DaysRetentionFireStatSent", Boolean.TRUE);
        int i2 = flowCounter + 5;
        cycleB = i2 % 128;
        int i3 = i2 % 2;
    }

    /*
     * Persists the current settings, then returns the stored values of those
     * keys of the given bundle that exist in the preference store.
     */
    public final Bundle readSettingsBundle(Bundle bundle) {
        // Stays empty and is returned unchanged when the store is null, the request is null or the
        // request has no keys. In that case no field is saved either.
        Bundle result = new Bundle();
        if (preferenceStore != null && bundle != null && bundle.keySet().size() > 0) {
            int i = flowCounter + 63;
            cycleB = i % 128;
            int i1 = i % 2;
            // Each field is written under its key before any lookup happens. The key strings below
            // are the names that the store lookups and other readers of these settings depend on.
            savePreference("useAb", Integer.valueOf(useAb));
            // The only key this method saves through savePreferenceApply; every other key goes
            // through savePreference or a setter.
            savePreferenceApply("cfgPostLoading", Boolean.valueOf(cfgPostLoading));
            savePreference("showNoResultUserChoice", Boolean.valueOf(showNoResultUserChoice));
            savePreference("showNoResult", Boolean.valueOf(showNoResult));
            savePreference("noNetwork", Boolean.valueOf(noNetwork));
            savePreference("clientTimeout", Long.valueOf(clientTimeout));
            savePreference("deleteDataStatId", Long.valueOf(deleteDataStatId));
            savePreference("lastRun", Long.valueOf(lastRun));
            savePreference("cfgWindowLocation", Integer.valueOf(cfgWindowLocation));
            // Always saved as TRUE, whatever cfgWindowLocation holds.
            savePreference("cfgWindowLocationSetByUser", Boolean.TRUE);
            savePreference("previousVersion", Integer.valueOf(previousVersion));
            savePreference("cfgWindowLastWICLocation", Integer.valueOf(cfgWindowLastWicLocation));
            // Written as TRUE here. The same key is saved again further down with the
            // cfgWindowLastLocationSetFromWic field, which defaults to false, and that call comes
            // later.
            savePreference("cfgWindowLastLocationSetFromWIC", Boolean.TRUE);
            // This value goes through its own setter rather than a direct savePreference call;
            // setOptInAccepted below does the same for the opt-in flag.
            setWindowLastWicLocationOnLockedScreen(cfgWindowLastWicLocationOnLockedScreen);
            savePreference("cfgShowSettingsNoteDialog", Boolean.valueOf(cfgShowSettingsNoteDialog));
            savePreference("cfgBackFromAppSettings", Boolean.valueOf(cfgBackFromAppSettings));
            savePreference("cfgNotAskWicPermissionAgain", Boolean.valueOf(cfgNotAskWicPermissionAgain));
            savePreference("cfgWicPermissionDeniedBefore", Boolean.valueOf(cfgWicPermissionDeniedBefore));
            savePreference("isFirstTimeOverlayDialog", Boolean.valueOf(isFirstTimeOverlayDialog));
            setOptInAccepted(cfgIsOptInAccepted);
            // Only a null guid is skipped, so the default "0" is saved.
            if (cfgGuid != null) {
                savePreference("cfgGuid", cfgGuid);
            }
            savePreference("cfgCT", Integer.valueOf(cfgCallTimeout));
            savePreference("killSwitch", Boolean.valueOf(killSwitch));
            savePreference("firstTimeDeclinedForeignNumber", Boolean.valueOf(firstTimeDeclinedForeignNumber));
            savePreference("firstTimeHiddenNmber", Boolean.valueOf(firstTimeHiddenNumber));
            savePreference("serverBlockControl", Integer.valueOf(serverBlockControl));
            savePreference("blockIsMuteEnabled", Boolean.valueOf(blockIsMuteEnabled));
            savePreference("startAnimationCounter", Integer.valueOf(startAnimationCounter));
            savePreference("showAds", Boolean.valueOf(showAds));
            savePreference("apid", apid);
            savePreference("weatherUnit", weatherUnit);
            savePreference("weatherCache", weatherCache);
            savePreference("weatherLocation", weatherLocation);
            savePreference("weatherCacheLast", Long.valueOf(weatherCacheLast));
            savePreference("weatherCacheTime", Long.valueOf(weatherCacheTime));
            savePreference("callInfoCache", callInfoCache);
            savePreference("factsCache", factsCache);
            savePreference("cfgSrvHandshakeEX", Boolean.valueOf(cfgSrvHandshakeEx));
            // The in-memory field is cleared before saving, so the stored value and the field both
            // end up false.
            cfgIifb = false;
            savePreference("cfgIIFB", Boolean.FALSE);
            savePreference("cfgQWCB", Boolean.valueOf(cfgQuickWicCallBlock));
            // The primitive is boxed here, so bannerTesting is never null; the branch runs and
            // writes the field's own value back before saving it.
            Boolean bannerTesting = cfgBannerTesting;
            if (bannerTesting != null) {
                cfgBannerTesting = bannerTesting;
                savePreference("cfgBannerTesting", bannerTesting);
            }
            savePreference("appName", appName);
            savePreference("cfgRetryTime", Integer.valueOf(cfgRetryTime));
            savePreference("calltime", Integer.valueOf(callTime));
            savePreference("cfgSleepTime", Integer.valueOf(cfgSleepTime));
            savePreference("cfgSleepCount", Integer.valueOf(cfgSleepCount));
            savePreference("cfgRetryCount", Integer.valueOf(cfgRetryCount));
            savePreference("serverAdressesPointer", Integer.valueOf(serverAddressPointer));
            savePreference("cfgWindowLastLocationSetFromWIC", Boolean.valueOf(cfgWindowLastLocationSetFromWic));
            savePreference("SCLID", Integer.valueOf(SCLID));
            savePreference("cstid", Integer.valueOf(cstId));
            savePreference("sstid", Integer.valueOf(sstId));
            savePreference("stats_enabled", Boolean.valueOf(stats_enalbed));
            savePreference("statsUrl", statsUrl);
            savePreference("bypassActionRec", Boolean.valueOf(bypassActionRec));
            savePreference("tooltipCounter", Integer.valueOf(tooltipCounter));
            savePreference("currentTooltipCount", Integer.valueOf(currentTooltipCount));
            savePreference("fbClickZone", Integer.valueOf(fbClickZone));
            savePreference("searchThrottle", Integer.valueOf(searchThrottle));
            savePreference("targetingPriotrity", targetingPriority);
            savePreference("maxUiDelay", Integer.valueOf(maxUiDelay));
            savePreference("communicationRetryCount", Integer.valueOf(communicationRetryCount));
            savePreference("inline", Boolean.valueOf(inline));
            savePreference("refreshAfterCallView", Boolean.valueOf(refreshAfterCallView));
            savePreference("newXmlLoaded", Boolean.valueOf(newXmlLoaded));
            savePreference("hasshare", Boolean.valueOf(hasShare));
            savePreference("contactimage", Boolean.valueOf(contactImage));
            savePreference("wicBlockPressed", Boolean.valueOf(wicBlockPressed));
            savePreference("wicDisplayTime", Integer.valueOf(wicDisplayTime));
            savePreference("accountID", accountID);
            savePreference("adPrioManagerEnabled", Boolean.valueOf(adPrioManagerEnabled));
            savePreference("p3Enabled", Boolean.valueOf(p3Enabled));
            savePreference("manualSearch", Boolean.valueOf(manualSearch));
            savePreference("debugAdTimeout", Long.valueOf(debugAdTimeout));
            savePreference("loadType", Integer.valueOf(loadType));
            savePreference("callerIdCreatedTime", callerIdCreatedTime);
            savePreference("activeSubs", activeSubs);
            savePreference("ownedItems", ownedItems);
            savePreference("skuID", skuID);
            savePreference("logLevelString", logLevelString);
            savePreference("adidString", adidString);
            savePreference("frequencyRangeString", Integer.valueOf(frequencyRange));
            savePreference("blockTimeString", Integer.valueOf(blockTime));
            savePreference("nativeActionString", Boolean.valueOf(nativeAction));
            savePreference("reviewDialogString", Boolean.valueOf(reviewDialog));
            savePreference("enableCache", Integer.valueOf(enableCache));
            savePreference("willWaitForSms", Integer.valueOf(willWaitForSms));
            savePreference("isBlockHomeEnabled", Boolean.valueOf(isBlockHomeEnabled));
            savePreference("isP3WifiEnabled", Boolean.valueOf(isP3WifiEnabled));
            savePreference("isBlockBackEnabled", Boolean.valueOf(isBlockBackEnabled));
            savePreference("exitAfterInterstitial", Boolean.valueOf(exitAfterInterstitial));
            savePreference("googlePlayReferral", googlePlayReferral);
            savePreference("googlePlayReferralSent", Boolean.valueOf(googlePlayReferralSent));
            savePreference("wicType", wicType);
            savePreference("staging", Boolean.valueOf(staging));
            savePreference("killStaging", Boolean.valueOf(killStaging));
            // Always called with true, after the two staging flags are saved.
            resetServerAddresses(true);
            savePreference("wasLastCallRecorded", Boolean.valueOf(wasLastCallRecorded));
            savePreference("storeId", storeId);
            savePreference("wsf", Boolean.valueOf(wsfEnabled));
            savePreference("debugConfig", Boolean.valueOf(debugConfig));
            savePreference("wicMinimized", Boolean.valueOf(wicMinimized));
            savePreference("acceptedConditions", acceptedConditions);
            savePreference("p3Conditions", p3Conditions);
            savePreference("externalAdUnitId", externalAdUnitId);
            savePreference("distributionPartnerId", distributionPartnerId);
            savePreference("firstTimeWic", Boolean.valueOf(firstTimeWic));
            savePreference("dummyReturnCode", Integer.valueOf(dummyReturnCode));
            savePreference("useLanguage", useLanguage);
            // String.valueOf turns an unset color into the text "null", so the concat call never
            // receives null.
            Logger.debug(logTag, "Setting customStatusBarColor: ".concat(String.valueOf(customStatusBarColor)));
            savePreference("customStatusBarColor", customStatusBarColor);
            savePreference("customTopBarColor", customTopBarColor);
            savePreference("customSettingsIconColor", customSettingsIconColor);
            savePreference("customAppNameColor", customAppNameColor);
            savePreference("customContactCircleBorderColor", customContactCircleBorderColor);
            savePreference("customTopbarAppNameText", customTopbarAppNameText);
            savePreference("apiReferrerTimestamp", Long.valueOf(apiReferrerTimestamp));
            savePreference("apiReferrerDelay", Long.valueOf(apiReferrerDelay));
            savePreference("broadcastReferrerTimestamp", Long.valueOf(broadcastReferrerTimestamp));
            savePreference("broadcastReferrerDelay", Long.valueOf(broadcastReferrerDelay));
            savePreference("isBlockingActivated", Boolean.valueOf(isBlockingActivated));
            savePreference("isCallScreeningBlockingActivated", Boolean.valueOf(isCallScreeningBlockingActivated));
            savePreference("hostAppBlockActivity", hostAppBlockActivity);
            savePreference("howToBlock", howToBlock);
            savePreference("willBlockHidden", Boolean.valueOf(willBlockHidden));
            savePreference("willBlockInternationals", Boolean.valueOf(willBlockInternationals));
            savePreference("ringerVolume", Integer.valueOf(ringerVolume));
            savePreference("isEEATermsAccepted", Boolean.valueOf(isEEATermsAccepted));
            savePreference("isNewUser", Boolean.valueOf(isNewUser));
            savePreference("isOptinReady", Boolean.valueOf(isOptinReady));
            savePreference("hasCalldoradoStartBeenCalled", Boolean.valueOf(hasCalldoradoStartBeenCalled));
            savePreference("demoMode", Boolean.valueOf(demoMode));
            savePreference("dispatchEventsInterval", Long.valueOf(dispatchEventsInterval));
            savePreference("carouselItens", carouselItens);
            savePreference("clientGuideStatusString", clientGuideStatusString);
            savePreference("statBundleSize", Integer.valueOf(statBundleSize));
            // attemptLimit, distanceThreshold and batchCount are assigned to themselves here and
            // are not given to savePreference.
            attemptLimit = attemptLimit;
            distanceThreshold = distanceThreshold;
            batchCount = batchCount;
            savePreference("countryListforHistoryFact", countryListForHistoryFact);
            savePreference("newsSettings", newsSettings);
            savePreference("badgeEnable", Boolean.valueOf(badgeEnable));
            savePreference("newsTimestamp", Long.valueOf(newsTimestamp));
            savePreference("cachedNewsLimit", Integer.valueOf(cachedNewsLimit));
            savePreference("newsPointer", Integer.valueOf(newsPointer));
            savePreference("swipingEnabled", Boolean.valueOf(swipingEnabled));
            savePreference("statTimerTest", Long.valueOf(lastNewsFetch));
            savePreference("report-issue-menu", Boolean.valueOf(reportIssueMenu));
            // Loops over the request's keys. A key produces an entry only when it is non-null and
            // present in the store. The getter is chosen by the class of the request's value, not
            // by what was stored.
            Iterator<String> iterator = bundle.keySet().iterator();
            while (iterator.hasNext()) {
                String s = iterator.next();
                if (s != null && preferenceStore.contains(s)) {
                    Object o = bundle.get(s);
                    Object value;
                    try {
                        boolean isString;
                        // A null value in the request is handled like a String, so the key is read
                        // with getString and a null default.
                        if (o == null) {
                            isString = true;
                        } else {
                            int i2 = cycleB + 115;
                            flowCounter = i2 % 128;
                            isString = o instanceof String;
                            if (i2 % 2 == 0) {
                                int length = ((Object[]) null).length;
                            }
                        }
                        if (isString) {
                            // getString can return null here, for example when the stored key has
                            // a null value; the key then falls through to the "Object null" log
                            // and gets no entry.
                            value = preferenceStore.getString(s, null);
                        } else if (o instanceof Boolean) {
                            value = preferenceStore.getBoolean(s, false);
                        } else if (o instanceof Integer) {
                            int i3 = cycleB + 101;
                            flowCounter = i3 % 128;
                            int i4 = i3 % 2;
                            // Example: a request holding "cfgCT" with any Integer value reads
                            // getInt("cfgCT", 0). If the store holds 34000, the result gets
                            // putInt("cfgCT", 34000).
                            value = preferenceStore.getInt(s, 0);
                        } else if (o instanceof Long) {
                            value = preferenceStore.getLong(s, 0L);
                        } else if (o instanceof Float) {
                            value = preferenceStore.getFloat(s);
                        } else {
                            // Any other request value type, such as Double or a Bundle, gets no
                            // getter, and the key is logged as "Object null".
                            value = null;
                        }
                    } catch (ClassCastException e) {
                        value = null;
                    }
                    // The put method is chosen from the class of the value read back, so the
                    // output type matches the getter chosen above.
                    if (value != null) {
                        int i2 = flowCounter + 125;
                        cycleB = i2 % 128;
                        int i3 = i2 % 2;
                        if (value instanceof Integer) {
                            int i4 = flowCounter + 69;
                            cycleB = i4 % 128;
                            int i5 = i4 % 2;
                            result.putInt(s, ((Integer) value).intValue());
                            continue;
                        }
                        if (value instanceof String) {
                            result.putString(s, (String) value);
                            continue;
                        }
                        if (value instanceof Boolean) {
                            int i4 = cycleB + 7;
                            flowCounter = i4 % 128;
                            if (i4 % 2 == 0) {
                                result.putBoolean(s, (Boolean) value);
                                ((ClientConfig) null).hashCode();
                                continue;
                            }
                            result.putBoolean(s, (Boolean) value);
                            continue;
                        }
                        if (value instanceof Long) {
                            int i4 = flowCounter + 17;
                            cycleB = i4 % 128;
                            int i5 = i4 % 2;
                            result.putLong(s, ((Long) value).longValue());
                            continue;
                        }
                        // A Float is the last accepted type. Any other class of value falls
                        // through without an entry.
                        if (value instanceof Float) {
                            result.putFloat(s, ((Float) value).floatValue());
                        }
                        continue;
                    }
                    // Reached when the getter returned null, threw ClassCastException or no getter
                    // matched the request type. The key is left out of the result.
                    Logger.error(logTag, "Object null");
                    int i2 = cycleB + 117;
                    flowCounter = i2 % 128;
                    int i3 = i2 % 2;
                    continue;
                }
                // A null key in the request is logged and skipped without any store lookup.
                if (s == null) {
                    int i2 = flowCounter + 27;
                    cycleB = i2 % 128;
                    if (i2 % 2 != 0) {
                        Logger.error(logTag, "Key is null");
                        ((ClientConfig) null).hashCode();
                        continue;
                    }
                    Logger.error(logTag, "Key is null");
                    continue;
                }
                // A key that the store lacks is logged as missing and gets no entry in the result.
                if (!preferenceStore.contains(s)) {
                    int i2 = cycleB + 67;
                    flowCounter = i2 % 128;
                    if (i2 % 2 == 0) {
                        Logger.error(logTag, "Key does not exists");
                        int length = ((Object[]) null).length;
                        continue;
                    }
                    Logger.error(logTag, "Key does not exists");
                    continue;
                }
                Logger.error(logTag, "Key should be there, I don't know what you are doing here");
            }
        }
        // Holds only the keys that were found and read successfully; a caller must not assume
        // every requested key is present.
        return result;
    }

    /**
     * Returns the in-memory tutelaEnabled field, false by default, without consulting the store.
     * readSettingsBundle neither saves nor reads this field.
     */
    public final boolean isTutelaEnabled() {
        int i = cycleB + 47;
        flowCounter = i % 128;
        boolean z;
        if (i % 2 == 0) {
            z = tutelaEnabled;
            int i3 = 11 / 0;
        } else {
            z = tutelaEnabled;
        }
        int i1 = cycleB + 105;
        flowCounter = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 23 / 0;
            return z;
        }
        return z;
    }
}
