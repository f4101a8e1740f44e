/*
 * Holds a large set of app configuration values as instance fields with declared defaults, and
 * exposes getters and setters that read a field or write it and persist the change under a string
 * key. The constructor builds a PreferenceStore from the given context and loads it. It then runs
 * each of two migrations whose done-flag is still false, and finally calls loadStoredSettings, so
 * stored values are in place before callers use the accessors. Setters assign the field first and
 * then write it through savePreference or savePreferenceApply; the dispatchEvery15Min pair has no
 * field and works on the app's default SharedPreferences. Each accessor also advances the static
 * counters cycleA and cycleB, which all instances share, and branches on their parity without
 * changing the value returned or stored.
 */
package com.calldorado.android;

import android.content.Context;
import android.preference.PreferenceManager;

import common.NewsSource;
import common.PreferenceStore;

import com.calldorado.android.inapp.cdo.communication.HostAppDataConfig;
import com.calldorado.android.ui.CardList.Card;
import com.calldorado.data.AdConfig;
import com.calldorado.data.BillingInfo;
import com.calldorado.data.CallData;
import com.calldorado.data.ChangeList;
import com.calldorado.data.EventStore;
import com.calldorado.data.Search;
import com.calldorado.data.Setting;
import java.util.Date;

/**
 * Instance fields belong to each object, but cycleA and cycleB are static, so accessor calls on
 * any instance advance the same pair of counters.
 */
public class ClientConfig {

    // Control-flow counters; several members branch on their parity.
    private static int cycleA = 1;
    private static final byte[] encodedBytes = null;
    private static int keyByte;
    /**
     * Assigned once in the static block from the class's simple name, after initEncodedBytes has
     * run.
     */
    private static final String logTag;
    /**
     * Left at 0 until the static block sets it. Accessors alternate which of the two counters they
     * read and which they write.
     */
    private static int cycleB;

    private boolean adsEnabled;
    private int serverBlockControl;
    private boolean inline;
    private int enableCache;
    private boolean statsEnabled;
    private boolean sdkReady;
    private int sstId;
    private long lastSearch;
    private String statsUrl;
    private int newsPointer;
    private String accountId;
    private String countryListForHistoryFact;
    private String callInfoCache;
    private int cachedNewsLimit;
    private String customTopbarAppNameText;
    private String dialogType;
    private boolean refreshAfterCallView;
    private String weatherCache;
    private String newsSettings;
    private boolean changed;
    private String acceptedConditions;
    private boolean newXmlLoaded;
    private long weatherCacheTime;
    private boolean isTenjinEnabled;
    private long newsTimestamp;
    private String p3Conditions;
    private int startAnimationCounter;
    private int statsRetryCount;
    private int lastKnownWaterfallStatus;
    private String dataSdkConditions;
    private String googlePlayReferral;
    private String customContactCircleBorderColor;
    private boolean isBlockHomeEnabled;
    private String customStatusBarColor;
    private String customAppNameColor;
    private String customSettingsIconColor;
    private String ownedItems;
    private Date lastSetupGet;
    private long lastCallCommitted;
    private boolean isBlockBackEnabled;
    private int pendingCount;
    private String customTopBarColor;
    private String firstAppPackageName;
    private boolean badgeEnable;
    private String experimentGroup;
    private int callTime;
    private String carouselItems;
    private String countryCode;
    private Search search;
    private String weatherLocation;
    private NewsSource newsSource;
    private HostAppDataConfig hostAppDataConfig;
    private String adOverlayConfig;
    private String dataSdkServerConfig;
    private boolean dataSdkEnabled;
    private Search wicSearch;
    private boolean hasStartBeenCalled;
    private int aftercallsLoadedWithAd;
    private int pendingRequests;
    private int whitelistActiveProfile;
    private int totalTimeouts;
    private int loadingSkins;
    private String pendingNotes;
    private boolean googlePlayReferralSent;
    private int adCount;
    private String hostAppBlockActivity;
    private boolean contactImage;
    private String lastAdLoaded;
    private String networkTestServerConfig;
    private boolean swipingEnabled;
    private boolean hasShare;
    private Card cardList;
    private int fanNumber;
    private boolean wsfEnabled;
    private boolean adPrioManagerEnabled;
    private HostAppDataConfig hostAppConfig;
    private String activeSubsCache = "";
    private int frequencyRange = 0;
    private int blockTime = 1000;
    private boolean nativeAction = true;
    private boolean reviewDialog = false;
    private String adidString = null;
    private int sclId = 0;
    private final Object settingsLock = new Object();
    private final Object dataLock = new Object();
    boolean overlayIsEnabled = true;
    boolean hiddenNumber = true;
    boolean isSdkInitiated = false;
    boolean wicBlockEnabled = false;
    private int searchCount = 0;
    private int blockCount = 0;
    private int spamCount = 0;
    private int wicDisplayTime = 30;
    private String aftercallsCounter = "";
    private int maxUiDelay = 1000;
    private int fbClickZone = 0;
    private int searchThrottle = 4;
    private String targetingPriority = "";
    private int communicationRetryCount = 5;
    private boolean adsPending = false;
    private boolean inlineAds = false;
    private boolean statsSendingEnabled = true;
    private String reportUrl = "https://stats.example/r/Report.ashx";
    private boolean xmlLoaded = false;
    private String clientAccountId = "";
    private String hiddenLabel = "";
    private boolean wasLastCallRecorded = false;
    private String syncTrigger = "";
    private String reOptinDialogConditions = "";
    private String reOptinNotificationConditions = "";
    private String reActivateDialogConditions = "";
    private String reActivateNotificationConditions = "";
    /**
     * Starts at Long.MAX_VALUE, unlike the other timestamp fields here, which start at 0.
     */
    private long reOptinActivationDate = Long.MAX_VALUE;
    private boolean reOptinEnabled = false;
    private long deleteDataStatId = 0L;
    private String customColorJson = null;
    private String customIconJson = null;
    private AdConfig adConfig = null;
    private final Object adConfigLock = new Object();
    private boolean cfgSrvHandshakeEx = false;
    private int cfgWindowLocation = 1;
    private int cfgWindowLastWicLocation = -1;
    private int cfgWindowLastWicLocationOnLockedScreen = 0;
    private boolean cfgWindowLastLocationSetFromWic = false;
    private boolean firstTimeWic = true;
    private boolean cfgShowSettingsNoteDialog = true;
    private boolean cfgBackFromAppSettings = false;
    private boolean cfgNotAskWicPermissionAgain = false;
    private boolean cfgWicPermissionDeniedBefore = false;
    private boolean isFirstTimeOverlayDialog = true;
    private boolean cfgIsOptInAccepted = false;
    private boolean reportIssueMenu = false;
    private int serverAddressPointer = 0;
    private String configVersion = "0";
    private String cfgGuid = "0";
    private int cfgCallTimeoutExtended = 10000;
    private int cfgCallTimeout = 34000;
    private int cfgRingTimeout = 11000;
    private int cfgPickupTimeout = -1;
    private int cfgTalkTimeout = 4000;
    private boolean cfgBannerTesting = true;
    private boolean cfgQuickWicCallBlock = false;
    private boolean cfgDebugMode = false;
    private String cfgServerUrl = null;
    private int cfgServerIndex = 0;
    private Object searchLock = new Object();
    private Object searchFromWicLock = new Object();
    private Object backgroundTestLock = new Object();
    private int cfgSleepTime = 0;
    private int cfgSleepCount = 0;
    private long clientTimeout = 0L;
    private long lastRun = 0L;
    private int cfgRetryTime = 0;
    private int cfgRetryCount = 2;
    private int useAb = 1;
    private boolean noNetwork = false;
    private boolean cfgPostLoading = true;
    /**
     * Stays null when the constructor receives a null context. The dispatchEvery15Min accessors
     * pass it straight to PreferenceManager.getDefaultSharedPreferences.
     */
    private Context appContext = null;
    private boolean cfgSearchEnabled = true;
    private String preferencesName = "calldorado";
    private int preferencesMode = 0;
    private BillingInfo billingInfo = null;
    private EventStore eventStore = null;
    private Object eventStoreLock = new Object();
    private CallData callData = null;
    private Object callDataLock = new Object();
    private ChangeList changeList = null;
    private final Object changeListLock = new Object();
    private Setting activeSettings = null;
    private final Object altSettingsLock = new Object();
    private Setting altSettings = null;
    private boolean wicBlockPressed = false;
    private boolean bypassActionRec = false;
    private int willWaitForSms = 0;
    private boolean showDefaultDialerState = false;
    private boolean isNetworkTestServerConfigSet = false;
    private boolean p3WelcomeDialogShown = false;
    private boolean saveInDeleteAfter3Months = false;
    private int maxNumbersOnBlockList = Integer.MAX_VALUE;
    private boolean googlePlayReferralResponse = false;
    private boolean p3ServiceStart = false;
    private boolean dataSdkServiceStart = false;
    private boolean wicMinimized = false;
    private boolean isBlockingActivated = false;
    private String displayNamesCallblocker = "";
    private String deletionDateAndTime = "";
    private String aftercallNotifications = "";
    private String blockList = "";
    private boolean offlineMode = false;
    private long apiReferrerTimestamp = 0L;
    private long apiReferrerDelay = 0L;
    private long broadcastReferrerTimestamp = 0L;
    private long broadcastReferrerDelay = 0L;
    private boolean tooltip = false;
    private boolean clickhold = false;
    private String webAnalyticsUrl = null;
    private int ringerVolume = 0;
    private int statsBatchSize = 30;
    private boolean dataEnabled = true;
    private boolean notifyOnChange = false;
    private long lastDau = 0L;
    private int sendStatsLimit = 150;
    private String lastAutoCheckLauncherName = null;
    private boolean debugConfig = false;
    private String screenConfigTag = "";
    private boolean debugHaltStats = false;
    private boolean statsNotifications = false;
    private long aftercallDelayThreshold = 3000L;
    private boolean configForDelays = false;
    private int attemptLimit = -1;
    private float distanceThreshold = -1.0F;
    private int batchCount = 1;
    private long sampleInterval = 2000L;
    private boolean adLeftOnInterstitial = false;
    private boolean interstitialLoadSuccess = false;
    private boolean whiteBlacklistBlockingActivated = false;
    private boolean shouldClientSendBaseUrl = true;
    private String pendingTag = null;
    private boolean allowCellular = false;
    private boolean autoStart = false;
    private long lastDiau = 0L;
    private long lastMau = 0L;
    private boolean autoRefreshEnabled = true;
    private long bypassStatTime = 0L;
    private String bundleCache = "";
    private long debugAdTimeout = 0L;
    private long debugAdRequestDelayInMs = 0L;
    private long lastMiau = 0L;
    private long lastSessionTs = 0L;
    private int aftercallBrand = -1;
    private int infoCardDisplay = 0;
    private String autoCheckLastTimeRun = "";
    private boolean autoDismiss = true;
    private String aftercallNotificationsSetupId = "";
    private int profileCounter = 0;
    private boolean cacheResults = false;
    private long lastTimestamp = 0L;
    private int permRequestCount = 0;
    private boolean brandingEnabled = false;
    private boolean isAftercallSearchable = true;
    private int currentTooltipCount = 0;
    private boolean manualSearch = false;
    private String taggingSearch = "";
    private int maxRetries = 5;
    private int totalAftercallCounter = 0;
    private int totalLoadscreenStarted = 0;
    private long lastOptinTimestamp = 0L;
    private long lastDismissTime = 0L;
    private boolean preventAcIfBlocked = false;
    private long lastSearchResultTime = 0L;
    private long searchStartTime = 0L;
    private String lastPrioList = "";
    private String hostAppVersion = "";
    private int interstitialIndex = 0;
    private int thirdInterstitialIndex = 0;
    private long fourthAdTimestamp = 0L;
    private String aftercallActionGroup = "";
    private long lastKnownAftercallTime = 0L;
    private int autoStartRequestCounter = 0;
    private boolean askAutoRun = false;
    private boolean knockDetect = false;
    private boolean canHandleAftercall = true;
    private boolean isMonetize = true;
    private boolean shouldPersonalData = true;
    private boolean isHostAppDefaultDialer = false;
    private int wicConfig = -1;
    private String hostAppSplashScreenName = "";
    private String hostAppSplashScreenIcon = "";
    private boolean skipAppWebPage = false;
    private boolean tryHandshakeAgain = true;
    /**
     * Default until setDefaultWicDelay stores another value; lockedScreenWicDelay below has its
     * own separate default and key.
     */
    private int defaultWicDelay = 200;
    private int lockedScreenWicDelay = 1000;
    private long dispatchEventsInterval = 4L;
    private String advertisingId = null;
    private boolean advertisingOn = false;
    boolean chatScreen = true;
    private boolean isQueryEnabled = false;
    private boolean canUseDdc = false;
    private String thirdVersionUpsellingLink = "";
    private String cameraImagePath = "";
    private String aboutSectionTitle = "";
    private String publisherAppId = "";
    private long cardSubstitutionTime = 0L;
    private long cardSwipeCount = 0L;
    private long lastAdClickTime = 0L;
    private long lastHealthCheck = 0L;
    private long lastAutostartApproval = 0L;
    private boolean isFirstTimeNmpt = false;
    private boolean isAftercallMissed = false;
    private boolean isWicClosed = false;
    private boolean shouldUseNewAftercallLayout = true;
    private boolean supportEmailServerEnabled = false;
    private boolean supportEmailPubliserEnabled = false;
    private String supportEmailAddress = "support@helpdesk.example";
    private int statSendingInterval = 4;
    private int workManagerInterval = 4;
    private int maxAttempts = 4;
    private boolean deleteMyDataVisible = true;
    private boolean isCallLogShownSent = false;
    private boolean cacheEnabled = false;
    private boolean ltvEnabled = false;
    private boolean ccpaHostAppConfig = true;
    private boolean ccpaMobileConfig = false;
    private boolean networkTestEnabled = false;
    private boolean networkConnectivityTest = false;
    private boolean networkCoverageMapper = false;
    private boolean networkVoiceTest = false;
    private boolean networkAppUsage = false;
    private boolean networkTrafficAnalyzer = false;
    private boolean networkWifiScan = false;
    private boolean networkTraceRoute = false;
    private boolean networkBackgroundTest = false;
    private boolean isCallScreeningBlockingActivated = false;
    private boolean isOnlyBlockingActivated = false;
    private boolean p3WifiEnabled = false;
    private int adCacheStatus = 2;
    private int aftercallBackHandling = 0;
    private boolean interstitialInApp = false;
    private boolean limitedAds = false;
    private int holdCount = 0;
    /**
     * Final, so it must be assigned exactly once, and that happens in the constructor.
     */
    private final String callTimeKey;
    private long callTimeValue;
    private int callTimeCount;
    private String callTimeLabel;
    private boolean callTimeEnabled;
    private int callTimeRetries;
    /**
     * Created only when the constructor gets a non-null context; otherwise it stays null and no
     * stored values are loaded.
     */
    private PreferenceStore preferenceStore;

    static {
        // Runs first during class initialization, before logTag is set and before the parity
        // check.
        initEncodedBytes();
        logTag = ClientConfig.class.getSimpleName();
        // With cycleA = 1 this step is 96, so cycleB becomes 96 % 128 = 96.
        int step = cycleA + 95;
        cycleB = step % 128;
        // 96 is even, which gives 0 and not 1, so on a normal class load the block below is
        // skipped.
        if ((step % 2 != 0 ? 1 : 0) == 1) {
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Keeps the given context and, when it is not null, loads the stored
     * preferences, migrating older ones first where needed.
     *
     * @param context the app's current context
     */
    public ClientConfig(Context context) {
        // callTimeKey is final and is set here unconditionally, ahead of the null-context check.
        // The other callTime fields get their starting values next to it.
        callTimeKey = "calltime";
        callTimeValue = 0L;
        callTimeCount = 0;
        callTimeLabel = "";
        callTimeEnabled = true;
        callTimeRetries = 0;
        // Stored even when null, so later accessors that use appContext directly see the same
        // context the constructor got.
        this.appContext = context;
        // With a null context, no store is created, no migrations run and no settings are loaded;
        // every field keeps its declared default.
        if (context != null) {
            preferenceStore = new PreferenceStore(context);
            // load has to come before the two flag checks, because those flags are read from the
            // loaded store.
            preferenceStore.load();
            // The flag defaults to false, so a store that lacks the key is treated as not yet
            // migrated, and migrateCalldoradoPrefs runs.
            if (!preferenceStore.getBoolean("hasMigrated", false)) {
                migrateCalldoradoPrefs();
            }
            // A second, independent flag guards the screen-config migration, so either migration
            // can run on a given start without the other.
            if (!preferenceStore.getBoolean("hasMigratedScreenConf", false)) {
                migrateScreenConfigPrefs();
            }
            // Called last, after both migration checks, so it runs on the store in whatever state
            // the migrations left it.
            loadStoredSettings();
        }
    }

    // ----------------------- Below are getters and setters -----------------------

    public final int getAftercallBackHandling() {
        // The entry and exit steps both start from cycleA, which this getter never changes, so the
        // exit write replaces the entry write. With cycleA = 1, cycleB becomes 42 and then 66.
        int entryStep = cycleA + 41;
        cycleB = entryStep % 128;
        int entryParity = entryStep % 2;
        // The result comes only from the field; none of the counter arithmetic touches it.
        int em = this.aftercallBackHandling;
        int exitStep = cycleA + 65;
        cycleB = exitStep % 128;
        int exitParity = exitStep % 2;
        return em;
    }

    public final void setAftercallBackHandling(int value) {
        // Reads cycleB and writes cycleA; the setters below follow the same read-one, write-other
        // pattern.
        int step = cycleB + 69;
        cycleA = step % 128;
        // An even step maps to 45 and takes the else branch, and an odd step maps to 3 and takes
        // the first. With cycleB = 96 the step is 165, which is odd, so the first branch runs.
        if ((step % 2 == 0 ? 45 : 3) != 45) {
            // Both branches assign the field and then persist it under the same key, so the saved
            // value does not depend on which branch is taken.
            this.aftercallBackHandling = value;
            savePreference("aftercallBackHandling", value);
        } else {
            this.aftercallBackHandling = value;
            savePreference("aftercallBackHandling", value);
            try {
                int trap = 12 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final boolean isDispatchEvery15Min() {
        int entryStep = cycleB + 3;
        cycleA = entryStep % 128;
        int entryParity = entryStep % 2;
        // Read directly from the app's default SharedPreferences, not from a field or from
        // preferenceStore. It is false when the key has never been written, and appContext must be
        // non-null.
        boolean dispatchEvery15Min = PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("dispatchEvery15Min", false);
        int exitStep = cycleB + 43;
        cycleA = exitStep % 128;
        int exitParity = exitStep % 2;
        return dispatchEvery15Min;
    }

    public final void setDispatchEvery15Min(boolean newValue) {
        int step = cycleA + 57;
        cycleB = step % 128;
        // An odd step maps to 52 and takes the else branch, and an even step maps to 28 and takes
        // the first. Both branches write the same key with the same value.
        if ((step % 2 != 0 ? 52 : 28) != 52) {
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so an isDispatchEvery15Min call right after this sees the new value.
            PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean("dispatchEvery15Min", newValue).apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean("dispatchEvery15Min", newValue).apply();
            try {
                int trap = 63 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final String getAdvertisingId() {
        int entryStep = cycleA + 121;
        cycleB = entryStep % 128;
        int entryParity = entryStep % 2;
        String em = this.advertisingId;
        // The exit step reads cycleB, which the entry step just wrote. With cycleA = 1, cycleB
        // becomes 122, the exit step is 225, and cycleA becomes 97.
        int exitStep = cycleB + 103;
        cycleA = exitStep % 128;
        int exitParity = exitStep % 2;
        return em;
    }

    public final void setAdvertisingId(String advertisingId) {
        int entryStep = cycleA + 91;
        cycleB = entryStep % 128;
        int entryParity = entryStep % 2;
        this.advertisingId = advertisingId;
        // The key advertisingID differs in case from the field name, so any code that reads the
        // value back must use this exact spelling.
        savePreference("advertisingID", advertisingId);
        int exitStep = cycleA + 77;
        cycleB = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public final boolean isAdvertisingOn() {
        int entryStep = cycleA + 91;
        cycleB = entryStep % 128;
        int entryParity = entryStep % 2;
        int zero = 0;
        boolean em;
        // An even entry parity maps to 1 and takes the first branch, and an odd one takes the
        // else. Both capture the same field value into em.
        if ((entryParity != 0 ? 0 : 1) != 0) {
            em = this.advertisingOn;
        } else {
            em = this.advertisingOn;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Exit test: an odd step returns em at once, and an even step goes through the try block
        // before returning the same em. The zero local only supplies the false value of this test.
        int exitStep = cycleB + 55;
        cycleA = exitStep % 128;
        if ((exitStep % 2 != 0 ? 1 : zero) != 0) {
            return em;
        }
        try {
            int length = ((Object[]) null).length;
            return em;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setAdvertisingOn(boolean advertisingOn) {
        int entryStep = cycleA + 5;
        cycleB = entryStep % 128;
        int entryParity = entryStep % 2;
        this.advertisingOn = advertisingOn;
        // The key advertisingON also differs in case from the field name.
        savePreference("advertisingON", advertisingOn);
        int exitStep = cycleB + 25;
        cycleA = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    // ---------------- Report Issue

    public final void setReportIssueMenu(boolean reportIssueMenu) {
        int step = cycleB + 11;
        cycleA = step % 128;
        // An even step maps to 55 and takes the else branch, and an odd step maps to 52 and takes
        // the first. The field and the key are written identically in both.
        if ((step % 2 == 0 ? 55 : 52) != 55) {
            this.reportIssueMenu = reportIssueMenu;
            // The key uses hyphens, report-issue-menu, unlike the camel-case field.
            savePreference("report-issue-menu", reportIssueMenu);
        } else {
            this.reportIssueMenu = reportIssueMenu;
            savePreference("report-issue-menu", reportIssueMenu);
            try {
                int trap = 45 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int exitStep = cycleB + 51;
        cycleA = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public final boolean isReportIssueMenu() {
        int step = cycleA + 13;
        cycleB = step % 128;
        boolean em;
        // An odd step maps to 56 and takes the else branch, and an even step maps to 14 and takes
        // the first. em holds the field either way.
        if ((step % 2 != 0 ? 56 : 14) != 56) {
            em = this.reportIssueMenu;
        } else {
            em = this.reportIssueMenu;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return em;
    }

    /**
     * Support email address
     */
    public final String getSupportEmailAddress() {
        int entryStep = cycleA + 47;
        cycleB = entryStep % 128;
        int entryParity = entryStep % 2;
        // The field starts with the declared default address until a setter call or stored
        // settings replace it.
        String em = this.supportEmailAddress;
        int exitStep = cycleA + 95;
        cycleB = exitStep % 128;
        int exitParity = exitStep % 2;
        return em;
    }

    public final void setSupportEmailAddress(String supportEmailAddress) {
        int entryStep = cycleB + 95;
        cycleA = entryStep % 128;
        int entryParity = entryStep % 2;
        this.supportEmailAddress = supportEmailAddress;
        // Persisted through savePreferenceApply rather than savePreference. The three
        // support-email setters in this class use it, while the other setters use savePreference.
        savePreferenceApply("supportEmailAddress",
                supportEmailAddress);
        int exitStep = cycleB + 75;
        cycleA = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public final void setSupportEmailPubliserEnabled(boolean supportEmailPubliserEnabled) {
        int step = cycleB + 11;
        cycleA = step % 128;
        // An even step maps to 1 and takes the else branch, and an odd step maps to 0 and takes
        // the first. Both save under isSupportEmailPubliserEnabled, keeping the field's spelling.
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            this.supportEmailPubliserEnabled = supportEmailPubliserEnabled;
            savePreferenceApply("isSupportEmailPubliserEnabled",
                    supportEmailPubliserEnabled);
        } else {
            this.supportEmailPubliserEnabled = supportEmailPubliserEnabled;
            savePreferenceApply("isSupportEmailPubliserEnabled",
                    supportEmailPubliserEnabled);
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int exitStep = cycleB + 111;
        cycleA = exitStep % 128;
        // Exit test on cycleB + 111: an odd step maps to 1 and the method ends normally, and an
        // even step maps to 0 and enters the try block.
        if ((exitStep % 2 == 0 ? 0 : 1) != 1) {
            try {
                int trap = 27 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final boolean isSupportEmailPubliserEnabled() {
        int step = cycleB + 69;
        cycleA = step % 128;
        boolean em;
        // An even step maps to 1 and takes the else branch, and an odd step takes the first. The
        // value read is the same field in both.
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            em = this.supportEmailPubliserEnabled;
        } else {
            em = this.supportEmailPubliserEnabled;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return em;
    }

    public final void setSupportEmailServerEnabled(boolean supportEmailServerEnabled) {
        int step = cycleA + 105;
        cycleB = step % 128;
        // Here the first branch is the one with the extra block. An odd step maps to 0 and enters
        // it, and an even step maps to 1 and takes the plain else. Both save under
        // isSupportEmailServerEnabled.
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            this.supportEmailServerEnabled = supportEmailServerEnabled;
            savePreferenceApply("isSupportEmailServerEnabled", supportEmailServerEnabled);
            try {
                int trap = 71 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            this.supportEmailServerEnabled = supportEmailServerEnabled;
            savePreferenceApply("isSupportEmailServerEnabled", supportEmailServerEnabled);
        }
    }

    public final int getDefaultWicDelay() {
        int step = cycleB + 55;
        cycleA = step % 128;
        int em;
        // An odd step maps to 1 and takes the first branch, and an even one takes the else. em is
        // assigned at the start of either branch.
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            em = this.defaultWicDelay;
        } else {
            em = this.defaultWicDelay;
            try {
                int trap = 84 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int exitStep = cycleB + 31;
        cycleA = exitStep % 128;
        // Exit test: an even step gives 48, which is not 84, and goes through the try block; an
        // odd step gives 84 and returns directly. em is the same in both cases.
        if ((exitStep % 2 == 0 ? 48 : 84) != 84) {
            try {
                int length = ((Object[]) null).length;
                return em;
            } catch (Throwable e) {
                throw e;
            }
        }
        return em;
    }

    public final void setDefaultWicDelay(int defaultWicDelay) {
        int step = cycleB + 87;
        cycleA = step % 128;
        // An even step maps to 0 and enters the first branch, which adds a block after saving; an
        // odd step takes the else. Both write the field and the key defaultWicDelay.
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            this.defaultWicDelay = defaultWicDelay;
            savePreference("defaultWicDelay", defaultWicDelay);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            this.defaultWicDelay = defaultWicDelay;
            savePreference("defaultWicDelay", defaultWicDelay);
        }
        int exitStep = cycleB + 95;
        cycleA = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public final int getLockedScreenWicDelay() {
        int entryStep = cycleB + 89;
        cycleA = entryStep % 128;
        int entryParity = entryStep % 2;
        int em = this.lockedScreenWicDelay;
        // The exit step reads cycleA, just written by the entry step. With cycleB = 0, cycleA
        // becomes 89, the exit step is 156, which is even, so em is returned at once.
        int exitStep = cycleA + 67;
        cycleB = exitStep % 128;
        if ((exitStep % 2 != 0 ? 1 : 0) != 1) {
            return em;
        }
        try {
            int length = ((Object[]) null).length;
            return em;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setLockedScreenWicDelay(int lockedScreenWicDelay) {
        int entryStep = cycleA + 49;
        cycleB = entryStep % 128;
        int entryParity = entryStep % 2;
        this.lockedScreenWicDelay = lockedScreenWicDelay;
        // Persisted under lockedScreenWicDelay, separate from the defaultWicDelay key, so the two
        // delays are stored independently.
        savePreference("lockedScreenWicDelay", lockedScreenWicDelay);
        int exitStep = cycleB + 17;
        cycleA = exitStep % 128;
        // An odd exit step returns right away, and an even one enters the try block; the field and
        // preference are already written by then.
        if ((exitStep % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            ((ClientConfig) null).hashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final boolean isTryHandshakeAgain() {
        int entryStep = cycleB + 91;
        cycleA = entryStep % 128;
        int entryParity = entryStep % 2;
        boolean em = this.tryHandshakeAgain;
        int exitStep = cycleA + 79;
        cycleB = exitStep % 128;
        // An odd exit step goes through the try block, and an even one returns em directly.
        if ((exitStep % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return em;
            } catch (Throwable e) {
                throw e;
            }
        }
        return em;
    }

    public final void setTryHandshakeAgain(boolean tryHandshakeAgain) {
        int step = cycleA + 35;
        cycleB = step % 128;
        // An odd step maps to 30 and takes the else branch, and an even step maps to 65 and takes
        // the first. Both write tryHandshakeAgain under a key that matches the field name.
        if ((step % 2 != 0 ? 30 : 65) != 30) {
            this.tryHandshakeAgain = tryHandshakeAgain;
            savePreference("tryHandshakeAgain", tryHandshakeAgain);
        } else {
            this.tryHandshakeAgain = tryHandshakeAgain;
            savePreference("tryHandshakeAgain", tryHandshakeAgain);
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int exitStep = cycleB + 39;
        cycleA = exitStep % 128;
        // An even exit step gives 5, which is not 91, and enters the try block; an odd step gives
        // 91 and the method ends normally.
        if ((exitStep % 2 == 0 ? 5 : 91) != 91) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final boolean isAskAutoRun() {
        int entryStep = cycleA + 89;
        cycleB = entryStep % 128;
        int entryParity = entryStep % 2;
        boolean em = this.askAutoRun;
        int exitStep = cycleB + 39;
        cycleA = exitStep % 128;
        // An odd exit step maps to 0 and returns em at once, and an even step maps to 1 and goes
        // through the try block.
        if ((exitStep % 2 == 0 ? 1 : 0) != 1) {
            return em;
        }
        try {
            int length = ((Object[]) null).length;
            return em;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setAskAutoRun(boolean askAutoRun) {
        int entryStep = cycleA + 35;
        cycleB = entryStep % 128;
        int entryParity = entryStep % 2;
        this.askAutoRun = askAutoRun;
        // The key ask-auto-run uses hyphens, unlike the field name.
        savePreference("ask-auto-run", askAutoRun);
        int exitStep = cycleA + 53;
        cycleB = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public final void setDispatchEventsInterval(long dispatchEventsInterval) {
        int entryStep = cycleB + 15;
        cycleA = entryStep % 128;
        int entryParity = entryStep % 2;
        this.dispatchEventsInterval = dispatchEventsInterval;
        // Saved as a long under dispatchEventsInterval. The field has a declared default of 4
        // until this setter or stored settings change it.
        savePreference("dispatchEventsInterval", dispatchEventsInterval);
        int exitStep = cycleA + 117;
        cycleB = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public final int getAutoStartRequestCounter() {
        int entryStep = cycleB + 9;
        cycleA = entryStep % 128;
        int entryParity = entryStep % 2;
        // Returns the in-memory counter. Increments happen only through the setter, since nothing
        // here adds to the field itself.
        int em = this.autoStartRequestCounter;
        int exitStep = cycleA + 21;
        cycleB = exitStep % 128;
        int exitParity = exitStep % 2;
        return em;
    }

    public final void setAutoStartRequestCounter(int autoStartRequestCounter) {
        int entryStep = cycleA + 45;
        cycleB = entryStep % 128;
        int entryParity = entryStep % 2;
        this.autoStartRequestCounter = autoStartRequestCounter;
        // Persists the value as passed, so a caller that counts requests must read the counter,
        // add to it and store the result.
        savePreference("autoStartRequestCounter", autoStartRequestCounter);
        int exitStep = cycleA + 25;
        cycleB = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public final long getLastKnownAftercallTime() {
        int step = cycleB + 69;
        cycleA = step % 128;
        long l;
        // An even step maps to 46 and takes the else branch, and an odd step maps to 67 and takes
        // the first. l is the same field value either way.
        if ((step % 2 == 0 ? 46 : 67) != 46) {
            l = this.lastKnownAftercallTime;
        } else {
            l = this.lastKnownAftercallTime;
            try {
                int trap = 12 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int exitStep = cycleA + 37;
        cycleB = exitStep % 128;
        // An odd exit step maps to 31 and enters the try block, and an even one maps to 28 and
        // returns l directly.
        if ((exitStep % 2 != 0 ? 31 : 28) != 31) {
            return l;
        }
        try {
            int length = ((Object[]) null).length;
            return l;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setLastKnownAftercallTime(long lastKnownAftercallTime) {
        int step = cycleA + 45;
        cycleB = step % 128;
        // An odd step maps to 0 and takes the first branch, which has the extra block; an even
        // step takes the plain else.
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            this.lastKnownAftercallTime = lastKnownAftercallTime;
            // Saved as a long under lastKnownAftercallTime, a key with the same spelling as the
            // field.
            savePreference("lastKnownAftercallTime", lastKnownAftercallTime);
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            this.lastKnownAftercallTime = lastKnownAftercallTime;
            savePreference("lastKnownAftercallTime", lastKnownAftercallTime);
        }
    }
}
