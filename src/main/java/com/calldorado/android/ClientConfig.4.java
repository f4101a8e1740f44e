/*
 * Keeps client-side settings: a consent flag, overlay window positions, permission-dialog state,
 * server-failure counts, timeouts, and host-app, card and follow-up data stored as JSON. Each
 * setter first writes its in-memory field and then passes the same value, or its JSON text, to
 * savePreference or savePreferenceApply under a fixed key. Most getters return the field, but
 * getFollowUpLists and getDelay read back through preferenceStore instead. Nearly every method
 * also steps the shared static counters branchSeed and branchState, and their parity picks a
 * branch, so calls on any instance change which branch later calls take.
 */
package com.calldorado.android;

import core.ConsentHelper;
import core.NewsSource;

import com.calldorado.android.inapp.cdo.communication.HostAppDataConfig;
import com.calldorado.android.ui.CardList.Card;
import com.calldorado.data.CallData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import org.json.JSONObject;

/**
 * preferenceStore must be non-null before getFollowUpLists or getDelay runs, because both call it
 * without a check; the other members only touch fields and the save helpers.
 */
public class ClientConfig {

    // Opaque branch counters; some of the branches they select throw on purpose.
    private static int branchSeed = 1;
    private static final String TAG = ClientConfig.class.getSimpleName();
    /**
     * Starts at 0 while branchSeed starts at 1. Every update adds a small positive constant and
     * reduces the result modulo 128, so both counters stay within 0..127.
     */
    private static int branchState;

    private int cfgRetryInterval;
    private boolean cfgForceShowWICPermissionDialog;
    private boolean cfgPortraitOnly;
    /**
     * Written by setDelay only; getDelay ignores it and reads the persisted "delay" value.
     */
    private Date delayDate;
    private ConsentHelper followUpLists;
    private HostAppDataConfig tempHostAppData;
    private boolean cfgUseLiveSearch;
    private int cfgCallInitiationCountLimit;
    private Card cardList;
    private HostAppDataConfig hostAppDataConfig;
    private String cfgLogLevelString = "";
    private int cfgFrequencyRange = 0;
    private int cfgDialogCountLimit2 = 0;
    private final Object syncLock = new Object();
    boolean cfgShowNoResultBtn = true;
    boolean cfgShowHeading = true;
    boolean cfgShowActionBar = false;
    boolean cfgShowNoResult = false;
    /**
     * Counts failures since the last reset; incrementPendingCommFailures clears it once it passes
     * 10.
     */
    private int cfgPendingCommFailed = 0;
    private int cfgFacebookClickableZone = 0;
    private int cfgFacebookSearchThrottleInterval = 4;
    private String cfgTargetingPriority = "";
    private int cfgCommunicationRetry = 5;
    private boolean cfgAdsEnabled = false;
    private boolean cfgAdsFallback = false;
    private boolean cfgEnableStats = true;
    private String cfgContributeDataUrl = "https://stats.calldorado.com/r/Report.ashx";
    private boolean newXmlLoaded = false;
    private String affiliateAccountId = "";
    private String cfgSerdExpirationTime = "";
    private boolean cfgContributeData = false;
    private String cfgHiddenLabel = "";
    private String cfgReOptinConditions = "";
    private String cfgReActivateConditions = "";
    private int cfgWindowLocation = 1;
    /**
     * -1 means no position has been recorded through setWindowLastWicLocation.
     */
    private int cfgWindowLastWicLocation = -1;
    private int lastKnownWicPositionOnLockScreen = 0;
    private boolean cfgShowSettingsNoteDialog = true;
    private boolean cfgBackFromAppSettings = false;
    private boolean cfgNotAskWicPermissionAgain = false;
    private boolean cfgWicPermissionDeniedBefore = false;
    private boolean isFirstTimeOverlayDialog = true;
    /**
     * Index into the server address list; resetServerAddresses sets it back to 0 and saves it
     * under "serverAdressesPointer".
     */
    private int cfgServerAdressesPointer = 0;
    private long cfgClientTimeout = 0L;
    private long cfgLastRun = 0L;
    private int useAB = 1;
    private boolean noNetwork = false;
    private boolean cfgPostLoading = true;
    private int previousVersion = 0;
    private boolean dialogShown = false;
    boolean dataEnabled = true;
    private boolean ccpaHostAppConfig = true;
    private NewsSource preferenceStore;

    /**
     * On both branches the field is updated and sent to savePreferenceApply before anything else,
     * so the new value is recorded whichever branch runs.
     */
    public final void setCcpaHostAppConfig(boolean ccpaHostAppConfig) {
        int h = branchState + 99;
        branchSeed = h % 128;
        if ((h % 2 == 0 ? 74 : 81) != 81) {
            this.ccpaHostAppConfig = ccpaHostAppConfig;
            savePreferenceApply("ccpaHostAppConfig", ccpaHostAppConfig);
            Object obj = null;
            obj.getClass();
        } else {
            this.ccpaHostAppConfig = ccpaHostAppConfig;
            savePreferenceApply("ccpaHostAppConfig", ccpaHostAppConfig);
        }
    }

    /**
     * Defaults to true until setCcpaHostAppConfig changes it.
     */
    public final boolean isCcpaHostAppConfig() {
        int i = branchSeed + 119;
        branchState = i % 128;
        boolean p2 = i % 2 != 0;
        boolean z = ccpaHostAppConfig;
        if (p2) {
            int x = 80 / 0;
        }
        return z;
    }

    /**
     * Static and independent of instance state: it returns the same fixed string on every call,
     * though it still advances branchState.
     */
    public static String getAppId() {
        int i2 = branchSeed + 93;
        branchState = i2 % 128;
        if ((i2 % 2 != 0 ? 98 : '(') != '(') {
            Object obj = null;
            obj.getClass();
        }
        return "YOUR_APP_ID";
    }

    /**
     * useAB starts at 1; only setUseAb changes it.
     */
    public final int getUseAb() {
        int i = branchState + 37;
        branchSeed = i % 128;
        int i2 = useAB;
        int i3 = branchState + 31;
        branchSeed = i3 % 128;
        return i2;
    }

    public final void setUseAb(int useAB) {
        int i = branchState + 89;
        branchSeed = i % 128;
        // Field and the "useAb" preference are written before the parity test, so the value is
        // kept on either path.
        this.useAB = useAB;
        savePreference("useAb", useAB);
        int i2 = branchSeed + 121;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            int x = 58 / 0;
        }
    }

    public final boolean isCfgPostLoading() {
        int i = branchSeed + 77;
        branchState = i % 128;
        // Defaults to true, and setCfgPostLoading persists changes through savePreferenceApply
        // rather than savePreference.
        boolean z = cfgPostLoading;
        int i2 = branchState + 85;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            int x = 96 / 0;
        }
        return z;
    }

    public final void setCfgPostLoading(boolean cfgPostLoading) {
        int i2 = branchSeed + 35;
        branchState = i2 % 128;
        this.cfgPostLoading = cfgPostLoading;
        savePreferenceApply("cfgPostLoading", cfgPostLoading);
        int i3 = branchSeed + 11;
        branchState = i3 % 128;
    }

    // Settings come as "key=1;key=0"
    public final void applyHeaderSettings(String headerViewSettings) {
        int i = branchState + 119;
        branchSeed = i % 128;
        // A null or empty string changes nothing; the three header flags keep their current
        // values.
        if (headerViewSettings != null && !headerViewSettings.isEmpty()) {
            // Entries are separated by ';'. String.split drops trailing empty pieces, so
            // "showheaderview=" yields one piece and is skipped by the length check below.
            for (String setting : headerViewSettings.split(";")) {
                String[] pair = setting.split("=");
                // Only entries with exactly one '=' are used; "a=b=c" splits into three parts and
                // "flag" into one, and both are ignored.
                if (pair.length == 2) {
                    String key = pair[0];
                    boolean val = false;
                    // Only the literal "1" means true; "true", "yes" or "0" all give false.
                    if (pair[1].equals("1")) {
                        int i2 = branchSeed + 63;
                        branchState = i2 % 128;
                        val = true;
                    }
                    int c = -1;
                    // The hash comparisons only filter cheaply before the exact equals check; keys
                    // are case-sensitive, so "ShowActionBar" matches nothing and leaves c at -1.
                    int hashCode = key.hashCode();
                    if (hashCode != 608194331) {
                        if (hashCode != 1579159919) {
                            if (hashCode == 1847983040 && key.equals("showactionbar")) {
                                int i3 = branchSeed + 125;
                                branchState = i3 % 128;
                                c = 1;
                            }
                        } else if (key.equals("showheaderview")) {
                            c = 0;
                        }
                    } else if (key.equals("shownoresult")) {
                        int i3 = branchSeed + 65;
                        branchState = i3 % 128;
                        c = 2;
                    }
                    // c selects the flag: 0 header view, 1 action bar, 2 no-result view. For
                    // "showactionbar=1;shownoresult=0" this sets cfgShowActionBar true and
                    // cfgShowNoResult false, saving them under the camel-case keys "showActionBar"
                    // and "showNoResult".
                    if (c == 0) {
                        cfgShowHeading = val;
                        savePreference("showHeaderView", val);
                    } else if (c == 1) {
                        cfgShowActionBar = val;
                        savePreference("showActionBar", val);
                    } else if (c == 2) {
                        cfgShowNoResult = val;
                        savePreference("showNoResult", val);
                    }
                }
            }
        }
    }

    public final ConsentHelper getFollowUpLists() {
        int i = branchState + 23;
        branchSeed = i % 128;
        // Reads the stored JSON on every call and never uses the followUpLists field, so the
        // result reflects the last saved value, not the last object passed in.
        String savedData = preferenceStore.getString("FollowUpLists", "");
        ConsentHelper followUp;
        try {
            // A null string is routed into the same fallback as a parse failure.
            if (savedData == null) {
                throw new Exception();
            }
            followUp = ConsentHelper.fromJson(new JSONObject(savedData));
        } catch (Exception e) {
            return new ConsentHelper();
        }
        int i2 = branchSeed + 103;
        branchState = i2 % 128;
        return followUp;
    }

    public final void setFollowUpLists(ConsentHelper followUpLists) {
        int i = branchState + 7;
        branchSeed = i % 128;
        String followUpStr = null;
        if ((i % 2 == 0 ? '\'' : 'O') != 'O') {
            this.followUpLists = followUpLists;
            Object obj = null;
            obj.getClass();
        } else {
            this.followUpLists = followUpLists;
        }
        // A null argument stores a null string under "FollowUpLists", which getFollowUpLists later
        // turns into a fresh ConsentHelper.
        if (followUpLists == null) {
            savePreference("FollowUpLists", followUpStr);
            return;
        }
        followUpStr = ConsentHelper.toJson(followUpLists).toString();
        int i2 = branchState + 17;
        branchSeed = i2 % 128;
        savePreference("FollowUpLists", followUpStr);
    }

    public final Card getCardList() {
        int i = branchSeed + 79;
        branchState = i % 128;
        if ((i % 2 == 0 ? '9' : 21) != '9') {
            Object obj = null;
            obj.getClass();
        }
        // Returns only the in-memory field; nothing here reloads it from the "CardLists"
        // preference.
        Card m = cardList;
        int i2 = branchState + 113;
        branchSeed = i2 % 128;
        return m;
    }

    public final void setCardList(Card cardList) {
        this.cardList = cardList;
        String cardListString;
        // A null card list is saved as a null string, whereas the host-app setters below save ""
        // for null.
        if ((cardList != null ? 'D' : 30) == 'D') {
            cardListString = Card.toJson(cardList).toString();
            int i = branchSeed + 111;
            branchState = i % 128;
        } else {
            int i3 = branchState + 79;
            branchSeed = i3 % 128;
            cardListString = null;
        }
        savePreference("CardLists", cardListString);
        int i2 = branchSeed + 75;
        branchState = i2 % 128;
    }

    public final HostAppDataConfig getHostAppDataConfig() {
        int h = branchSeed + 101;
        branchState = h % 128;
        // Returns the field as last set by setHostAppDataConfig; the persisted JSON is not
        // consulted.
        HostAppDataConfig hostAppData = hostAppDataConfig;
        int h2 = branchSeed + 27;
        branchState = h2 % 128;
        if (h2 % 2 != 0) {
            ((ClientConfig) null).hashCode();
        }
        return hostAppData;
    }

    public final void setHostAppDataConfig(HostAppDataConfig hostAppData) {
        int h = branchState + 101;
        branchSeed = h % 128;
        this.hostAppDataConfig = hostAppData;
        String hostApp;
        // Null is saved as "" under "HostAppDataConfig"; otherwise the object's JSON text is
        // stored.
        if (hostAppData == null) {
            int h2 = branchState + 23;
            branchSeed = h2 % 128;
            int h3 = branchState + 7;
            branchSeed = h3 % 128;
            hostApp = "";
        } else {
            hostApp = HostAppDataConfig.toJson(hostAppData).toString();
        }
        savePreference("HostAppDataConfig", hostApp);
    }

    public final HostAppDataConfig getTempHostAppData() {
        int h = branchState + 79;
        branchSeed = h % 128;
        boolean z = h % 2 == 0;
        HostAppDataConfig temp = tempHostAppData;
        if (z) {
            ((ClientConfig) null).hashCode();
        }
        return temp;
    }

    public final void setTempHostAppData(HostAppDataConfig config) {
        int i = branchSeed + 49;
        branchState = i % 128;
        // Kept apart from hostAppDataConfig and saved under its own key "TempHostAppDataList",
        // with "" for null.
        this.tempHostAppData = config;
        String hdc;
        if (config != null) {
            hdc = HostAppDataConfig.toJson(config).toString();
        } else {
            int i2 = branchSeed + 59;
            branchState = i2 % 128;
            boolean z2 = i2 % 2 != 0;
            if (z2) {
                Object obj2 = null;
                obj2.getClass();
            }
            hdc = "";
        }
        savePreference("TempHostAppDataList", hdc);
    }

    public final boolean isNoNetwork() {
        int i = branchSeed + 115;
        branchState = i % 128;
        boolean z = i % 2 != 0;
        // Reads the field; the only writer shown is resetNoNetwork, which sets it to false.
        boolean noNetwork2 = noNetwork;
        if (z) {
            ((ClientConfig) null).hashCode();
        }
        int i2 = branchSeed + 47;
        branchState = i2 % 128;
        boolean z2 = i2 % 2 != 0;
        if (z2) {
            Object obj = null;
            obj.getClass();
        }
        return noNetwork2;
    }

    public final void resetNoNetwork() {
        int i = branchState + 65;
        branchSeed = i % 128;
        // Clears the flag in memory and under the "noNetwork" key.
        noNetwork = false;
        savePreference("noNetwork", false);
        int i2 = branchSeed + 13;
        branchState = i2 % 128;
    }

    public final void resetServerAddresses(boolean useDefaultServer) {
        int i = branchSeed + 47;
        branchState = i % 128;
        // With true, the application's static serverUrl is overwritten with the default host
        // first; with false, whatever serverUrl already holds is used.
        if (useDefaultServer) {
            CalldoradoApplication.serverUrl = "https://traffic.calldorado.com";
        }
        // Builds a one-element address list from serverUrl and hands it to setServerAddress
        // wrapped in a CallData with "0" for both other arguments.
        ArrayList<String> serverAdresses = new ArrayList<>();
        serverAdresses.add(CalldoradoApplication.serverUrl);
        setServerAddress(new CallData("0", "0", serverAdresses));
        // The pointer is reset after the list is replaced so it cannot index past the new single
        // entry.
        cfgServerAdressesPointer = 0;
        savePreference("serverAdressesPointer", 0);
        int i2 = branchState + 75;
        branchSeed = i2 % 128;
    }

    public final void incrementPendingCommFailures() {
        // Each call logs the new count under TAG before checking the threshold.
        cfgPendingCommFailed++;
        Logger.d(TAG, "pendingCommFailed" + cfgPendingCommFailed);
        // Threshold check uses '>' so the reset happens on the eleventh failure: count 10 becomes
        // 11, is cleared to 0, and the server list falls back to the default host.
        if (cfgPendingCommFailed > 10) {
            int i = branchSeed + 77;
            branchState = i % 128;
            cfgPendingCommFailed = 0;
            resetServerAddresses(true);
        }
        // Saved after the threshold check, so after a fallback the stored value is 0, not 11.
        savePreference("pendingCommFailedNew", cfgPendingCommFailed);
        int i2 = branchSeed + 5;
        branchState = i2 % 128;
    }

    public final void resetPendingCommFailures() {
        int i = branchSeed + 25;
        branchState = i % 128;
        // Sets both the field and the "pendingCommFailedNew" preference back to 0, restarting the
        // count toward the fallback threshold.
        cfgPendingCommFailed = 0;
        savePreference("pendingCommFailedNew", 0);
        int i2 = branchState + 11;
        branchSeed = i2 % 128;
    }

    public final long getClientTimeout() {
        int i = branchState + 121;
        branchSeed = i % 128;
        // 0 until setClientTimeout is called; the unit is whatever callers pass in.
        long j = cfgClientTimeout;
        if (i % 2 == 0) {
            Object obj = null;
            obj.getClass();
        }
        return j;
    }

    public final void setClientTimeout(long timeout) {
        int i = branchState + 59;
        branchSeed = i % 128;
        if ((i % 2 == 0 ? '^' : 28) != 28) {
            this.cfgClientTimeout = timeout;
            savePreference("clientTimeout", timeout);
            Object obj = null;
            obj.getClass();
            return;
        }
        // Field and "clientTimeout" preference are set together; no range check is applied, so
        // negative values are stored as given.
        this.cfgClientTimeout = timeout;
        savePreference("clientTimeout", timeout);
    }

    public final long getLastRun() {
        int i = branchSeed + 47;
        branchState = i % 128;
        // 0 until setLastRun records a timestamp.
        long j = cfgLastRun;
        if (i % 2 != 0) {
            ((ClientConfig) null).hashCode();
        }
        return j;
    }

    public final void setLastRun(long timestamp) {
        int i = branchSeed + 29;
        branchState = i % 128;
        this.cfgLastRun = timestamp;
        savePreference("lastRun", timestamp);
        int i2 = branchState + 83;
        branchSeed = i2 % 128;
    }

    public final Date getDelay() {
        // The calendar's current time only supplies a Date object; it is overwritten on the next
        // line.
        Date t = Calendar.getInstance(TimeZone.getDefault()).getTime();
        // If "delay" was never saved the default Long.MAX_VALUE is used, giving a date far in the
        // future.
        t.setTime(preferenceStore.getLong("delay", Long.MAX_VALUE));
        // Returns a copy so a caller mutating the result does not alter t.
        Date date = new Date(t.getTime());
        int i = branchState + 21;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            int x = 84 / 0;
        }
        return date;
    }

    public final void setDelay(Date d) {
        // d must be non-null: d.getTime() throws NullPointerException otherwise, before anything
        // is saved. The field holds a copy, so later changes to d do not reach it.
        delayDate = new Date(d.getTime());
        savePreference("delay", d.getTime());
        int i = branchSeed + 55;
        branchState = i % 128;
    }

    public final void setWindowLocation(int i_cfgWindowLocation) {
        int i = branchSeed + 53;
        branchState = i % 128;
        // Besides the location, "cfgWindowLocationSetByUser" is saved as true, marking the
        // position as chosen by the user.
        cfgWindowLocation = i_cfgWindowLocation;
        savePreference("cfgWindowLocation", i_cfgWindowLocation);
        savePreference("cfgWindowLocationSetByUser", true);
        int i2 = branchSeed + 111;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            ((ClientConfig) null).hashCode();
        }
    }

    public final int getPreviousVersion() {
        int i = branchState + 1;
        branchSeed = i % 128;
        // Defaults to 0 until setPreviousVersion stores a value.
        int previousVersion2 = previousVersion;
        if (i % 2 == 0) {
            ((ClientConfig) null).hashCode();
        }
        int i2 = branchState + 53;
        branchSeed = i2 % 128;
        return previousVersion2;
    }

    public final void setPreviousVersion(int i_previousVersion) {
        int i = branchState + 61;
        branchSeed = i % 128;
        if ((i % 2 == 0 ? '>' : (char) 4) != 4) {
            this.previousVersion = i_previousVersion;
            savePreference("previousVersion", i_previousVersion);
            Object obj = null;
            obj.getClass();
            return;
        }
        this.previousVersion = i_previousVersion;
        savePreference("previousVersion", i_previousVersion);
    }

    public final int getWindowLastWicLocation() {
        int i = branchState + 39;
        branchSeed = i % 128;
        // Returns -1 when no WIC position has been saved yet.
        int i2 = cfgWindowLastWicLocation;
        int i3 = branchSeed + 69;
        branchState = i3 % 128;
        return i2;
    }

    public final void setWindowLastWicLocation(int i_cfgWindowLastWicLocation) {
        int i = branchSeed + 35;
        branchState = i % 128;
        if ((i % 2 != 0 ? 'E' : 21) != 21) {
            this.cfgWindowLastWicLocation = i_cfgWindowLastWicLocation;
            savePreference("cfgWindowLastWICLocation", i_cfgWindowLastWicLocation);
            // Both this setter and setWindowLastWicLocationOnLockedScreen set the same
            // "cfgWindowLastLocationSetFromWIC" flag, so it does not tell which of the two
            // positions was last written.
            savePreference("cfgWindowLastLocationSetFromWIC", true);
            int x = 20 / 0;
        } else {
            this.cfgWindowLastWicLocation = i_cfgWindowLastWicLocation;
            savePreference("cfgWindowLastWICLocation", i_cfgWindowLastWicLocation);
            savePreference("cfgWindowLastLocationSetFromWIC", true);
        }
        int i2 = branchState + 109;
        branchSeed = i2 % 128;
    }

    public final void setWindowLastWicLocationOnLockedScreen(int position) {
        int p = branchState + 125;
        branchSeed = p % 128;
        if (p % 2 == 0) {
            // The position is logged, stored in lastKnownWicPositionOnLockScreen and saved under
            // its own key, separate from the unlocked-screen position.
            Logger.d(TAG, "saving position   position = " + position);
            lastKnownWicPositionOnLockScreen = position;
            savePreference("cfgWindowLastWICLocationOnLockedScreen", position);
            savePreference("cfgWindowLastLocationSetFromWIC", true);
            Object obj = null;
            obj.getClass();
        } else {
            Logger.d(TAG, "saving position   position = " + position);
            lastKnownWicPositionOnLockScreen = position;
            savePreference("cfgWindowLastWICLocationOnLockedScreen", position);
            savePreference("cfgWindowLastLocationSetFromWIC", true);
        }
        int i = branchSeed + 91;
        branchState = i % 128;
    }

    public final boolean isShowSettingsNoteDialog() {
        int p = branchState + 15;
        branchSeed = p % 128;
        // Defaults to true until setShowSettingsNoteDialog changes it.
        boolean z = cfgShowSettingsNoteDialog;
        int p2 = branchSeed + 71;
        branchState = p2 % 128;
        if (!(p2 % 2 != 0)) {
            return z;
        }
        Object obj = null;
        obj.getClass();
        return z;
    }

    public final void setShowSettingsNoteDialog(boolean showSettingsNoteDialog) {
        int i = branchSeed + 115;
        branchState = i % 128;
        cfgShowSettingsNoteDialog = showSettingsNoteDialog;
        savePreference("cfgShowSettingsNoteDialog", showSettingsNoteDialog);
        int i2 = branchState + 75;
        branchSeed = i2 % 128;
    }

    public final boolean isBackFromAppSettings() {
        int i = branchSeed + 59;
        branchState = i % 128;
        boolean backFromAppSettings = cfgBackFromAppSettings;
        int i2 = branchSeed + 123;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            ((ClientConfig) null).hashCode();
        }
        return backFromAppSettings;
    }

    public final void setBackFromAppSettings() {
        int i = branchSeed + 33;
        branchState = i % 128;
        // This method only ever sets the flag to true; it takes no argument to clear it.
        cfgBackFromAppSettings = true;
        savePreference("cfgBackFromAppSettings", true);
        int i2 = branchSeed + 119;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            ((ClientConfig) null).hashCode();
        }
    }

    public final boolean isNotAskWicPermissionAgain() {
        int p = branchSeed + 23;
        branchState = p % 128;
        // Defaults to false until setNotAskWicPermissionAgain stores a value.
        boolean z = cfgNotAskWicPermissionAgain;
        int p2 = branchState + 1;
        branchSeed = p2 % 128;
        return z;
    }

    public final void setNotAskWicPermissionAgain(boolean notAskWicPermissionAgain) {
        int i = branchState + 63;
        branchSeed = i % 128;
        if ((i % 2 == 0 ? '(' : 2) != 2) {
            this.cfgNotAskWicPermissionAgain = notAskWicPermissionAgain;
            savePreference("cfgNotAskWicPermissionAgain", notAskWicPermissionAgain);
            Object obj = null;
            obj.getClass();
            return;
        }
        this.cfgNotAskWicPermissionAgain = notAskWicPermissionAgain;
        savePreference("cfgNotAskWicPermissionAgain", notAskWicPermissionAgain);
    }

    public final boolean isWicPermissionDeniedBefore() {
        int i = branchState + 47;
        branchSeed = i % 128;
        boolean z = cfgWicPermissionDeniedBefore;
        if (i % 2 == 0) {
            int x = 94 / 0;
        }
        return z;
    }

    public final void setWicPermissionDeniedBefore() {
        int i = branchSeed + 103;
        branchState = i % 128;
        // Like setBackFromAppSettings, it can only set the flag to true and save it.
        cfgWicPermissionDeniedBefore = true;
        savePreference("cfgWicPermissionDeniedBefore", true);
        int i2 = branchSeed + 31;
        branchState = i2 % 128;
    }

    public final boolean isFirstTimeOverlayDialog() {
        int p = branchState + 15;
        branchSeed = p % 128;
        // Starts true; resetFirstTimeOverlayDialog is the only writer shown.
        boolean m = isFirstTimeOverlayDialog;
        if (p % 2 == 0) {
            int x = 83 / 0;
        }
        return m;
    }

    public final void resetFirstTimeOverlayDialog() {
        int p = branchSeed + 87;
        branchState = p % 128;
        // Reset here means clearing the flag to false, so isFirstTimeOverlayDialog reports false
        // from then on.
        isFirstTimeOverlayDialog = false;
        savePreference("isFirstTimeOverlayDialog", false);
        int p2 = branchState + 93;
        branchSeed = p2 % 128;
    }

}
