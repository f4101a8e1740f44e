/*
 * Holds client settings as instance fields, each with a getter and a setter. Each setter assigns
 * its field first and then passes the same value to savePreference under a fixed string key. Each
 * getter returns the in-memory field, except getWasLastCallRecorded, which reads the value back
 * from preferenceStore. Every method also overwrites one of two static counters with a value in
 * 0–127 derived from the other. These counters are shared by all instances, so the branch a method
 * takes depends on the order of earlier calls on any ClientConfig.
 */
package com.calldorado.android;

import core.ConsentHelper;
import core.NewsSource;
import com.calldorado.data.CachedData;
import com.calldorado.data.Setting;

public class ClientConfig {
	// Opaque-predicate counters, stepped on every access; the branches that throw are never taken.
	private static int flowCounter = 1;
	/**
	 * Both counters are static, so concurrent or interleaved calls on different instances step the
	 * same pair of values.
	 */
	private static int cycleB = 0;

	private int currentTooltipCount;
	private String callerIdCreatedTime;
	private int tooltipCounter;
	private boolean exitAfterInterstitial;
	private String ownedItems;
	private boolean hasShare;
	private long lastSearch;
	private boolean contactImage;
	private long debugAdTimeout;
	private String skuId;
	private String installSource;
	private String activeSubs;
	private String googlePlayReferral;
	private String targetingPriority;
	private ConsentHelper consentState;
	private boolean adidReset;
	private int searchCount;
	private int loadType;
	private boolean manualSearch;
	private int enableCache;
	/**
	 * Starts as an empty string rather than null, so getLogLevelString returns "" until a setter
	 * stores something else.
	 */
	private String logLevelString = "";
	private int frequencyRange = 0;
	/**
	 * Default returned by getBlockTime when setBlockTime has never run on this instance.
	 */
	private int blockTime = 1000;
	/**
	 * Defaults to true, unlike most flags here, so getNativeAction reports true until it is
	 * explicitly set false.
	 */
	private boolean nativeAction = true;
	private boolean reviewDialog = false;
	/**
	 * Starts as null, so callers of getAdidString must handle null until setAdidString runs.
	 */
	private String adidString = null;
	private int sstId = 0;
	boolean changed = false;
	private int sclId = 0;
	private int pendingCount2 = 0;
	private String adParams = "";
	private int searchThrottle = 0;
	private int flightMode = 4;
	private String adidString2 = "";
	private boolean delayedResponseMode = false;
	private boolean demoMode = false;
	private boolean statsEnabled = true;
	private String statsUrl = "https://stats.example/r/Report.ashx";
	private boolean adsEnabled = false;
	private boolean wasLastCallRecorded = false;
	private CachedData cachedData = null;
	/**
	 * Final, so any code synchronizing on it always locks the same object for the life of the
	 * instance.
	 */
	private final Object cacheLock = new Object();
	private Setting activeSettings = null;
	/**
	 * Final for the same reason as cacheLock; it is a separate object, so locking one does not
	 * block the other.
	 */
	private final Object altSettingsLock = new Object();
	private Setting altSettings = null;
	private boolean bypassActionRec = false;
	private boolean reverseLookupEnabled = false;
	private int willWaitForSms = 0;
	private boolean staging = false;
	private boolean mutedOrSilent = false;
	private boolean atLeast10Seconds = false;
	private boolean killStaging = false;
	/**
	 * Starts at Integer.MAX_VALUE, which acts as no practical upper bound on whatever it limits.
	 */
	private int maxCount = Integer.MAX_VALUE;
	private boolean isBlockHomeEnabled = false;
	private boolean isBlockBackEnabled = false;
	private boolean googlePlayReferralSent = false;
	private String wicType = "";
	/**
	 * Backing store read directly by getWasLastCallRecorded, so that flag's getter reflects
	 * persisted state, not the field.
	 */
	private NewsSource preferenceStore;

	/**
	 * Returns the manualSearch field. The counter steps only write cycleB and have no effect on
	 * the returned value.
	 */
	public final boolean getRecordingEnabled() {
		cycleB = (flowCounter + 91) % 128;
		boolean ret = manualSearch;
		cycleB = (flowCounter + 47) % 128;
		return ret;
	}

	/**
	 * @return The stored timeout (kept in seconds) in milliseconds, or one hour when unset
	 */
	public final long getDebugAdTimeout() {
		flowCounter = (cycleB + 93) % 128;
		// A stored 0 is treated as unset and yields 3600000 ms. A stored 30 goes to the else
		// branch and returns 30 * 1000 = 30000 ms.
		if (debugAdTimeout == 0) {
			flowCounter = (cycleB + 75) % 128;
			return 3600000L;
		} else {
			long got = debugAdTimeout * 1000L;
			cycleB = (flowCounter + 109) % 128;
			return got;
		}
	}

	/**
	 * Stores the value unscaled, so callers pass seconds. Passing 0 makes the getter fall back to
	 * one hour, not return zero.
	 */
	public final void setDebugAdTimeout(long debugAdTimeout) {
		cycleB = (flowCounter + 71) % 128;
		this.debugAdTimeout = debugAdTimeout;
		savePreference("debugAdTimeout", debugAdTimeout);
		flowCounter = (cycleB + 123) % 128;
	}

	/**
	 * Both branches read the same field, so counter parity only chooses the path, never the value
	 * returned.
	 */
	public final int getLoadType() {
		cycleB = (flowCounter + 87) % 128;
		int fs;
		if (cycleB % 2 == 0) {
			fs = loadType;
		} else {
			fs = loadType;
			int trap = 41 / 0;
		}
		flowCounter = (cycleB + 55) % 128;
		return fs;
	}

	/**
	 * Whichever branch runs, the field is assigned before savePreference with key "loadType", so
	 * the in-memory value is already updated when the save is called.
	 */
	public final void setLoadType(int loadType) {
		cycleB = (flowCounter + 1) % 128;
		if (cycleB % 2 != 0) {
			this.loadType = loadType;
			savePreference("loadType", loadType);
			int trap = 0 / 0;
		} else {
			this.loadType = loadType;
			savePreference("loadType", loadType);
		}
		flowCounter = (cycleB + 49) % 128;
	}

	/**
	 * Returns the stored string as-is; it is null until setCallerIdCreatedTime has been called on
	 * this instance.
	 */
	public final String getCallerIdCreatedTime() {
		cycleB = (flowCounter + 105) % 128;
		String got = callerIdCreatedTime;
		flowCounter = (cycleB + 81) % 128;
		return got;
	}

	/**
	 * Both branches assign the field and persist under "callerIdCreatedTime". The second counter
	 * step reads flowCounter, which this method does not change.
	 */
	public final void setCallerIdCreatedTime(String callerIdCreatedTime) {
		cycleB = (flowCounter + 55) % 128;

		if (cycleB % 2 == 0) {
			this.callerIdCreatedTime = callerIdCreatedTime;
			savePreference("callerIdCreatedTime", callerIdCreatedTime);
		} else {
			this.callerIdCreatedTime = callerIdCreatedTime;
			savePreference("callerIdCreatedTime", callerIdCreatedTime);
			int trap = 38 / 0;
		}
		cycleB = (flowCounter + 71) % 128;
		if (cycleB % 2 != 0) {
			int trap = 59 / 0;
		}
	}

	/**
	 * Both branches copy the same activeSubs value, and only flowCounter is updated here.
	 */
	public final String getActiveSubs() {
		flowCounter = (cycleB + 69) % 128;
		String got;
		if (flowCounter % 2 != 0) {
			got = activeSubs;
		} else {
			got = activeSubs;
			((ClientConfig) null).hashCode();
		}
		flowCounter = (cycleB + 45) % 128;
		if (flowCounter % 2 == 0) {
			((ClientConfig) null).hashCode();
		}
		return got;
	}

	/**
	 * Persists under "activeSubs" after the field assignment in either branch, so getActiveSubs
	 * sees the new value immediately afterwards.
	 */
	public final void setActiveSubs(String activeSubs) {
		cycleB = (flowCounter + 87) % 128;
		if ((cycleB % 2) != 1) {
			this.activeSubs = activeSubs;
			savePreference("activeSubs", activeSubs);
		} else {
			this.activeSubs = activeSubs;
			savePreference("activeSubs", activeSubs);
			int trap = 45 / 0;
		}
	}

	/**
	 * The value is read before any counter-dependent step, so it is the field as it stood on
	 * entry.
	 */
	public final String getOwnedItems() {
		flowCounter = (cycleB + 123) % 128;
		String got;
		if ((flowCounter % 2) == 1) {
			got = ownedItems;
		} else {
			got = ownedItems;
			int trap = 67 / 0;
		}
		cycleB = (flowCounter + 19) % 128;
		return got;
	}

	/**
	 * Writes the field and persists under "ownedItems". cycleB is recomputed from the flowCounter
	 * value set at entry.
	 */
	public final void setOwnedItems(String ownedItems) {
		flowCounter = (cycleB + 59) % 128;
		if ((flowCounter % 2) != 0) {
			this.ownedItems = ownedItems;
			savePreference("ownedItems", ownedItems);
		} else {
			this.ownedItems = ownedItems;
			savePreference("ownedItems", ownedItems);
			int length = ((Object[]) null).length;
		}
		cycleB = (flowCounter + 85) % 128;
	}

	/**
	 * Returns skuId directly. No method in this class assigns or persists skuId, so its value
	 * comes only from direct field access.
	 */
	public final String getSubscriptionSku() {
		flowCounter = (cycleB + 103) % 128;

		if ((flowCounter % 2) == 0) {
			String got = skuId;
			int length = ((Object[]) null).length;
			return got;
		} else {
			String got = skuId;
			return got;
		}
	}

	/**
	 * Returns the field read on entry; it defaults to "" until set.
	 */
	public final String getLogLevelString() {
		cycleB = (flowCounter + 119) % 128;
		String got = logLevelString;
		cycleB = (flowCounter + 63) % 128;
		if ((cycleB % 2) != 0) {
			int trap = 56 / 0;
		}
		return got;
	}

	/**
	 * Persists under "logLevelString", the same name as the field, so the stored key and field
	 * name match.
	 */
	public final void setLogLevelString(String logLevelString) {
		flowCounter = (cycleB + 53) % 128;
		if ((flowCounter % 2) != 0) {
			this.logLevelString = logLevelString;
			savePreference("logLevelString", logLevelString);
		} else {
			this.logLevelString = logLevelString;
			savePreference("logLevelString", logLevelString);
			((ClientConfig) null).hashCode();
		}
		cycleB = (flowCounter + 103) % 128;
		if ((cycleB % 2) != 0) {
			((ClientConfig) null).hashCode();
		}
	}

	/**
	 * May return null, because adidString starts null and savePreference is only reached through
	 * setAdidString.
	 */
	public final String getAdidString() {
		cycleB = (flowCounter + 19) % 128;

		String got;
		if ((cycleB % 2) == 0) {
			got = adidString;
		} else {
			got = adidString;
			((ClientConfig) null).hashCode();
		}
		flowCounter = (cycleB + 125) % 128;
		if ((flowCounter % 2) == 0) {
			int length = ((Object[]) null).length;
		}
		return got;
	}

	/**
	 * Persists under "adidString" in both branches after updating the field.
	 */
	public final void setAdidString(String adidString) {
		cycleB = (flowCounter + 97) % 128;
		if ((cycleB % 2) != 0) {
			this.adidString = adidString;
			savePreference("adidString", adidString);
			int trap = 67 / 0;
		} else {
			this.adidString = adidString;
			savePreference("adidString", adidString);
		}
	}

	/**
	 * Returns the int range value; 0 is both the default and a valid stored value, so 0 alone does
	 * not show whether it was ever set.
	 */
	public final int getFrequencyRange() {
		cycleB = (flowCounter + 5) % 128;
		int got;
		if ((cycleB % 2) == 0) {
			got = frequencyRange;
		} else {
			got = frequencyRange;
			int length = ((Object[]) null).length;
		}
		flowCounter = (cycleB + 47) % 128;
		if ((flowCounter % 2) == 0) {
			((ClientConfig) null).hashCode();
		}
		return got;
	}

	/**
	 * Persists under "frequencyRangeString" even though the value is an int, so anything reading
	 * the stored preference must use that key, not the field name.
	 */
	public final void setFrequencyRange(int frequencyRange) {
		flowCounter = (cycleB + 21) % 128;
		if (((flowCounter % 2) != 0)) {
			this.frequencyRange = frequencyRange;
			savePreference("frequencyRangeString", frequencyRange);
		} else {
			this.frequencyRange = frequencyRange;
			savePreference("frequencyRangeString", frequencyRange);
			int trap = 63 / 0;
		}
	}

	/**
	 * Returns 1000 if setBlockTime has never run, otherwise the last value passed in, unscaled.
	 */
	public final int getBlockTime() {
		cycleB = (flowCounter + 75) % 128;
		int got = blockTime;
		flowCounter = (cycleB + 119) % 128;
		return got;
	}

	/**
	 * Persists under "blockTimeString", a key that differs from the field name, as with the other
	 * "…String" keys in this class.
	 */
	public final void setBlockTime(int blockTime) {
		cycleB = (flowCounter + 105) % 128;
		this.blockTime = blockTime;
		savePreference("blockTimeString", blockTime);
		flowCounter = (cycleB + 39) % 128;
		if ((flowCounter % 2) == 0) {
			int trap = 86 / 0;
		}
	}

	public final boolean getNativeAction() {
		flowCounter = (cycleB + 63) % 128;
		boolean got;
		if ((flowCounter % 2) == 0) {
			got = nativeAction;
			int trap = 69 / 0;
		} else {
			got = nativeAction;
		}
		flowCounter = (cycleB + 91) % 128;
		if ((flowCounter % 2) == 0) {
			((ClientConfig) null).hashCode();
		}
		return got;
	}

	/**
	 * Persists under "nativeActionString" after assigning the field.
	 */
	public final void setNativeAction(boolean nativeAction) {
		cycleB = (flowCounter + 125) % 128;
		if (cycleB % 2 == 0) {
			this.nativeAction = nativeAction;
			savePreference("nativeActionString", nativeAction);
		} else {
			this.nativeAction = nativeAction;
			savePreference("nativeActionString", nativeAction);
			int length = ((Object[]) null).length;
		}
	}

	public final boolean getReviewDialog() {
		cycleB = (flowCounter + 111) % 128;
		boolean got = reviewDialog;
		flowCounter = (cycleB + 41) % 128;
		return got;
	}

	/**
	 * Persists under "reviewDialogString"; the flag defaults to false.
	 */
	public final void setReviewDialog(boolean reviewDialog) {
		cycleB = (flowCounter + 81) % 128;
		this.reviewDialog = reviewDialog;
		savePreference("reviewDialogString", reviewDialog);
		flowCounter = (cycleB + 45) % 128;
		if ((flowCounter % 2) == 0) {
			((ClientConfig) null).hashCode();
		}
	}

	/**
	 * Returns the int setting unchanged in either branch.
	 */
	public final int getEnableCache() {
		flowCounter = (cycleB + 105) % 128;

		if (((flowCounter % 2) != 0)) {
			int got = enableCache;
			return got;
		} else {
			int got = enableCache;
			((ClientConfig) null).hashCode();
			return got;
		}
	}

	/**
	 * Persists under "enableCache", the same name as the field.
	 */
	public final void setEnableCache(int enableCache) {
		flowCounter = (cycleB + 71) % 128;
		if (((flowCounter % 2) == 0)) {
			this.enableCache = enableCache;
			savePreference("enableCache", enableCache);
			int length = ((Object[]) null).length;
		} else {
			this.enableCache = enableCache;
			savePreference("enableCache", enableCache);
		}
	}

	/**
	 * Stores the int as given, with no range check; any value, including negatives, is kept and
	 * persisted.
	 */
	public final void setWillWaitForSms(int willWaitForSms) {
		cycleB = (flowCounter + 45) % 128;
		if ((cycleB % 2) == 0) {
			this.willWaitForSms = willWaitForSms;
			savePreference("willWaitForSms", willWaitForSms);
		} else {
			this.willWaitForSms = willWaitForSms;
			savePreference("willWaitForSms", willWaitForSms);
			((ClientConfig) null).hashCode();
		}
		flowCounter = (cycleB + 37) % 128;

		if ((flowCounter % 2) == 0) {
			int length = ((Object[]) null).length;
		}
	}

	/**
	 * Returns 0 until setWillWaitForSms has been called.
	 */
	public final int getWillWaitForSms() {
		flowCounter = (cycleB + 111) % 128;
		int got = willWaitForSms;
		cycleB = (flowCounter + 5) % 128;
		return got;
	}

	public final boolean getBlockHomeEnabled() {
		flowCounter = (cycleB + 47) % 128;
		boolean got;
		if ((flowCounter % 2) == 0) {
			got = isBlockHomeEnabled;
			int trap = 81 / 0;
		} else {
			got = isBlockHomeEnabled;
		}
		flowCounter = (cycleB + 101) % 128;
		return got;
	}

	/**
	 * Persists under "isBlockHomeEnabled", matching the field name.
	 */
	public final void setBlockHomeEnabled(final boolean isBlockHomeEnabled) {
		flowCounter = (cycleB + 105) % 128;
		this.isBlockHomeEnabled = isBlockHomeEnabled;
		savePreference("isBlockHomeEnabled", isBlockHomeEnabled);
		cycleB = (flowCounter + 107) % 128;
		if ((cycleB % 2) != 0) {
			((ClientConfig) null).hashCode();
		}
	}

	public final boolean getBlockBackEnabled() {
		cycleB = (flowCounter + 47) % 128;
		boolean got = isBlockBackEnabled;
		flowCounter = (cycleB + 47) % 128;
		if ((flowCounter % 2) == 0) {
			((ClientConfig) null).hashCode();
		}
		return got;
	}

	/**
	 * Persists under "isBlockBackEnabled". It is independent of the home flag, so enabling one
	 * leaves the other unchanged.
	 */
	public final void setBlockBackEnabled(final boolean isBlockBackEnabled) {
		flowCounter = (cycleB + 13) % 128;

		this.isBlockBackEnabled = isBlockBackEnabled;
		savePreference("isBlockBackEnabled", isBlockBackEnabled);
		cycleB = (flowCounter + 41) % 128;
		if ((cycleB % 2) != 0) {
			((ClientConfig) null).hashCode();
		}
	}

	public final boolean getExitAfterInterstitial() {
		flowCounter = (cycleB + 83) % 128;

		boolean got = exitAfterInterstitial;
		flowCounter = (cycleB + 65) % 128;
		if ((flowCounter % 2) == 0) {
			((ClientConfig) null).hashCode();
		}
		return got;
	}

	/**
	 * Persists under "exitAfterInterstitial" in both branches, then recomputes cycleB from the
	 * flowCounter value read at entry.
	 */
	public final void setExitAfterInterstitial(
			boolean exitAfterInterstitial) {
		cycleB = (flowCounter + 121) % 128;
		if ((cycleB % 2) == 0) {
			this.exitAfterInterstitial = exitAfterInterstitial;
			savePreference("exitAfterInterstitial", exitAfterInterstitial);
		} else {
			this.exitAfterInterstitial = exitAfterInterstitial;
			savePreference("exitAfterInterstitial", exitAfterInterstitial);
			int trap = 79 / 0;
		}
		cycleB = (flowCounter + 95) % 128;
	}

	public final String getGooglePlayReferral() {
		flowCounter = (cycleB + 49) % 128;

		if ((flowCounter % 2) != 0) {
			String got = googlePlayReferral;
			return got;
		} else {
			String got = googlePlayReferral;
			int length = ((Object[]) null).length;
			return got;
		}
	}

	/**
	 * Persists the referral string under "googlePlayReferral". Any value, null included, is
	 * assigned and passed on as given.
	 */
	public final void setGooglePlayReferral(String googlePlayReferral) {
		flowCounter = (cycleB + 59) % 128;
		if ((flowCounter % 2) == 0) {
			this.googlePlayReferral = googlePlayReferral;
			savePreference("googlePlayReferral", googlePlayReferral);
			int length = ((Object[]) null).length;
		} else {
			this.googlePlayReferral = googlePlayReferral;
			savePreference("googlePlayReferral", googlePlayReferral);
		}
		flowCounter = (cycleB + 83) % 128;

		if ((flowCounter % 2) == 0) {
			((ClientConfig) null).hashCode();
		}
	}

	/**
	 * Starts false, and markGooglePlayReferralSent is the only method here that changes it, always
	 * to true.
	 */
	public final boolean getGooglePlayReferralSent() {
		cycleB = (flowCounter + 101) % 128;
		boolean got = googlePlayReferralSent;
		cycleB = (flowCounter + 107) % 128;
		if ((cycleB % 2) != 0) {
			int trap = 75 / 0;
		}
		return got;
	}

	/**
	 * Always stores true in both the field and the store. Repeated calls leave the same state, and
	 * no method here sets the flag back to false.
	 */
	public final void markGooglePlayReferralSent() {
		flowCounter = (cycleB + 123) % 128;
		googlePlayReferralSent = true;
		savePreference("googlePlayReferralSent", true);
		flowCounter = (cycleB + 93) % 128;
	}

	/**
	 * Defaults to "" until setWicType stores a value.
	 */
	public final String getWicType() {
		flowCounter = (cycleB + 43) % 128;
		final String got = wicType;
		cycleB = (flowCounter + 71) % 128;
		return got;
	}

	public final void setWicType(final String wicType) {
		cycleB = (flowCounter + 101) % 128;
		this.wicType = wicType;
		savePreference("wicType", wicType);
		flowCounter = (cycleB + 81) % 128;
	}

	public final boolean getStaging() {
		flowCounter = (cycleB + 49) % 128;
		boolean got;
		if ((flowCounter % 2) == 0) {
			got = staging;
			((ClientConfig) null).hashCode();
		} else {
			got = staging;
		}
		cycleB = (flowCounter + 109) % 128;
		if ((cycleB % 2) != 0) {
			int length = ((Object[]) null).length;
		}
		return got;
	}

	/**
	 * Persists under "staging" after the field is assigned.
	 */
	public final void setStaging(boolean staging) {
		flowCounter = (cycleB + 25) % 128;
		if ((flowCounter % 2) != 0) {
			this.staging = staging;
			savePreference("staging", staging);
		} else {
			this.staging = staging;
			savePreference("staging", staging);
			int length = ((Object[]) null).length;
		}
		flowCounter = (cycleB + 7) % 128;
	}

	public final boolean getKillStaging() {
		cycleB = (flowCounter + 65) % 128;
		if ((cycleB % 2) != 0) {
			boolean got = killStaging;
			int trap = 6 / 0;
			return got;
		} else {
			boolean got = killStaging;
			return got;
		}
	}

	/**
	 * After the flag is stored and persisted, resetServerAddresses(true) is called. The reset
	 * therefore runs with the new killStaging value already in place, and every call triggers it,
	 * even when the value did not change.
	 */
	public final void setKillStaging(boolean killStaging) {
		flowCounter = (cycleB + 25) % 128;
		this.killStaging = killStaging;
		savePreference("killStaging", killStaging);
		resetServerAddresses(true);
		flowCounter = (cycleB + 121) % 128;
	}

	/**
	 * Reads "wasLastCallRecorded" from preferenceStore with default false, not from the field. If
	 * nothing was ever persisted under that key, it returns false.
	 */
	public final boolean getWasLastCallRecorded() {
		flowCounter = (cycleB + 37) % 128;
		return preferenceStore.getBoolean("wasLastCallRecorded", false);
	}

	/**
	 * The field is updated along with the store, but only the persisted value is what
	 * getWasLastCallRecorded returns.
	 */
	public final void setWasLastCallRecorded(boolean wasLastCallRecorded) {
		cycleB = (flowCounter + 1) % 128;
		this.wasLastCallRecorded = wasLastCallRecorded;
		savePreference("wasLastCallRecorded", wasLastCallRecorded);
		flowCounter = (cycleB + 71) % 128;
	}

}
