/*
 * Rebuilds the SDK's in-memory configuration from a key-value preference store when
 * loadStoredSettings runs. Most fields have an initializer default that the load keeps when its
 * key is absent; the rest take a literal fallback. Besides plain values, the load parses several
 * JSON payloads into list and config objects, replacing unparsable text with empty objects. It
 * also writes back two values it derives on first use, a numeric SDK version and a random initial
 * GUID. It can also turn on Logger modes and reset the server address list. The static counters
 * are shared by every instance, so their values carry over between loads.
 */
package com.calldorado.android;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import common.ConsentHelper;
import common.PreferenceStore;

import com.calldorado.android.inapp.cdo.communication.HostAppDataConfig;
import com.calldorado.android.ui.CardList.CardLists;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;
import org.json.JSONObject;

/**
 * Holds the SDK's settings, flags, counters and cached payloads, restored from preferences by
 * loadStoredSettings.
 */
public class ClientConfig
{
	// Counters of the obfuscated control flow
	private static int flowCounter = 1;
	/**
	 * Tag passed to every Logger.debug call in loadStoredSettings, so its output is grouped under
	 * the simple class name.
	 */
	private static final String logTag = ClientConfig.class.getSimpleName();
	/**
	 * Static, like flowCounter, so each update is seen by every instance; each update reduces the
	 * new value mod 128, keeping it within 0 to 127.
	 */
	private static int cycleB;
	private boolean firstTimeDeclinedForeignNumber;
	private int serverBlockControl;
	private boolean isTenjinEnabled;
	private int searchCount;
	private boolean blockIsMuteEnabled;
	private boolean refreshAfterCallView;
	private int dummyReturnCode;
	private long weatherCacheLast;
	private String dialogType;
	private int totalInterstitialDfpRequestCounter;
	private String callerIdCreatedTime;
	private String clientGuideStatusString;
	private String customTopbarAppNameText;
	private int tooltipCounter;
	private String carouselItens;
	private String adOverlayConfig;
	private boolean exitAfterInterstitial;
	private String ownedItems;
	private String factsCache;
	private boolean hasShare;
	private String howToBlock;
	private boolean willBlockInternationals;
	private long lastSearch;
	private boolean contactImage;
	private long debugAdTimeout;
	private String customSettingsIconColor;
	private int totalInterstitialFailed;
	private int wicBgColor;
	private int startAnimationCounter;
	private String skuId;
	private String weatherLocation;
	private String useLanguage;
	private boolean blockAllButContactsAndWhitelistActivated;
	private String firstAppPackageName;
	private String customAppNameColor;
	private String externalAdUnitId;
	private String weatherUnit;
	/**
	 * Set only inside loadStoredSettings, to a Date whose millisecond value is the stored "delay"
	 * key, or Long.MAX_VALUE when that key is absent.
	 */
	private Date delayDate;
	private long weatherCacheTime;
	private boolean firstTimeHiddenNumber;
	private int totalTimeouts;
	private String distributionPartnerId;
	private String customStatusBarColor;
	private boolean debugConfig;
	private String customContactCircleBorderColor;
	private int totalInterstitialControllerRequestCounter;
	private String activeSubs;
	private String googlePlayReferral;
	private String packageName;
	/**
	 * After loadStoredSettings this is never null: a missing or unparsable "FollowUpLists" payload
	 * yields an empty ConsentHelper.
	 */
	private ConsentHelper followUpLists;
	/**
	 * Unlike hostAppDataConfig, this stays null after loading when "TempHostAppDataList" is empty
	 * or fails to parse, so readers must check for null.
	 */
	private HostAppDataConfig tempHostAppDataConfig;
	private String callInfoCache;
	private String storeId;
	private boolean wsfEnabled;
	private boolean adPrioManagerEnabled;
	private int totalLoadscreenStarted;
	private int currentTooltipCount;
	private int wicTextAndIconColor;
	private int loadType;
	private int totalInterstitialSuccess;
	private String countryListForHistoryFact;
	private boolean manualSearch;
	private int totalAftercallCounter;
	private String aftercallScrollType;
	private boolean swipingEnabled;
	private String weatherCache;
	private String customTopBarColor;
	private boolean blockAllButWhitelistActivated;
	private boolean willBlockHidden;
	/**
	 * Never null after loadStoredSettings: a missing or broken "CardLists" payload is replaced by
	 * an empty CardLists.
	 */
	private CardLists cardLists;
	private int enableCache;
	private boolean killSwitch;
	private boolean isEeaTermsAccepted;
	/**
	 * Never null after loadStoredSettings: an empty or unparsable "HostAppDataConfig" string
	 * yields a default HostAppDataConfig.
	 */
	private HostAppDataConfig hostAppDataConfig;
	/**
	 * These four defaults are also the load's fallbacks, but they are stored under keys ending in
	 * "String", even for the int and boolean values.
	 */
	private String logLevelString = "";
	private int frequencyRange = 0;
	private int blockTime = 1000;
	private boolean nativeAction = true;
	private boolean reviewDialog = false;
	private String adidString = null;
	private int sstId = 0;
	/**
	 * These four flags have no private modifier, so other classes in this package can read and
	 * write them directly.
	 */
	boolean showNoResultUserChoice = true;
	boolean showHeaderView = true;
	boolean showActionBar = false;
	boolean showNoResult = false;
	private int cstId = 0;
	private int sclId = 0;
	private int pendingCommFailed = 0;
	private int wicDisplayTime = 30;
	private int maxUiDelay = 1000;
	private int fbClickZone = 0;
	private int searchThrottle = 4;
	private int communicationRetryCount = 5;
	private boolean askedPermission = false;
	private boolean inline = false;
	private boolean statsEnabled = true;
	/**
	 * Default used only while no "statsUrl" key is stored, because the load passes this value as
	 * its fallback.
	 */
	private String statsUrl = "https://stats.sdk.example/r/Report.ashx";
	private boolean newXmlLoaded = false;
	private String accountId = "";
	private boolean wasLastCallRecorded = false;
	private String syncTrigger = "";
	private String reOptinDialogConditions = "";
	private String reOptinNotificationConditions = "";
	private String reActivateDialogConditions = "";
	private String reActivateNotificationConditions = "";
	/**
	 * Long.MAX_VALUE is both the initializer and the load's literal fallback, so an unset
	 * activation date is later than any real millisecond timestamp.
	 */
	private long reOptinActivationDate = Long.MAX_VALUE;
	private boolean reOptinEnable = false;
	private long deleteDataStatId = 0L;
	private String customColorJson = null;
	private String customIconJson = null;
	private boolean cfgSrvHandshakeEx = false;
	private int cfgWindowLocation = 1;
	/**
	 * -1 is both the initializer and the fallback for "cfgWindowLastWICLocation", so a negative
	 * value means no stored location.
	 */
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
	/**
	 * Restored from the key "serverAdressePointer", spelled as it stands; a writer must use that
	 * exact spelling.
	 */
	private int serverAddressPointer = 0;
	/**
	 * "0" is the unassigned marker for both GUIDs. loadStoredSettings compares against this exact
	 * string.
	 */
	private String cfgGuidInit = "0";
	private String cfgGuid = "0";
	private int cfgCtx = 10000;
	private int cfgCt = 34000;
	private int cfgRt = 11000;
	/**
	 * -1 is kept when "cfgPT" is absent, since the load passes this value as its fallback.
	 */
	private int cfgPt = -1;
	private int cfgTt = 4000;
	private boolean cfgBannerTesting = true;
	private boolean cfgQwcb = false;
	private boolean cfgIifb = false;
	private String apid = null;
	private int rseq = 0;
	private int cfgSleepTime = 0;
	private int cfgSleepCount = 0;
	private long clientTimeout = 0L;
	private long lastRun = 0L;
	private int cfgRetryTime = 0;
	private int cfgRetryCount = 2;
	private int useAb = 1;
	private boolean noNetwork = false;
	private boolean cfgPostLoading = true;
	private Context context = null;
	private boolean showAds = true;
	/**
	 * Logged as "Stored appName" after the load, so the debug output shows whether a stored name
	 * replaced this default.
	 */
	private String appName = "sampleapp";
	/**
	 * 0 means no stored version; loadStoredSettings then derives one and saves it, so 0 is
	 * normally seen only before the first load.
	 */
	private int previousVersion = 0;
	private boolean wicBlockPressed = false;
	private boolean bypassActionRec = false;
	private int willWaitForSms = 0;
	private boolean staging = false;
	private boolean demoMode = false;
	private boolean delayedResponseMode = false;
	private boolean killStaging = false;
	/**
	 * Integer.MAX_VALUE survives when "calltime" is absent, so comparisons against it treat the
	 * value as unset.
	 */
	private int callTime = Integer.MAX_VALUE;
	private boolean p3Enabled = false;
	private boolean tutelaEnabled = false;
	private boolean isBlockHomeEnabled = false;
	private boolean isBlockBackEnabled = false;
	private boolean googlePlayReferralSent = false;
	private String acceptedConditions = "";
	private String p3Conditions = "";
	private String tutelaConditions = "";
	private String wicType = "";
	private boolean wicMinimized = false;
	private long apiReferrerTimestamp = 0L;
	private long apiReferrerDelay = 0L;
	private boolean isBlockingActivated = false;
	private boolean hasStartBeenCalled = false;
	private String hostAppBlockActivity = null;
	private int ringerVolume = 0;
	/**
	 * Kept unless "statBundleSize" is stored.
	 */
	private int statBundleSize = 30;
	private boolean isNewUser = true;
	private boolean isOptinReady = false;
	/**
	 * The load's literal fallback is also 150, so a missing "sendStatsLimit" key gives the same
	 * result as the initializer.
	 */
	private int sendStatsLimit = 150;
	private String tenjinConditions = "";
	private boolean hasTenjinRunOnce = false;
	private boolean preventAcIfBlocked = false;
	/**
	 * Kept unless "aftercallDelayThreshold" is stored.
	 */
	private long aftercallDelayThreshold = 3000L;
	private boolean interstitialLoadSuccess = false;
	private long newsTimestamp;
	// Restored by loadStoredSettings and declared in no other piece.
	private int alarmManagerInterval;
	private boolean blockTypeHangup;
	private boolean callBlockerCommonSpammers;
	private boolean callBlockerHiddenNumbers;
	private boolean callBlockerInternationalNumbers;
	private String handler;
	private long installationTime;
	private int interstitialMaxTries;
	private long interstitialMinimumDelay;
	private boolean isNotificationDisabledSent;
	private boolean isNotificationSentSent;
	private boolean isPermissionCheckRunning;
	private int optInPage;
	private String ownCountryPrefix;
	private String showConsent;

	/**
	 * Restores every field from preferences. Most reads pass the field's current value as the
	 * fallback, so a missing key keeps the initializer's default. Others pass a literal, which
	 * overrides the initializer. A key renamed here alone reads its fallback and ignores values
	 * stored under the old spelling. Every key must keep the type its getter expects, or the
	 * preferences read throws. The store is the one the constructor has loaded and migrated.
	 */
	private void loadStoredSettings() {
		// Every read below goes through this one store, so all restored values come from the same
		// snapshot of preferences.
		PreferenceStore preferences = preferenceStore;
		cstId = preferences.getInt("cstid", cstId);
		sstId = preferences.getInt("sstid", sstId);
		// A fresh Date for the current time is used only as a holder: its value is overwritten at
		// once with the stored delay.
		Date time = Calendar.getInstance(TimeZone.getDefault()).getTime();
		// delayDate and time are the same object, so the setTime call below changes delayDate too.
		delayDate = time;
		if (time != null) {
			// With no "delay" key, the Date holds Long.MAX_VALUE milliseconds, far beyond any real
			// timestamp.
			time.setTime(preferences.getLong("delay", Long.MAX_VALUE));
		}
		// Reading with the current value as fallback leaves 0 when the key has never been written,
		// which triggers the derivation below.
		previousVersion = preferences.getInt("previousVersion", previousVersion);
		if (previousVersion == 0) {
			try {
				// Dropping the dots leaves the digits as one integer: "6.0.24.2788" becomes
				// "60242788", then 60242788, which fits in an int.
				previousVersion = Integer.parseInt("6.0.24.2788".replaceAll("\\.", ""));
				// Saved at once, so on later loads the stored value is found and this branch is
				// skipped.
				savePreference("previousVersion", Integer.valueOf(previousVersion));
			} catch (NumberFormatException e) {
			}
		}
		Logger.debug(logTag, "previousVersion = " + previousVersion);
		// Literal fallback true: a missing key enables this flag whatever the field held before.
		ccpaHostAppConfig = preferences.getBoolean("ccpaHostAppConfig", true);
		defaultWicDelay = preferences.getInt("defaultWicDelay", defaultWicDelay);
		lockedScreenWicDelay = preferences.getInt("lockedScreenWicDelay", lockedScreenWicDelay);
		cfgWindowLocation = preferences.getInt("cfgWindowLocation", cfgWindowLocation);
		cfgWindowLastWicLocation = preferences.getInt("cfgWindowLastWICLocation", cfgWindowLastWicLocation);
		cfgWindowLastWicLocationOnLockedScreen = preferences.getInt("cfgWindowLastWICLocationOnLockedScreen", cfgWindowLastWicLocationOnLockedScreen);
		// Several window and dialog flags below use literal fallbacks, so a missing key resets
		// them to these constants rather than keeping the field values.
		cfgWindowLastLocationSetFromWic = preferences.getBoolean("cfgWindowLastLocationSetFromWIC", false);
		firstTimeWic = preferences.getBoolean("firstTimeWic", firstTimeWic);
		cfgShowSettingsNoteDialog = preferences.getBoolean("cfgShowSettingsNoteDialog", true);
		cfgBackFromAppSettings = preferences.getBoolean("cfgBackFromAppSettings", false);
		cfgWicPermissionDeniedBefore = preferences.getBoolean("cfgWicPermissionDeniedBefore", false);
		isFirstTimeOverlayDialog = preferences.getBoolean("isFirstTimeOverlayDialog", true);
		cfgNotAskWicPermissionAgain = preferences.getBoolean("cfgNotAskWicPermissionAgain", false);
		// Fallback is the field itself, so a value set before the load survives when the key is
		// absent.
		cfgIsOptInAccepted = preferences.getBoolean("cfgIsOptInAccepted", cfgIsOptInAccepted);
		refreshAfterCallView = preferences.getBoolean("refreshAfterCallView", false);
		wicBlockPressed = preferences.getBoolean("wicBlockPressed", false);
		manualSearch = preferences.getBoolean("manualSearch", false);
		dummyReturnCode = preferences.getInt("dummyReturnCode", 0);
		apiReferrerDelay = preferences.getLong("apiReferrerDelay", 0L);
		debugConfig = preferences.getBoolean("debugConfig", false);
		wicMinimized = preferences.getBoolean("wicMinimized", false);
		// Stored under a key that differs from the field name; the key string, not the field name,
		// ties it to saved data.
		hasStartBeenCalled = preferences.getBoolean("hasCalldoradoStartBeenCalled", hasStartBeenCalled);
		interstitialMinimumDelay = preferences.getLong("interstitialMinimumDelay", interstitialMinimumDelay);
		wsfEnabled = preferences.getBoolean("wsf", false);
		syncTrigger = preferences.getString("syncTrigger", "");
		reOptinEnable = preferences.getBoolean("reOptinEnable", false);
		reOptinDialogConditions = preferences.getString("reOptinDialogConditions", "");
		reOptinNotificationConditions = preferences.getString("reOptinNotificationConditions", "");
		reActivateDialogConditions = preferences.getString("reActivateDialogConditions", "");
		reActivateNotificationConditions = preferences.getString("reActivateNotificationConditions", "");
		reOptinActivationDate = preferences.getLong("reOptinActivationDate", Long.MAX_VALUE);
		customColorJson = preferences.getString("customColorJson", null);
		customIconJson = preferences.getString("customIconJson", null);
		debugAdTimeout = preferences.getLong("debugAdTimeout", 0L);
		enableCache = preferences.getInt("enableCache", 0);
		willWaitForSms = preferences.getInt("willWaitForSms", 0);
		apiReferrerTimestamp = preferences.getLong("apiReferrerTimestamp", 0L);
		// Stored as a String, and "0" is the fallback, so readers parse text rather than get a
		// number.
		callerIdCreatedTime = preferences.getString("callerIdCreatedTime", "0");
		activeSubs = preferences.getString("activeSubs", "");
		ownedItems = preferences.getString("ownedItems", "");
		skuId = preferences.getString("skuID", "");
		useLanguage = preferences.getString("useLanguage", null);
		isBlockingActivated = preferences.getBoolean("isBlockingActivated", false);
		hostAppBlockActivity = preferences.getString("hostAppBlockActivity", null);
		isCallScreeningBlockingActivated = preferences.getBoolean("isCallScreeningBlockingActivated", false);
		storeId = preferences.getString("storeId", "");
		externalAdUnitId = preferences.getString("externalAdUnitId", null);
		distributionPartnerId = preferences.getString("distributionPartnerId", null);
		isCallLogShownSent = preferences.getBoolean("isCallLogShownSent", false);
		googlePlayReferral = preferences.getString("googlePlayReferral", null);
		googlePlayReferralSent = preferences.getBoolean("googlePlayReferralSent", false);
		staging = preferences.getBoolean("staging", false);
		demoMode = preferences.getBoolean("demoMode", demoMode);
		delayedResponseMode = preferences.getBoolean("delayedResponseMode", delayedResponseMode);
		killStaging = preferences.getBoolean("killStaging", false);
		// The key uses hyphens, unlike most keys here, and must be written the same way.
		reportIssueMenu = preferences.getBoolean("report-issue-menu", false);
		ringerVolume = preferences.getInt("ringerVolume", ringerVolume);
		wicType = preferences.getString("wicType", "");
		// Literal fallback 1 when "serverBlockControl" is absent.
		serverBlockControl = preferences.getInt("serverBlockControl", 1);
		// Muting defaults to on when no value is stored.
		blockIsMuteEnabled = preferences.getBoolean("blockIsMuteEnabled", true);
		aftercallScrollType = preferences.getString("aftercallScrollType", "");
		startAnimationCounter = preferences.getInt("startAnimationCounter", 0);
		cfgSrvHandshakeEx = preferences.getBoolean("cfgSrvHandshakeEX", cfgSrvHandshakeEx);
		showNoResultUserChoice = preferences.getBoolean("showNoResultUserChoice", true);
		showHeaderView = preferences.getBoolean("showHeaderView", true);
		showActionBar = preferences.getBoolean("showActionBar", false);
		showNoResult = preferences.getBoolean("showNoResult", false);
		// A missing "lastSearch" key is read as the current time, so a first load looks as if a
		// search has just happened.
		lastSearch = preferences.getLong("lastSearch", System.currentTimeMillis());
		searchCount = preferences.getInt("searchCount", 0);
		bypassActionRec = preferences.getBoolean("bypassActionRec", false);
		// Defaults of 3 and "Dialog" apply when these keys are absent; both are literals, not the
		// field values.
		loadType = preferences.getInt("loadType", 3);
		dialogType = preferences.getString("dialogType", "Dialog");
		preventAcIfBlocked = preferences.getBoolean("preventAcIfBlocked", false);
		wicDisplayTime = preferences.getInt("wicDisplayTime", wicDisplayTime);
		useAb = preferences.getInt("useAb", useAb);
		// The GUID fallback is the field's "0", so the unassigned marker survives when nothing is
		// stored.
		cfgGuid = preferences.getString("cfgGuid", cfgGuid);
		adidString = preferences.getString("adidString", adidString);
		logLevelString = preferences.getString("logLevelString", logLevelString);
		// The key names end in "String" but hold an int and booleans, so they must be written with
		// the matching typed setter.
		frequencyRange = preferences.getInt("frequencyRangeString", frequencyRange);
		blockTime = preferences.getInt("blockTimeString", blockTime);
		nativeAction = preferences.getBoolean("nativeActionString", nativeAction);
		reviewDialog = preferences.getBoolean("reviewDialogString", reviewDialog);
		// Logged before the check below, so debug output shows whether an assigned GUID was found.
		Logger.debug(logTag, "cfgGuid = " + cfgGuid);
		// Runs only while no GUID is assigned; a stored GUID skips the initial-GUID check
		// entirely.
		if ("0".equals(cfgGuid)) {
			// The counter arithmetic in this block does not change any stored setting.
			int counter = flowCounter + 115;
			cycleB = counter % 128;
			// The initial GUID has its own key and is looked up only on this path.
			cfgGuidInit = preferences.getString("cfgGuidInit", cfgGuidInit);
			boolean guidInitMissing = "0".equals(cfgGuidInit);
			if (counter % 2 != 0) {
				// Obfuscation guard: dereferencing null always throws here
				int length = ((Object[]) null).length;
			}
			if (guidInitMissing) {
				// Only when both GUIDs are unassigned is a new initial GUID made: "bx-" followed
				// by a random UUID string.
				cfgGuidInit = "bx-" + UUID.randomUUID().toString();
				// Persisted at once, so the same initial GUID is reused on later loads instead of
				// a new random one.
				savePreference("cfgGuidInit", cfgGuidInit);
			}
		}
		// Keys from here differ in case from their field names (for example "cfgCT" for cfgCt);
		// key lookup is case-sensitive.
		accountId = preferences.getString("accountID", accountId);
		callTime = preferences.getInt("calltime", callTime);
		cfgCt = preferences.getInt("cfgCT", cfgCt);
		cfgCtx = preferences.getInt("cfgCTx", cfgCtx);
		cfgRt = preferences.getInt("cfgRT", cfgRt);
		cfgPt = preferences.getInt("cfgPT", cfgPt);
		cfgTt = preferences.getInt("cfgTT", cfgTt);
		sclId = preferences.getInt("SCLID", sclId);
		clientTimeout = preferences.getLong("clientTimeout", clientTimeout);
		// As with lastSearch, a missing key is read as the current time.
		lastRun = preferences.getLong("lastRun", System.currentTimeMillis());
		// "App" is the literal fallback, not the field's own value.
		packageName = preferences.getString("packageName", "App");
		firstAppPackageName = preferences.getString("firstAppPackageName", "");
		deleteDataStatId = preferences.getLong("deleteDataStatId", 0L);
		cfgQwcb = preferences.getBoolean("cfgQWCB", cfgQwcb);
		cfgIifb = preferences.getBoolean("cfgIIFB", cfgIifb);
		// Logger is initialized with the stored context before its mode flag is set.
		if (cfgIifb) {
			int counter = flowCounter + 15;
			cycleB = counter % 128;
			// When both cfgIifb and cfgQwcb are true, Logger.init runs twice with the same
			// context.
			Logger.init(context);
			Logger.setIifbEnabled(cfgIifb);
			if (counter % 2 != 0) {
				// Obfuscation guard: dereferencing null always throws here
				int length = ((Object[]) null).length;
			}
			// Another counter update that changes no stored setting.
			int next = cycleB + 41;
			flowCounter = next % 128;
		}
		// Checked after the cfgIifb block, so if both are set, setQwcbEnabled is the later of the
		// two Logger calls.
		if (cfgQwcb) {
			Logger.init(context);
			Logger.setQwcbEnabled(cfgQwcb);
		}
		// Literal fallback false, so a missing key never leaves a prior kill switch value active.
		killSwitch = preferences.getBoolean("killSwitch", false);
		cfgSleepCount = preferences.getInt("cfgSleepCount", cfgSleepCount);
		cfgSleepTime = preferences.getInt("cfgSleepTime", cfgSleepTime);
		cfgRetryCount = preferences.getInt("cfgRetryCount", cfgRetryCount);
		cfgRetryTime = preferences.getInt("cfgRetryTime", cfgRetryTime);
		// Stored under "stats_enabled", with an underscore, unlike the field name.
		statsEnabled = preferences.getBoolean("stats_enabled", statsEnabled);
		inline = preferences.getBoolean("inline", inline);
		askedPermission = preferences.getBoolean("askedPermission", askedPermission);
		statsUrl = preferences.getString("statsUrl", statsUrl);
		newXmlLoaded = preferences.getBoolean("newXmlLoaded", newXmlLoaded);
		noNetwork = preferences.getBoolean("noNetwork", noNetwork);
		showAds = preferences.getBoolean("showAds", showAds);
		cfgBannerTesting = preferences.getBoolean("cfgBannerTesting", cfgBannerTesting);
		apid = preferences.getString("apid", apid);
		rseq = preferences.getInt("rseq", rseq);
		maxUiDelay = preferences.getInt("maxUiDelay", maxUiDelay);
		fbClickZone = preferences.getInt("fbClickZone", fbClickZone);
		// infoCardDisplay and the following reads keep their current values when their keys are
		// absent.
		infoCardDisplay = preferences.getInt("infoCardDisplay", infoCardDisplay);
		searchThrottle = preferences.getInt("searchThrottle", searchThrottle);
		communicationRetryCount = preferences.getInt("communicationRetryCount", communicationRetryCount);
		appName = preferences.getString("appName", appName);
		statBundleSize = preferences.getInt("statBundleSize", statBundleSize);
		// The pointer is restored before the address check below.
		serverAddressPointer = preferences.getInt("serverAdressePointer", serverAddressPointer);
		// When getServerAddress returns null, resetServerAddresses(false) runs before the load
		// continues.
		if (getServerAddress() == null) {
			// This counter update changes no stored setting.
			int counter = cycleB + 107;
			flowCounter = counter % 128;
			resetServerAddresses(false);
		}
		// Stored under "pendingCommFailedNew", not the field name.
		pendingCommFailed = preferences.getInt("pendingCommFailedNew", pendingCommFailed);
		// Both first-time flags default to true; the second key is read as "firstTimeHiddenNmber",
		// exactly as spelled.
		firstTimeDeclinedForeignNumber = preferences.getBoolean("firstTimeDeclinedForeignNumber", true);
		firstTimeHiddenNumber = preferences.getBoolean("firstTimeHiddenNmber", true);
		// A missing tooltip limit falls back to 4 and the running count to 0.
		tooltipCounter = preferences.getInt("tooltipCounter", 4);
		currentTooltipCount = preferences.getInt("currentTooltipCount", 0);
		cfgPostLoading = preferences.getBoolean("cfgPostLoading", cfgPostLoading);
		Logger.debug(logTag, "Stored appName = " + appName);
		// This JSON payload is stored as a string, and may be null when never written.
		String followUpJson = preferences.getString("FollowUpLists", null);
		// String.valueOf turns a null payload into the text "null", so concat never sees a null
		// argument.
		Logger.debug(logTag, "followup json = ".concat(String.valueOf(followUpJson)));
		try {
			if (followUpJson == null) {
				followUpLists = new ConsentHelper();
			} else {
				// A JSONObject parse failure or any error in fromJson falls through to the catch
				// below.
				followUpLists = ConsentHelper.fromJson(new JSONObject(followUpJson));
			}
		} catch (Exception e) {
			// Any failure leaves an empty list object rather than null or the previous value.
			followUpLists = new ConsentHelper();
		}
		// Same pattern as the follow-up lists: null or broken text gives an empty CardLists.
		String cardJson = preferences.getString("CardLists", null);
		Logger.debug(logTag, "card json = ".concat(String.valueOf(cardJson)));
		try {
			if (cardJson == null) {
				cardLists = new CardLists();
			} else {
				cardLists = CardLists.fromJson(new JSONObject(cardJson));
			}
		} catch (Exception e) {
			cardLists = new CardLists();
		}
		// "contactimage" is all lower case; contact images and sharing default to on.
		contactImage = preferences.getBoolean("contactimage", true);
		hasShare = preferences.getBoolean("hasShare", true);
		adPrioManagerEnabled = preferences.getBoolean("adPrioManagerEnabled", false);
		p3Enabled = preferences.getBoolean("p3Enabled", false);
		isBlockHomeEnabled = preferences.getBoolean("isBlockHomeEnabled", false);
		isBlockBackEnabled = preferences.getBoolean("isBlockBackEnabled", false);
		wasLastCallRecorded = preferences.getBoolean("wasLastCallRecorded", false);
		// Falls back to the field's current value; the conditions strings after it use ""
		// literals.
		acceptedConditions = preferences.getString("acceptedConditions", acceptedConditions);
		p3Conditions = preferences.getString("p3Conditions", "");
		// Custom colours are kept as strings, and "" means none is stored.
		customStatusBarColor = preferences.getString("customStatusBarColor", "");
		customTopBarColor = preferences.getString("customTopBarColor", "");
		customSettingsIconColor = preferences.getString("customSettingsIconColor", "");
		customAppNameColor = preferences.getString("customAppNameColor", "");
		customContactCircleBorderColor = preferences.getString("customContactCircleBorderColor", "");
		// null, not "", is the fallback here, so an unset top bar name is null.
		customTopbarAppNameText = preferences.getString("customTopbarAppNameText", null);
		exitAfterInterstitial = preferences.getBoolean("exitAfterInterstitial", true);
		// Weather unit defaults to "C"; the caches default to "" and their timestamps to 0.
		weatherUnit = preferences.getString("weatherUnit", "C");
		weatherCache = preferences.getString("weatherCache", "");
		weatherLocation = preferences.getString("weatherLocation", "");
		weatherCacheLast = preferences.getLong("weatherCacheLast", 0L);
		weatherCacheTime = preferences.getLong("weatherCacheTime", 0L);
		callInfoCache = preferences.getString("callInfoCache", "");
		factsCache = preferences.getString("factsCache", "");
		// Fallback is the field, which has no initializer and so is null until set.
		adOverlayConfig = preferences.getString("adOverlayConfig", adOverlayConfig);
		// "HangUp" is the literal default method.
		howToBlock = preferences.getString("howToBlock", "HangUp");
		willBlockHidden = preferences.getBoolean("willBlockHidden", false);
		willBlockInternationals = preferences.getBoolean("willBlockInternationals", false);
		blockAllButWhitelistActivated = preferences.getBoolean("blockAllButWhitelistActivated", false);
		blockAllButContactsAndWhitelistActivated = preferences.getBoolean("blockAllButContactsAndWhitelistActivated", false);
		isEeaTermsAccepted = preferences.getBoolean("isEEATermsAccepted", false);
		isNewUser = preferences.getBoolean("isNewUser", true);
		isOptinReady = preferences.getBoolean("isOptinReady", false);
		// Color.parseColor on a six-digit hex string sets full alpha, so "#000000" gives opaque
		// black as the default int.
		wicTextAndIconColor = preferences.getInt("wicTextAndIconColor", Color.parseColor("#000000"));
		// Also full alpha, since the string has six hex digits.
		wicBgColor = preferences.getInt("wicBgColor", Color.parseColor("#e4eaf1"));
		carouselItens = preferences.getString("carouselItens", "");
		clientGuideStatusString = preferences.getString("clientGuideStatusString", "");
		// The key spells "for" in lower case; writers must use the same spelling.
		countryListForHistoryFact = preferences.getString("countryListforHistoryFact", "");
		newsTimestamp = preferences.getLong("newsTimestamp", 0L);
		newsPointer = preferences.getInt("newsPointer", 0);
		tutelaEnabled = preferences.getBoolean("tutelaEnabled", tutelaEnabled);
		tutelaConditions = preferences.getString("tutelaConditions", tutelaConditions);
		swipingEnabled = preferences.getBoolean("swipingEnabled", false);
		aftercallDelayThreshold = preferences.getLong("aftercallDelayThreshold", aftercallDelayThreshold);
		interstitialLoadSuccess = preferences.getBoolean("interstitialLoadSuccess", interstitialLoadSuccess);
		// Literal 150, matching the initializer.
		sendStatsLimit = preferences.getInt("sendStatsLimit", 150);
		// These reads keep the current field values, which default to false for the booleans, when
		// keys are absent.
		callBlockerCommonSpammers = preferences.getBoolean("callBlockerCommonSpammers", callBlockerCommonSpammers);
		this.callBlockerHiddenNumbers = preferences.getBoolean("callBlockerHiddenNumbers", this.callBlockerHiddenNumbers);
		callBlockerInternationalNumbers = preferences.getBoolean("callBlockerInternationalNumbers", callBlockerInternationalNumbers);
		blockTypeHangup = preferences.getBoolean("blockTypeHangup", blockTypeHangup);
		ownCountryPrefix = preferences.getString("ownCountryPrefix", ownCountryPrefix);
		sdkIsInitialized = preferences.getBoolean("sdkIsInitialized", sdkIsInitialized);
		startTiming = preferences.getLong("startTiming", startTiming);
		isPermissionCheckRunning = preferences.getBoolean("isPermissionCheckRunning", isPermissionCheckRunning);
		handler = preferences.getString("handler", handler);
		resumeSync = preferences.getBoolean("resumeSync", resumeSync);
		installationTime = preferences.getLong("installationTime", installationTime);
		neverAskAgainTemp = preferences.getString("neverAskAgainTemp", neverAskAgainTemp);
		endTiming = preferences.getLong("endTiming", endTiming);
		initTiming = preferences.getLong("initTiming", initTiming);
		optinTiming = preferences.getLong("optinTiming", optinTiming);
		webTiming = preferences.getLong("webTiming", webTiming);
		// smsPermissionStatus and the following values keep their current values when keys are
		// absent.
		smsPermissionStatus = preferences.getInt("smsPermissionStatus", smsPermissionStatus);
		optInPage = preferences.getInt("optInPage", optInPage);
		userLogo = preferences.getString("userlogo", userLogo);
		onAdLeftApplication = preferences.getBoolean("onAdLeftApplication", onAdLeftApplication);
		lastSmsMessageSent = preferences.getString("lastSmsMessageSent", lastSmsMessageSent);
		cardType = preferences.getInt("cardType", cardType);
		guideListAlreadyCreated = preferences.getBoolean("guideListAlreadyCreated", guideListAlreadyCreated);
		favouriteTimestamp = preferences.getLong("favouriteTimestamp", favouriteTimestamp);
		favouriteCount = preferences.getInt("favouriteCount", favouriteCount);
		favoriteTimeout = preferences.getInt("favoriteTimeout", favoriteTimeout);
		interstitialInApp = preferences.getBoolean("interstitialInApp", interstitialInApp);
		fanNumber = preferences.getInt("fanNumber", fanNumber);
		appVersionSent = preferences.getBoolean("appVersionSent", appVersionSent);
		// Literal false, while hasTenjinRunOnce on the next line keeps its current value.
		isTenjinEnabled = preferences.getBoolean("isTenjinEnabled", false);
		hasTenjinRunOnce = preferences.getBoolean("hasTenjinRunOnce", hasTenjinRunOnce);
		tenjinConditions = preferences.getString("tenjinConditions", "");
		serverConfigForDebug = preferences.getString("serverConfigForDebug", "");
		interstitialMaxTries = preferences.getInt("interstitialMaxTries", interstitialMaxTries);
		// Running totals; each falls back to its current field value, 0 unless set earlier.
		totalAftercallCounter = preferences.getInt("totalAftercallCounter", totalAftercallCounter);
		totalInterstitialControllerRequestCounter = preferences.getInt("totalInterstitialControllerRequestCounter", totalInterstitialControllerRequestCounter);
		totalInterstitialDfpRequestCounter = preferences.getInt("totalInterstitialDFPRequestCounter", totalInterstitialDfpRequestCounter);
		totalInterstitialFailed = preferences.getInt("totalInterstitialFailed", totalInterstitialFailed);
		totalInterstitialSuccess = preferences.getInt("totalInterstitialSuccess", totalInterstitialSuccess);
		totalLoadscreenStarted = preferences.getInt("totalLoadscreenStarted", totalLoadscreenStarted);
		totalTimeouts = preferences.getInt("totalTimeouts", totalTimeouts);
		// Key names and field names differ from here on (for example "totalInterstitialsShown"
		// fills profileCounter); writers must use the key strings.
		profileCounter = preferences.getInt("totalInterstitialsShown", profileCounter);
		lastWicTs = preferences.getLong("latestDauReportedtimestamp", lastWicTs);
		lastAftercallTs = preferences.getLong("latestMauReportedTimestamp", lastAftercallTs);
		// Literal fallbacks: false and 0 when these keys are missing.
		pendingSearchFlag = preferences.getBoolean("isWaterfallRunning", false);
		lastTimestamp = preferences.getLong("waterfallLastStartInMillis", 0L);
		lastSessionTs = preferences.getLong("waterfallLastEndInMillis", 0L);
		lastKnownWaterfallStatus = preferences.getString("lastKnownWaterfallStatus", "");
		lastAdLoaded = preferences.getString("lastAdLoaded", "");
		// "totalAdsLoaded" fills pendingCounterB with a literal fallback of 0.
		pendingCounterB = preferences.getInt("totalAdsLoaded", 0);
		aftercallsLoadedWithAd = preferences.getInt("aftercallsLoadedWithAd", 0);
		// The key reads "lastCallCommited", as spelled.
		lastCallCommitted = preferences.getLong("lastCallCommited", 0L);
		showConsent = preferences.getString("showConsent", "");
		// Stored under "serverForceDefaultUI" though the field has another name.
		allowCellular = preferences.getBoolean("serverForceDefaultUI", allowCellular);
		lastKnownAftercallTime = preferences.getLong("lastKnownAftercallTime", 0L);
		autoStartRequestCounter = preferences.getInt("autoStartRequestCounter", 0);
		// The two WIC mode keys fill autoStart and cacheResults.
		autoStart = preferences.getBoolean("useOverlayWic", autoStart);
		cacheResults = preferences.getBoolean("useActivityWic", cacheResults);
		brandingEnabled = preferences.getInt("brandingEnabled", brandingEnabled);
		searchOnWicEnabled = preferences.getBoolean("searchOnWicEnabled", searchOnWicEnabled);
		aftercallBrand = preferences.getBoolean("aftercallBrand", aftercallBrand);
		acAfterSearchFromWic = preferences.getBoolean("acAfterSearchFromWic", acAfterSearchFromWic);
		aftercallBrand = preferences.getBoolean("aftercallBrand", aftercallBrand);
		aftercallNotificationsSetup = preferences.getString("aftercallNotificationsSetup", aftercallNotificationsSetup);
		aftercallNotificationsList = preferences.getString("aftercallNotificationsList", aftercallNotificationsList);
		whiteBlacklistBlockingActivated = preferences.getBoolean("whiteBlacklistBlockingActivated", whiteBlacklistBlockingActivated);
		whitelistActiveProfile = preferences.getInt("whitelistActiveProfile", whitelistActiveProfile);
		tryHandshakeAgain = preferences.getBoolean("tryHandshakeAgain", tryHandshakeAgain);
		// Read as a long, so the key must have been stored as a long.
		dispatchEventsInterval = preferences.getLong("dispatchEventsInterval", dispatchEventsInterval);
		advertisingId = preferences.getString("advertisingID", advertisingId);
		advertisingOn = preferences.getInt("advertisingON", advertisingOn);
		firstTimeCall = preferences.getBoolean("firstTimeCall", firstTimeCall);
		// Each timestamp keeps its current field value when its key is absent.
		lastDau = preferences.getLong("lastDauTs", lastDau);
		lastDiau = preferences.getLong("lastDiauTs", lastDiau);
		lastMau = preferences.getLong("lastMauTs", lastMau);
		lastMiau = preferences.getLong("lastMiauTs", lastMiau);
		resetUpdateOptin = preferences.getBoolean("resetUpdateOptin", resetUpdateOptin);
		updateOptinEnabled = preferences.getBoolean("updateOptinEnabled", updateOptinEnabled);
		updateOptinTarget = preferences.getString("updateOptinTarget", updateOptinTarget);
		updateOptinTypes = preferences.getString("updateOptinTypes", updateOptinTypes);
		updateOptinDays = preferences.getString("updateOptinDays", updateOptinDays);
		updateOptinTimestamps = preferences.getString("updateOptinTimestamps", updateOptinTimestamps);
		shouldUseNewAftercallLayout = preferences.getBoolean("shouldUseNewAftercallLayout", shouldUseNewAftercallLayout);
		supportEmailPubliserEnabled = preferences.getBoolean("isSupportEmailPubliserEnabled", supportEmailPubliserEnabled);
		supportEmailServerEnabled = preferences.getBoolean("isSupportEmailServerEnabled", supportEmailServerEnabled);
		supportEmailAddress = preferences.getString("supportEmailAddress", supportEmailAddress);
		// The interval settings each keep their current field values when their keys are absent.
		statSendingInterval = preferences.getInt("statSendingInterval", statSendingInterval);
		workManagerInterval = preferences.getInt("workManagerInterval", workManagerInterval);
		alarmManagerInterval = preferences.getInt("alarmManagerInterval", alarmManagerInterval);
		isP3WifiEnabled = preferences.getBoolean("isP3WifiEnabled", isP3WifiEnabled);
		deleteMyDataVisible = preferences.getBoolean("deleteMyDataVisible", deleteMyDataVisible);
		// Fallback "" rather than null, so TextUtils.isEmpty below covers both unset and empty.
		String hostAppJson = preferences.getString("HostAppDataConfig", "");
		Logger.debug(logTag, "hostAppDataConfig = ".concat(String.valueOf(hostAppJson)));
		try {
			if (TextUtils.isEmpty(hostAppJson)) {
				hostAppDataConfig = new HostAppDataConfig();
			} else {
				// Any parse or create failure is caught and replaced by a default config.
				hostAppDataConfig = HostAppDataConfig.create(new JSONObject(hostAppJson));
			}
		} catch (Exception e) {
			hostAppDataConfig = new HostAppDataConfig();
		}
		// Empty text is stored as null, not as a default object.
		String tempHostAppJson = preferences.getString("TempHostAppDataList", "");
		Logger.debug(logTag, "tempHostAppDataConfig = ".concat(String.valueOf(tempHostAppJson)));
		try {
			if (!TextUtils.isEmpty(tempHostAppJson)) {
				// A failed parse also leaves null, so callers cannot tell a broken payload from a
				// missing one.
				tempHostAppDataConfig = HostAppDataConfig.create(new JSONObject(tempHostAppJson));
			} else {
				tempHostAppDataConfig = null;
			}
		} catch (Exception e) {
			tempHostAppDataConfig = null;
		}
		// Debug and stats settings keep their current values when keys are absent.
		debugAdRequestDelayInMs = preferences.getLong("debugAdRequestDelayInMs", debugAdRequestDelayInMs);
		debugHaltStats = preferences.getBoolean("debugHaltStats", debugHaltStats);
		statsNotifications = preferences.getBoolean("statsNotifications", statsNotifications);
		bypassStatTime = preferences.getInt("bypassStatTime", bypassStatTime);
		// Key "ltv-enabled" uses a hyphen, unlike the field name.
		ltvEnabled = preferences.getBoolean("ltv-enabled", ltvEnabled);
		// Each feature flag below keeps its current field value when its key is absent.
		umlautEnabled = preferences.getBoolean("umlautEnabled", umlautEnabled);
		umlautConnectivityTest = preferences.getBoolean("umlautConnectivityTest", umlautConnectivityTest);
		umlautCoverageMapper = preferences.getBoolean("umlautCoverageMapper", umlautCoverageMapper);
		umlautVoice = preferences.getBoolean("umlautVoice", umlautVoice);
		umlautAppUsage = preferences.getBoolean("umlautAppUsage", umlautAppUsage);
		umlautTrafficAnalyzer = preferences.getBoolean("umlautTrafficAnalyzer", umlautTrafficAnalyzer);
		umlautWifiScan = preferences.getBoolean("umlautWifiScan", umlautWifiScan);
		umlautTraceRoute = preferences.getBoolean("umlautTraceRoute", umlautTraceRoute);
		umlautBackgroundTest = preferences.getBoolean("umlautBackgroundTest", umlautBackgroundTest);
		// Int read; the key must have been stored as an int.
		clicksUntilDismissAdOverlay = preferences.getInt("clicksUntilDismissAdOverlay", clicksUntilDismissAdOverlay);
		// Literal false fallbacks, so both notification flags reset when their keys are missing.
		isNotificationDisabledSent = preferences.getBoolean("isNotificationDisabledSent", false);
		isNotificationSentSent = preferences.getBoolean("isNotificationSentSent", false);
	}
}
