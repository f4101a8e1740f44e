/*
 * Holds client settings, flags and usage counters in memory, each exposed through accessor
 * methods. Every setter and mark method first assigns its field and then passes the same value to
 * savePreference under a string key; setTotalAftercallCounter is the one that uses
 * savePreferenceApply instead. Getters return only the in-memory field, so a value set here can be
 * read back at once whatever the save step does. Several accessors are backed by fields whose
 * names differ from the accessor and its key, so go by the field each method actually touches.
 */
package com.calldorado.android;

import com.calldorado.data.DataFilter;
import java.util.Date;

public class ClientConfig {

    // Paired counters stepped on every accessor call
    private static int cycleCounter = 1;
    private static int cycleShadow;

    boolean changed = false;

    private Date savedDate;
    private int fbClickZone = 0;
    private String gdprPlayStorePoliciesEncoded = "";

    private String reOptinNotificationConditions = "";
    private String reActivateDialogConditions = "";
    private String reActivateNotificationConditions = "";
    /**
     * Long.MAX_VALUE is the largest long, so no real millisecond timestamp is greater than this
     * starting value.
     */
    private long reOptinActivationDate = Long.MAX_VALUE;
    private boolean reOptinEnable = false;
    private long deleteDataStatId = 0;

    private String customColorJson = null;
    private String customIconJson = null;

    private DataFilter adConfig = null;

    /**
     * getSimpleName yields "ClientConfig" with no package, and this tag labels the debug line
     * written by getCustomIconJson2.
     */
    private static final String logTag = ClientConfig.class.getSimpleName();
    private final Object cacheLock2 = new Object();

    private boolean cfgSrvHandshakeEx = false;
    private int cfgWindowLocation = 1;
    private int cfgWindowLastWicLocation = -1;
    private int cfgWindowLastWicLocationOnLockedScreen = 0;

    private boolean hasTenjinRunOnce = false;
    private boolean sdkIsInitialized = false;
    private long lastCrashTime = 0;

    private long lastSyncTime = 0;
    private boolean autoRefreshEnabled = true;

    private boolean adsEnabled = true;
    private long installTime = 0;
    private String experimentGroup = "";

    private long endTiming = 0L;
    private long initTiming = 0L;
    private long lastInterstitialTime = 0;
    private long lastRequestTime = 0;
    private int pendingRequestId = -1;
    private int timeoutBackoff = 0;
    private String lastAdUnit = "";

    private boolean onAdLeftApplication = true;
    private String countryCode = "";
    private int adCount = 0;
    private boolean guideListAlreadyCreated = false;

    private long favouriteTimestamp = 0;
    private int favouriteCount = 0;
    private boolean favoriteTimeout = false;
    private boolean interstitialInApp = true;

    private int fanNumber = 0;
    private boolean appVersionSent = false;
    private String serverConfigForDebug = "";
    private int maxRetries = 5;
    private int profileCounter = 0;
    private long lastWicTs = 0;
    private long lastAftercallTs = 0;
    private boolean allowCellular= false;
    private boolean autoStart =true;
    private boolean cacheResults=true;
    boolean active = true;

    public final int getFavouriteCount() {
        return favouriteCount;
    }

    /**
     * Field and key share the name favouriteCount; the flag setFavoriteTimeout below uses the
     * spelling favorite, and its key follows that spelling.
     */
    public final void setFavouriteCount(int favouriteCount) {
        this.favouriteCount = favouriteCount;
        savePreference("favouriteCount", favouriteCount);
    }

    public final boolean isFavoriteTimeout() {
        return favoriteTimeout;
    }

    public final void setFavoriteTimeout(boolean favoriteTimeout) {
        this.favoriteTimeout = favoriteTimeout;
        savePreference("favoriteTimeout", favoriteTimeout);
    }

    public final boolean isInterstitialInApp() {
        return interstitialInApp;
    }

    public final void setInterstitialInApp(boolean interstitialInApp) {
        this.interstitialInApp = interstitialInApp;
        savePreference("interstitialInApp", interstitialInApp);
    }

    public final void setFanNumber(int fanNumber) {
        this.fanNumber = fanNumber;
        savePreference("fanNumber", fanNumber);
    }

    public final int getFanNumber() {
        return fanNumber;
    }

    public final boolean isAppVersionSent() {
        return appVersionSent;
    }

    /**
     * Writes only true to both the field and the appVersionSent key; there is no parameter, so the
     * flag cannot be cleared through this method.
     */
    public final void markAppVersionSent() {
        this.appVersionSent = true;
        savePreference("appVersionSent", true);
    }

    /**
     * Returns 5 unless the field is changed elsewhere, since the class shows no setter for it.
     */
    public final int getMaxRetries() {
        return maxRetries;
    }

    /**
     * The getter for this value is not here, but the setter still updates the field before saving
     * it.
     */
    public final void setServerConfigForDebug(String serverConfigForDebug) {
        this.serverConfigForDebug = serverConfigForDebug;
        savePreference("serverConfigForDebug", serverConfigForDebug);
    }

    public final int getTotalAftercallCounter() {
        return totalAftercallCounter;
    }

    /**
     * This is the only setter here that saves through savePreferenceApply rather than
     * savePreference; keep that call if other code relies on how that path stores the value.
     */
    public final void setTotalAftercallCounter(int totalAftercallCounter) {
        this.totalAftercallCounter = totalAftercallCounter;
        savePreferenceApply("totalAftercallCounter", totalAftercallCounter);
    }

    /**
     * Declared after its accessors, which Java allows because field order does not matter for
     * method bodies; like the counters below it starts at 0 by default.
     */
    private int totalAftercallCounter;


    private int totalInterstitialControllerRequestCounter;
    private int pendingCount;

    private int totalInterstitialSuccess;
    private int totalInterstitialFailed;

    private int totalLoadscreenStarted;
    private int totalTimeouts;
    public final int getTotalInterstitialControllerRequestCounter() {
        return totalInterstitialControllerRequestCounter;
    }

    public final void setTotalInterstitialControllerRequestCounter(int totalInterstitialControllerRequestCounter) {
        this.totalInterstitialControllerRequestCounter = totalInterstitialControllerRequestCounter;
        savePreference("totalInterstitialControllerRequestCounter", totalInterstitialControllerRequestCounter);
    }

    public final int getTotalInterstitialDFPRequestCounter() {
        // Backed by pendingCount, not a field named after the DFP counter, while the setter saves
        // under totalInterstitialDFPRequestCounter; keep both methods on pendingCount so reads and
        // writes match.
        return pendingCount;
    }

    public final void setTotalInterstitialDFPRequestCounter(int totalInterstitialDFPRequestCounter) {
        this.pendingCount = totalInterstitialDFPRequestCounter;
        savePreference("totalInterstitialDFPRequestCounter", totalInterstitialDFPRequestCounter);
    }

    public final int getTotalInterstitialSuccess() {
        return totalInterstitialSuccess;
    }

    public final void setTotalInterstitialSuccess(int totalInterstitialSuccess) {
        this.totalInterstitialSuccess = totalInterstitialSuccess;
        savePreference("totalInterstitialSuccess", totalInterstitialSuccess);
    }

    public final int getTotalInterstitialFailed() {
        return totalInterstitialFailed;
    }

    public final void setTotalInterstitialFailed(int totalInterstitialFailed) {
        this.totalInterstitialFailed = totalInterstitialFailed;
        savePreference("totalInterstitialFailed", totalInterstitialFailed);
    }

    public final int getTotalLoadscreenStarted() {
        return totalLoadscreenStarted;
    }

    public final void setTotalLoadscreenStarted(int totalLoadscreenStarted) {
        this.totalLoadscreenStarted = totalLoadscreenStarted;
        savePreference("totalLoadscreenStarted", totalLoadscreenStarted);
    }

    public final int getTotalTimeouts() {
        return totalTimeouts;
    }

    public final void setTotalTimeouts(int totalTimeouts) {
        this.totalTimeouts = totalTimeouts;
        savePreference("totalTimeouts", totalTimeouts);
    }

    public final int getTotalInterstitialsShown() {
        // Returns profileCounter, the field that setTotalInterstitialsShown writes, even though it
        // is saved under the key totalInterstitialsShown.
        return profileCounter;
    }

    public final void setTotalInterstitialsShown(int totalInterstitialsShown) {
        this.profileCounter = totalInterstitialsShown;
        savePreference("totalInterstitialsShown", totalInterstitialsShown);
    }

    public final long getLatestDauReportedTimestamp() {
        // Backed by lastWicTs, so the daily reported timestamp and this field are one and the same
        // value.
        return lastWicTs;
    }

    public final void setLatestDauReportedTimestamp(long latestDauReportedTimestamp) {
        this.lastWicTs = latestDauReportedTimestamp;
        // The key is spelled latestDauReportedtimestamp with a lowercase t, unlike the Mau key
        // below, and any reader of this value has to use that exact string.
        savePreference("latestDauReportedtimestamp", latestDauReportedTimestamp);
    }

    public final long getLatestMauReportedTimestamp() {
        // Backed by lastAftercallTs and saved as latestMauReportedTimestamp.
        return lastAftercallTs;
    }

    public final void setLatestMauReportedTimestamp(long latestMauReportedTimestamp) {
        this.lastAftercallTs = latestMauReportedTimestamp;
        savePreference("latestMauReportedTimestamp", latestMauReportedTimestamp);
    }


    public final boolean hasTenjinRunOnceFlag() {
        return hasTenjinRunOnce;
    }

    /**
     * Like markAppVersionSent, this sets the flag to true in memory and then saves true, so after
     * one call hasTenjinRunOnceFlag returns true.
     */
    public final void markTenjinRunOnce() {
        this.hasTenjinRunOnce = true;
        savePreference("hasTenjinRunOnce", true);
    }

    public final String getCustomColorJson() {
        return customColorJson;
    }

    public final void setCustomColorJson(String customColorJson) {
        this.customColorJson = customColorJson;
        savePreference("customColorJson", customColorJson);
    }

    /**
     * Writes a debug line with the tag on every call and then returns the field, which is null
     * until setCustomIconJson stores a value.
     */
    public final String getCustomIconJson2() {
        Logger.debug(logTag, "getCustomIconJson()");
        return customIconJson;
    }

    public final void setCustomIconJson(String customIconJson) {
        this.customIconJson = customIconJson;
        savePreference("customIconJson", customIconJson);
    }

    public final void setServerForceDefaultUI(boolean serverForceDefaultUI) {
        // The server force-default-UI flag is kept in allowCellular, so isServerForceDefaultUI
        // reads the same field.
        this.allowCellular = serverForceDefaultUI;
        savePreference("serverForceDefaultUI", serverForceDefaultUI);
    }

    public final boolean isServerForceDefaultUI() {
        return allowCellular;
    }

    public final boolean isUseOverlayWic() {
        // Backed by autoStart, which starts true, so this returns true until setUseOverlayWic
        // stores false.
        return autoStart;
    }

    public final void setUseOverlayWic(boolean useOverlayWic) {
        this.autoStart = useOverlayWic;
        savePreference("useOverlayWic", useOverlayWic);
    }

    public final boolean isUseActivityWic() {
        // Backed by cacheResults, which also starts true; the setter saves under useActivityWic.
        return cacheResults;
    }

    public final void setUseActivityWic(boolean useActivityWic) {
        this.cacheResults = useActivityWic;
        savePreference("useActivityWic", useActivityWic);
    }

    /**
     * Reads adsEnabled directly and saves nothing, so it returns true until some other code
     * assigns the field.
     */
    public final boolean isAdsEnabled() {
        return adsEnabled;
    }



}
