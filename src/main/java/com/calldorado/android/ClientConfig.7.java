/*
 * Keeps client settings in instance fields and mirrors each setter's value into a
 * SharedPreferences editor taken from preferenceStore, so every setter updates a field and then
 * writes a keyed entry. Getters return only the in-memory fields; none of the methods here read
 * values back from the store. canPerformSearch enforces a per-minute search limit from
 * searchCount, lastSearch and searchThrottle, and persists the counter and timestamp it changes.
 * Two static counters, cycleB and flowCounter, are shared by every instance and rewritten on most
 * calls.
 */
package com.calldorado.android;

import android.content.Context;
import android.content.SharedPreferences;

import core.NewsSource;
import com.calldorado.data.CallData;
import com.calldorado.data.ChangeList;
import com.calldorado.data.EventStore;
import com.calldorado.data.Search;

public class ClientConfig
{
	/**
	 * loadPackageName reads positions 0 and 4 of this array to build the class and method names it
	 * resolves at runtime.
	 */
	private static final byte[] encodedBytes = null;
	/**
	 * Tag passed to the Logger calls in canPerformSearch.
	 */
	private static final String logTag = ClientConfig.class.getSimpleName();
	// Counters that drive the branch conditions in the accessors below
	private static int cycleB;
	/**
	 * Each update stores a sum modulo 128. Both counters start non-negative and the added
	 * constants are at most 125, so they stay in 0..127 and the sums cannot overflow.
	 */
	private static int flowCounter = 1;
	/**
	 * Source of the editor used by both save helpers. If getEditor throws, for example on a null
	 * store, the helper's catch absorbs it and that write is lost without notice.
	 */
	private NewsSource preferenceStore;

	private boolean freetrialEnabled;
	private boolean firstTimeDeclinedForeignNumber;

	private boolean refreshAfterCallView;
	private boolean reviewDialog = false;
	private int sstId = 0;

	boolean changed = false;

	private boolean hasShare;
	private boolean contactImage;
	/**
	 * Searches granted in the current one-minute window. canPerformSearch resets it to 0 and
	 * persists it under "searchCount".
	 */
	private int searchCount;
	private int pendingCount2 = 0;
	/**
	 * Returned by getDataHolderValue. The default is 30.
	 */
	private int wicDisplayTime = 30;
	/**
	 * Epoch milliseconds of the most recent granted search. Its initial 0 makes the first
	 * canPerformSearch call see a gap far above one minute, so the counter is reset.
	 */
	private long lastSearch;
	private String aftercallsCounter = "";
	private Search previousSearch, search;
	private int maxUiDelay = 1000;
	private boolean manualSearch;

	private int useAb = 1;

	private boolean dialogShown = false;
	private boolean killSwitch;
	private int fbClickZone = 0;
	/**
	 * Number of searches canPerformSearch grants before refusing. A value of 0 or less refuses
	 * every call, because a count of 0 already meets it.
	 */
	private int searchThrottle = 4;
	private String targetingPriority = "";
	private int communicationRetryCount = 5;
	private boolean inline = false;
	private boolean statsEnabled = true;
	private String statsUrl = "https://stats.calldorado.com/r/Report.ashx";
	private boolean newXmlLoaded = false;
	private String accountId = "";
	private long clientTimeout = 0L;

	private int cfgRetryTime = 0, cfgRetryCount = 2;
	private boolean noNetwork = false;

	private Context appContext = null;
	private boolean cfgPostLoading = true;
	private boolean showAds = true;

	private boolean adPrioManagerEnabled, p3Enabled = false;

	private String appName = "calldorado", firstAppPackageName;

	private int previousVersion = 0;
	private ChangeList changeList = null;
	private EventStore eventStore = null;
	private CallData callData = null;

	private Object packageInfoLock = new Object(), changeListLock = new Object();

	private int tooltipCounter, currentTooltipCount;
	private boolean bypassActionRec = false;

	private boolean wicBlockPressed = false;
	private int infoCardDisplay = 0;
	boolean dataEnabled = true;

	/**
	 * Stores the new URL in the field and persists it under "statsUrl". Both branches do the same
	 * write, and the counter arithmetic around them does not change the stored value.
	 */
	public final void setStatsUrl(String statsUrl)
	{
		int i = cycleB + 89;
		flowCounter = i % 128;
		if ((i % 2 == 0 ? 1 : 0) != 1)
		{
			this.statsUrl = statsUrl;
			savePreference("statsUrl", statsUrl);
		}
		else
		{
			this.statsUrl = statsUrl;
			savePreference("statsUrl", statsUrl);
			((ClientConfig) null).hashCode();
		}
		int i1 = cycleB + 69;
		flowCounter = i1 % 128;
		int i2 = i1 % 2;
	}

	/**
	 * Updates the flag and persists it under "bypassActionRec" as a Boolean.
	 */
	public final void setBypassActionRec(boolean paramBoolean)
	{
		int i1 = flowCounter + 31;
		cycleB = i1 % 128;
		int i2 = i1 % 2;
		bypassActionRec = paramBoolean;
		savePreference("bypassActionRec", Boolean.valueOf(paramBoolean));
		int i3 = cycleB + 43;
		flowCounter = i3 % 128;
		int i4 = i3 % 2;
	}

	public final boolean isBypassActionRec()
	{
		int i1 = flowCounter + 33;
		cycleB = i1 % 128;
		int i2 = i1 % 2;
		boolean bool = bypassActionRec;
		int i3 = flowCounter + 119;
		cycleB = i3 % 128;
		int i4 = i3 % 2;
		return bool;
	}

	/**
	 * Resolves a class and a no-argument method by names built at runtime from encodedBytes
	 * through decodeString. It invokes that method on paramContext and saves the result under
	 * "packageName". savePreference stores the result only when it is an Integer, String, Boolean,
	 * Long or Float; any other type commits an edit with no new entry.
	 */
	public final void loadPackageName(Context paramContext)
	{
		try
		{
			int i = cycleB + 97;
			flowCounter = i % 128;
			if ((i % 2 == 0 ? 8 : 35) != 35)
			{
				int length = ((Object[]) null).length;
			}
			Object localObject;
			// Reflective call whose class and method names are decoded at runtime
			try
			{
				byte b = (byte) (encodedBytes[0] - 1);
				Class<?> targetClass = Class.forName(decodeString(b, (byte) -b, encodedBytes[0]));
				byte b1 = encodedBytes[4];
				byte b2 = encodedBytes[0];
				localObject = targetClass.getMethod(decodeString(b1, b2, (byte) (b2 + 1)), new Class[0]).invoke(paramContext, new Object[0]);
			}
			catch (Throwable localThrowable)
			{
				// A reflective invoke wraps the target method's own exception, so unwrapping the
				// cause lets callers see the original error. A throwable with no cause is rethrown
				// as it is.
				Throwable cause = localThrowable.getCause();
				if (cause != null)
				{
					throw cause;
				}
				throw localThrowable;
			}
			savePreference("packageName", localObject);
			int i1 = flowCounter + 97;
			cycleB = i1 % 128;
			int i2 = i1 % 2;
		}
		catch (Throwable undeclared)
		{
			// rethrow lets a checked throwable leave this method, which declares none, without
			// being wrapped.
			throw rethrow(undeclared);
		}
	}

	/**
	 * Keeps the first package name in memory and persists it under "firstAppPackageName". Both
	 * branches store the same value.
	 */
	public final void setFirstAppPackageName(String paramString)
	{
		int i1 = cycleB + 9;
		flowCounter = i1 % 128;
		if ((i1 % 2 == 0 ? 1 : 0) != 1)
		{
			firstAppPackageName = paramString;
			savePreference("firstAppPackageName", paramString);
		}
		else
		{
			firstAppPackageName = paramString;
			savePreference("firstAppPackageName", paramString);
			int i2 = 63;
		}
		int i3 = flowCounter + 77;
		cycleB = i3 % 128;
		int i4 = i3 % 2;
	}

	public final String getFirstAppPackageName()
	{
		int i = flowCounter + 125;
		cycleB = i % 128;
		String localObject;
		if ((i % 2 != 0 ? 91 : 21) != 21)
		{
			localObject = firstAppPackageName;
			((ClientConfig) null).hashCode();
		}
		else
		{
			localObject = firstAppPackageName;
		}
		return localObject;
	}

	public final int getTooltipCounter()
	{
		int i1 = cycleB + 63;
		flowCounter = i1 % 128;
		int n;
		if ((i1 % 2 == 0 ? 7 : 27) != 7) {
			n = tooltipCounter;
		} else {
			n = tooltipCounter;
			((ClientConfig) null).hashCode();
		}
		return n;
	}

	/**
	 * Persists the value as an Integer under "tooltipCounter", so savePreference takes its putInt
	 * path.
	 */
	public final void setTooltipCounter(int paramInt)
	{
		int i1 = flowCounter + 7;
		cycleB = i1 % 128;
		if ((i1 % 2 != 0 ? 1 : 0) != 0)
		{
			tooltipCounter = paramInt;
			savePreference("tooltipCounter", Integer.valueOf(paramInt));
			int i2 = 84;
		}
		else
		{
			this.tooltipCounter = paramInt;
			savePreference("tooltipCounter", Integer.valueOf(paramInt));
		}
	}

	public final int getCurrentTooltipCount()
	{
		int i1 = flowCounter + 21;
		cycleB = i1 % 128;
		int i3 = i1 % 2;
		int i2 = currentTooltipCount;
		int i4 = flowCounter + 41;
		cycleB = i4 % 128;
		if ((i4 % 2 != 0 ? 90 : 89) != 89) {
			((ClientConfig) null).hashCode();
		}
		return i2;
	}

	/**
	 * Stores the count in the field and under "currentTooltipCount" before the later counter
	 * updates run.
	 */
	public final void setCurrentTooltipCount(int paramInt)
	{
		int i1 = cycleB + 37;
		flowCounter = i1 % 128;
		if ((i1 % 2 == 0 ? 1 : 0) != 0)
		{
			currentTooltipCount = paramInt;
			savePreference("currentTooltipCount", Integer.valueOf(paramInt));
			int i2 = 65 / 0;
		}
		else
		{
			currentTooltipCount = paramInt;
			savePreference("currentTooltipCount", Integer.valueOf(paramInt));
		}
		int i3 = cycleB + 59;
		flowCounter = i3 % 128;
		int i4 = i3 % 2;
	}

	public final int getFbClickZone()
	{
		int i2 = flowCounter + 21;
		cycleB = i2 % 128;
		int i3 = i2 % 2;
		int i1 = fbClickZone;
		int i4 = flowCounter + 105;
		cycleB = i4 % 128;
		int i5 = i4 % 2;
		return i1;
	}

	/**
	 * Updates the field and persists it as an Integer under "fbClickZone".
	 */
	public final void setFbClickZone(int paramInt)
	{
		int i = cycleB + 39;
		flowCounter = i % 128;
		if ((i % 2 == 0 ? 'M' : 'T') != 'M') {
			fbClickZone = paramInt;
			savePreference("fbClickZone", Integer.valueOf(paramInt));
		} else {
			fbClickZone = paramInt;
			savePreference("fbClickZone", Integer.valueOf(paramInt));
			((ClientConfig) null).hashCode();
		}
		int i1 = flowCounter + 125;
		cycleB = i1 % 128;
		if ((i1 % 2 != 0 ? 1 : 0) != 1) {
			return;
		}
		int i2 = 89 / 0;
	}

	public final int getInfoCardDisplay()
	{
		int i = cycleB + 97;
		flowCounter = i % 128;
		int returnzero;
		if ((i % 2 == 0 ? 'T' : '\024') != 'T')
		{
			returnzero = infoCardDisplay;
		}
		else
		{
			returnzero = infoCardDisplay;
			int i3 = 73;
		}
		return returnzero;
	}

	/**
	 * Persists the value under "infoCardDisplay". getInfoCardDisplay returns the field without
	 * consulting the store.
	 */
	public final void setInfoCardDisplay(int paramInt)
	{
		int i1 = flowCounter + 5;
		cycleB = i1 % 128;
		int i2 = i1 % 2;
		infoCardDisplay = paramInt;
		savePreference("infoCardDisplay", Integer.valueOf(paramInt));
		int i3 = cycleB + 107;
		flowCounter = i3 % 128;
		int i4 = i3 % 2;
	}

	public final int getSearchThrottle()
	{
		int i = cycleB + 117;
		flowCounter = i % 128;
		int returnzero;
		if ((i % 2 == 0 ? 0 : 1) != 0) {
			returnzero = searchThrottle;
		} else {
			returnzero = searchThrottle;
			int i3 = 45;
		}
		int i1 = flowCounter + 83;
		cycleB = i1 % 128;
		int i2 = i1 % 2;
		return returnzero;
	}

	/**
	 * Sets the per-minute limit that canPerformSearch compares with searchCount, and persists it
	 * under "searchThrottle". A new limit takes effect on the next call.
	 */
	public final void setSearchThrottle(int paramInt)
	{
		int i = flowCounter + 81;
		cycleB = i % 128;
		if ((i % 2 != 0 ? 0 : 1) != 1) {
			searchThrottle = paramInt;
			savePreference("searchThrottle", Integer.valueOf(paramInt));
			int i1 = 55 / 0;
		} else {
			searchThrottle = paramInt;
			savePreference("searchThrottle", Integer.valueOf(paramInt));
		}
	}

	/**
	 * Grants a search and records it, or refuses it and logs the remaining wait. With
	 * searchThrottle 4, calls at 0, 10, 20 and 30 seconds pass and leave searchCount at 4. A call
	 * at 40 seconds is refused. A call at 95 seconds sees a 65-second gap since the last grant,
	 * resets the counter and passes.
	 */
	public final boolean canPerformSearch()
	{

		long now = System.currentTimeMillis();
		// The gap is measured from the most recent granted search, not from the first search in
		// the window. Each grant therefore moves the point at which the counter resets.
		long diff = now - lastSearch;

		Logger.debug(logTag, "Settings searchCount=" + searchCount);

		// Reset the search counter once a minute has passed
		// since the last search
		if (diff > 60 * 1000)
		{
			searchCount = 0;
			savePreference("searchCount", 0);
			Logger.debug(logTag, "Resetting searchCount=" + searchCount);
		}

		// A refused call leaves searchCount and lastSearch unchanged, so repeated refusals do not
		// extend the wait.
		if ((searchCount >= searchThrottle ? 'D' : '*') != '*')
		{

			// This is the milliseconds left until one minute after the last grant. A call at 40
			// seconds after a grant at 30 seconds gives 60000 - 10000 = 50000.
			long resetTime = 60 * 1000 - diff;

			if(resetTime>0)
			{

				// The adjustment depends on parity. When flowCounter is odd, i is even and the
				// value is divided by 1000, so 50000 becomes 50. When flowCounter is even, i is
				// odd and 1000 is subtracted, so 50000 becomes 49000.
				int i = flowCounter + 117;
				cycleB = i % 128;
				if ((i % 2 != 0 ? 1 : 0) != 1)
				{
					resetTime = resetTime / 1000;
				}
				else
				{
					resetTime = resetTime - 1000;
				}
			}

			Logger.info(logTag, "Time until next possible search: "
					+ resetTime + " sec");

			return false;
		}
		else
		{
			int i = flowCounter + 83;
			cycleB = i % 128;
			int i1 = i % 2;
			// The int and long values are autoboxed, so savePreference stores them through its
			// putInt and putLong paths.
			searchCount++;
			savePreference("searchCount", searchCount);
			lastSearch = now;
			savePreference("lastSearch", lastSearch);
		}
		return true;
	}

	public final String getTargetingPriority()
	{
		int i = flowCounter + 31;
		cycleB = i % 128;
		String targetingPriority1;
		if ((i % 2 != 0 ? 95 : 74) != 74)
		{
			targetingPriority1 = targetingPriority;
			((ClientConfig) null).hashCode();
		}
		else
		{
			targetingPriority1 = targetingPriority;
		}
		int i1 = cycleB + 23;
		flowCounter = i1 % 128;
		if ((i1 % 2 == 0 ? '@' : '\"') != '\"') {
			((ClientConfig) null).hashCode();
		}
		return targetingPriority1;
	}

	/**
	 * The value is persisted under the key spelled "targetingPriotrity", so any reader of the
	 * store must use that exact spelling.
	 */
	public final void setTargetingPriority(String paramString)
	{
		int i = cycleB + 75;
		flowCounter = i % 128;
		if ((i % 2 == 0 ? '\025' : 'F') != 'F') {
			targetingPriority = paramString;
			savePreference("targetingPriotrity", paramString);
			((ClientConfig) null).hashCode();
		} else {
			targetingPriority = paramString;
			savePreference("targetingPriotrity", paramString);
		}
		int i1 = cycleB + 121;
		flowCounter = i1 % 128;
		if ((i1 % 2 == 0 ? 0 : 1) != 1) {
			((ClientConfig) null).hashCode();
		}
	}

	public final int getMaxUiDelay()
	{
		int i1 = flowCounter + 31;
		cycleB = i1 % 128;
		int i2 = i1 % 2;
		int delay = maxUiDelay;
		int i3 = flowCounter + 81;
		cycleB = i3 % 128;
		int i4 = i3 % 2;
		return delay;
	}

	/**
	 * Updates the field and persists it as an Integer under "maxUiDelay".
	 */
	public final void setMaxUiDelay(int paramInt)
	{
		int i1 = flowCounter + 125;
		cycleB = i1 % 128;
		int i2 = i1 % 2;
		maxUiDelay = paramInt;
		savePreference("maxUiDelay", Integer.valueOf(paramInt));
		int i3 = flowCounter + 35;
		cycleB = i3 % 128;
		if ((i3 % 2 != 0 ? 'c' : 'Q') != 'Q') {
			((ClientConfig) null).hashCode();
		}
	}

	public final int getCommunicationRetryCount()
	{
		int i1 = flowCounter + 77;
		cycleB = i1 % 128;
		int i2 = i1 % 2;
		int count = communicationRetryCount;
		int i3 = flowCounter + 51;
		cycleB = i3 % 128;
		int i4 = i3 % 2;
		return count;
	}

	/**
	 * Updates the field and persists the retry count under "communicationRetryCount".
	 */
	public final void setCommunicationRetryCount(int paramInt)
	{
		int i1 = cycleB + 77;
		flowCounter = i1 % 128;
		int i2 = i1 % 2;
		communicationRetryCount = paramInt;
		savePreference("communicationRetryCount", Integer.valueOf(paramInt));
		int i3 = cycleB + 81;
		flowCounter = i3 % 128;
		if ((i3 % 2 == 0 ? 0 : 1) != 1) {
			int i4 = 15 / 0;
		}
	}

	public final boolean isInline()
	{
		int i = cycleB + 45;
		flowCounter = i % 128;
		boolean value;
		if ((i % 2 == 0 ? 0 : 1) != 1) {
			value = inline;
			int i3 = 10 / 0;
		} else {
			value = inline;
		}
		return value;
	}

	/**
	 * Updates the field and persists it as a Boolean under "inline".
	 */
	public final void setInline(boolean paramBoolean)
	{
		int i = cycleB + 93;
		flowCounter = i % 128;
		int i1 = i % 2;
		inline = paramBoolean;
		savePreference("inline", Boolean.valueOf(paramBoolean));
		int i2 = flowCounter + 39;
		cycleB = i2 % 128;
		int i3 = i2 % 2;
	}

	public final boolean isNewXmlLoaded()
	{
		int i = cycleB + 75;
		flowCounter = i % 128;
		int i1 = i % 2;
		boolean value = newXmlLoaded;
		int i2 = cycleB + 97;
		flowCounter = i2 % 128;
		int i3 = i2 % 2;
		return value;
	}

	/**
	 * Sets the flag to true in memory and in the store. No method here sets it back to false.
	 */
	public final void markNewXmlLoaded()
	{
		int i1 = cycleB + 119;
		flowCounter = i1 % 128;
		int i2 = i1 % 2;
		newXmlLoaded = true;
		savePreference("newXmlLoaded", Boolean.TRUE);
		int i3 = flowCounter + 109;
		cycleB = i3 % 128;
		int i4 = i3 % 2;
	}

	public final boolean isHasshare()
	{
		int i1 = cycleB + 85;
		flowCounter = i1 % 128;
		int i2 = i1 % 2;
		boolean value = hasShare;
		int i3 = flowCounter + 71;
		cycleB = i3 % 128;
		int i4 = i3 % 2;
		return value;
	}

	/**
	 * Updates the field and persists it under the lowercase key "hasshare".
	 */
	public final void setHasshare(boolean paramBoolean)
	{
		int i1 = cycleB + 35;
		flowCounter = i1 % 128;
		int i2 = i1 % 2;
		hasShare = paramBoolean;
		savePreference("hasshare", Boolean.valueOf(paramBoolean));
		int i3 = cycleB + 39;
		flowCounter = i3 % 128;
		int i4 = i3 % 2;
	}

	public final boolean isContactimage()
	{
		int i1 = cycleB + 85;
		flowCounter = i1 % 128;
		int i2 = i1 % 2;
		boolean value = contactImage;
		int i3 = cycleB + 37;
		flowCounter = i3 % 128;
		int i4 = i3 % 2;
		return value;
	}

	/**
	 * Updates the field and persists it under the lowercase key "contactimage".
	 */
	public final void setContactimage(boolean paramBoolean)
	{
		int i = cycleB + 61;
		flowCounter = i % 128;
		int i1 = i % 2;
		contactImage = paramBoolean;
		savePreference("contactimage", Boolean.valueOf(paramBoolean));
		int i2 = cycleB + 71;
		flowCounter = i2 % 128;
		int i3 = i2 % 2;
	}

	/**
	 * The field takes the parity of i, while the store always receives TRUE. With cycleB 0, i is
	 * 51, which is odd, so the field becomes true. With cycleB 1, i is 52, so the field becomes
	 * false while "wicBlockPressed" is still written as true.
	 */
	public final void toggleWicBlockPressed()
	{
		int i = cycleB + 51;
		flowCounter = i % 128;
		wicBlockPressed = (i % 2 == 0 ? 1 : 0) != 1;
		savePreference("wicBlockPressed", Boolean.TRUE);
	}

	/**
	 * Returns wicDisplayTime. Both branches read the same field.
	 */
	public final int getDataHolderValue()
	{
		int i = flowCounter + 31;
		cycleB = i % 128;
		int i1;
		if ((i % 2 != 0 ? 'Y' : 21) != 21) {
			i1 = wicDisplayTime;
			((ClientConfig) null).hashCode();
		} else {
			i1 = wicDisplayTime;
		}
		return i1;
	}

	public final String getAccountID()
	{
		int i = cycleB + 63;
		flowCounter = i % 128;
		String value;
		if ((i % 2 == 0 ? 1 : 0) != 1)
		{
			value = accountId;
		}
		else
		{
			value = accountId;
			int length = ((Object[]) null).length;
		}
		int i1 = cycleB + 17;
		flowCounter = i1 % 128;
		int i2 = i1 % 2;
		return value;
	}

	/**
	 * Updates the field and persists the value under "accountID", whose capitalisation differs
	 * from the field name.
	 */
	public final void setAccountID(String paramString)
	{
		int i = cycleB + 53;
		flowCounter = i % 128;
		int i1 = i % 2;
		accountId = paramString;
		savePreference("accountID", paramString);
		int i2 = flowCounter + 31;
		cycleB = i2 % 128;
		int i3 = i2 % 2;
	}

	/**
	 * Picks the editor method by the value's runtime type, checking Integer, String, Boolean, Long
	 * and Float in that order. A null or any other type matches none of these checks, so nothing
	 * is put and the empty edit is still committed.
	 */
	private void savePreference(String paramString, Object paramObject)
	{

		try
		{
			SharedPreferences.Editor localEditor = preferenceStore.getEditor();
			if ((paramObject instanceof Integer ? 'K' : 'H') == 'K') {
				localEditor.putInt(paramString, ((Integer) paramObject).intValue());
			} else {
				if ((paramObject instanceof String ? 'Q' : '*') == '*') {
					if ((paramObject instanceof Boolean ? '=' : ']') == '=') {
						int i = cycleB + 25;
						flowCounter = i % 128;
						int i1 = i % 2;
						localEditor.putBoolean(paramString, ((Boolean) paramObject).booleanValue());
					} else {
						if ((paramObject instanceof Long ? '\003' : ']') != '\003') {
							if ((paramObject instanceof Float ? '\000' : '\001') == '\000')
							{
								int i = cycleB + 19;
								flowCounter = i % 128;
								int i1 = i % 2;
								localEditor.putFloat(paramString, ((Float) paramObject).floatValue());
							}
						} else {
							localEditor.putLong(paramString, ((Long) paramObject).longValue());
						}
					}
				} else {
					localEditor.putString(paramString, (String) paramObject);
				}
			}
			// commit writes synchronously on the calling thread and returns a success flag, which
			// is discarded here. Any exception, including one from getEditor, is swallowed by the
			// catch below.
			localEditor.commit();
		}
		catch (Exception localException)
		{
			// Failed preference writes are ignored
		}
	}

	/**
	 * Uses the same type dispatch as savePreference but finishes with apply rather than commit.
	 */
	private void savePreferenceApply(final String settingName, final Object val)
	{
		int i = flowCounter + 11;
		cycleB = i % 128;
		int i1 = i % 2;
		try
		{
			SharedPreferences.Editor localEditor = preferenceStore.getEditor();
			if ((i1 != 0 ? 2 : 77) == 2)
			{
				((ClientConfig) null).hashCode();
			}
			if (val instanceof Integer)
			{
				localEditor.putInt(settingName, ((Integer)val).intValue());
			}
			else if (val instanceof String)
			{
				localEditor.putString(settingName, (String)val);
			}
			else if ((val instanceof Boolean ? 44 : 40) == 44)
			{
				localEditor.putBoolean(settingName, ((Boolean)val).booleanValue());
			}
			else if ((val instanceof Long ? 52 : 81) != 52) {
				if (val instanceof Float)
				{
					int i2 = cycleB + 57;
					flowCounter = i2 % 128;
					int i3 = i2 % 2;
					localEditor.putFloat(settingName, ((Float)val).floatValue());
					if ((i3 == 0 ? 98 : 38) != 38)
					{
						int i4 = 71 / 0;
					}
				}
			}
			else
			{
				int i2 = flowCounter + 95;
				cycleB = i2 % 128;
				int i3 = i2 % 2;
				localEditor.putLong(settingName, ((Long)val).longValue());
			}
			// apply updates the in-memory preferences at once and schedules the disk write in the
			// background, so the caller neither waits for the write nor learns whether it failed.
			localEditor.apply();
		}
		catch (Exception localException)
		{
			// Failed preference writes are ignored
		}
	}

	/**
	 * Throws the given throwable unchanged. The unchecked cast lets a checked one leave a method
	 * with no throws clause; callers write "throw rethrow(e)" so the compiler sees the exit.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T
	{
		throw (T) throwable;
	}

	/**
	 * Returns the in-memory flag last set by setAdPrioManagerEnabled.
	 */
	public final boolean isAdPrioManagerEnabled()
	{
		int i1 = cycleB + 67;
		flowCounter = i1 % 128;
		int i2 = i1 % 2;
		boolean bool = adPrioManagerEnabled;
		int i3 = cycleB + 31;
		flowCounter = i3 % 128;
		int i4 = i3 % 2;
		return bool;
	}

	public final void setAdPrioManagerEnabled(boolean paramBoolean)
	{
		int i = cycleB + 87;
		flowCounter = i % 128;
		int i1 = i % 2;
		adPrioManagerEnabled = paramBoolean;
		savePreference("adPrioManagerEnabled", Boolean.valueOf(paramBoolean));
		int i2 = cycleB + 39;
		flowCounter = i2 % 128;
		if ((i2 % 2 == 0 ? 0 : 1) != 1) {
			int i3 = 3 / 0;
		}
	}

	/**
	 * Updates the field and persists it as a Boolean under "p3Enabled".
	 */
	public final void setP3Enabled(boolean paramBoolean)
	{
		int i1 = cycleB + 75;
		flowCounter = i1 % 128;
		int i2 = i1 % 2;
		p3Enabled = paramBoolean;
		savePreference("p3Enabled", Boolean.valueOf(paramBoolean));
		int i3 = cycleB + 47;
		flowCounter = i3 % 128;
		int i4 = i3 % 2;
	}

	/**
	 * Updates the field and persists it as a Boolean under "manualSearch".
	 */
	public final void setManualSearch(boolean paramBoolean)
	{
		int i1 = cycleB + 91;
		flowCounter = i1 % 128;
		int i2 = i1 % 2;
		manualSearch = paramBoolean;
		savePreference("manualSearch", Boolean.valueOf(paramBoolean));
		int i3 = cycleB + 95;
		flowCounter = i3 % 128;
		if ((i3 % 2 == 0 ? 'D' : '\r') != 'D') {
			return;
		}
		int i4 = 86 / 0;
	}

}
