/*
 * Keeps client configuration in instance fields and mirrors each change into storage through
 * savePreference, using a fixed string key per value. Scalar accessors read or write a field
 * directly. The JSON-backed objects (server address, billing info, package info, change list,
 * no-show list) are parsed from preferenceStore on first request under their own lock, and stay
 * cached until a setter replaces them; an empty stored string means absent. Two static counters,
 * flowCounter and cycleB, are shared by every instance and stepped modulo 128 by most accessors,
 * and their parity decides whether a call ends by throwing an unchecked exception.
 */
package com.calldorado.android;

import c.NewsSource;
import com.calldorado.data.BillingInfo;
import com.calldorado.data.CallData;
import com.calldorado.data.ChangeList;
import com.calldorado.data.DataFilter;
import com.calldorado.data.EventStore;
import com.calldorado.data.Setting;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientConfig {
    // Step counters advanced by most accessors; on some parities an accessor takes a throwing path.
    private static int flowCounter = 1;
    /**
     * Tag for the debug lines written by setSettings and setAltSettings.
     */
    private static final String logTag = ClientConfig.class.getSimpleName();
    /**
     * Partner counter to flowCounter, starting at 0. Accessors read one counter, add a constant
     * and store the sum modulo 128 in the other, so both stay in 0 to 127.
     */
    private static int cycleB;
    private boolean stateFlag;
    private String textValue;
    private int sstId = 0;
    /**
     * Guards the lazy load and the replacement of serverAddress.
     */
    private final Object serverAddressLock = new Object();
    /**
     * Despite its general name, guards only billingInfo in its getter and setter.
     */
    private final Object configLock = new Object();
    boolean showNoResultUserChoice = true;
    boolean changed = false;
    private int cstId = 0;
    private int sclId = 0;
    private int countValue = 0;
    private int wicDisplayTime = 30;
    private String callerinfotheme = "";
    private int fbClickZone = 0;
    private int searchThrottle = 4;
    private boolean statsEnabled = true;
    private String statsUrl = "https://stats.acmesdk.example/r/Report.ashx";
    /**
     * Holds the list parsed from the "noShowList" key, and stays null until getNoShowList parses a
     * non-empty value.
     */
    private DataFilter adConfig = null;
    /**
     * Guards adConfig in getNoShowList.
     */
    private final Object cacheLock2 = new Object();
    private boolean cfgWindowLastLocationSetFromWic = false;
    private boolean cfgWicPermissionDeniedBefore = false;
    /**
     * Persisted under the key "serverAdressesPointer", spelled as it stands in
     * setServerAddressesPointer.
     */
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
    private boolean secondaryFlag = false;
    private String apid = null;
    private int minSdkLevel = 0;
    private Object searchLock = new Object();
    private Object searchFromWicLock = new Object();
    private Object backgroundTestLock = new Object();
    private int cfgSleepTime = 0;
    private int cfgSleepCount = 0;
    private long lastRun = 0L;
    private int cfgRetryTime = 0;
    private int cfgRetryCount = 2;
    private String appName = "acmesdk";
    /**
     * Cached parse of the "serverAdresse" key. While it is null the getter repeats the stored read
     * on each call.
     */
    private CallData serverAddress = null;
    private BillingInfo billingInfo = null;
    private Object packageInfoLock = new Object();
    private EventStore packageInfo = null;
    private Object changeListLock = new Object();
    private ChangeList changeList = null;
    /**
     * Guards activeSettings, the snapshot used by getSettings and setSettings.
     */
    private final Object cacheLock = new Object();
    private Setting activeSettings = null;
    /**
     * Guards altSettings, a second snapshot cached apart from activeSettings although built from
     * the same keys.
     */
    private final Object altSettingsLock = new Object();
    private Setting altSettings = null;
    /**
     * Starts at Integer.MAX_VALUE and keeps it until setCallTime assigns another value.
     */
    private int callTime = Integer.MAX_VALUE;
    boolean defaultFlag = true;
    /**
     * Source for every lazy load, both settings snapshots and toString; getString, getBoolean and
     * getAll are the only reads made on it.
     */
    private NewsSource preferenceStore;

    /**
     * Returns cfgBannerTesting. With the starting counters, cycleB 0 gives step 15, which is odd,
     * so the value returns and cycleB becomes 15 + 19 = 34. An even step instead dereferences
     * null, and the NullPointerException reaches the caller.
     */
    public final boolean isBannerTesting() {
        int step = cycleB + 15;
        flowCounter = step % 128;
        boolean retval;
        if (step % 2 != 0) {
            retval = cfgBannerTesting;
        } else {
            retval = cfgBannerTesting;
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int endStep = flowCounter + 19;
        cycleB = endStep % 128;
        return retval;
    }

    /**
     * Throws ArithmeticException before touching the field whenever flowCounter + 95 is odd, so on
     * that path the new value is neither kept nor stored. From flowCounter 1 the step is 96, which
     * is even, and the assignment goes ahead.
     */
    public final void setBannerTesting(Boolean value) {
        int step = flowCounter + 95;
        cycleB = step % 128;
        if (step % 2 != 0) {
            try {
                int x = 11 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        // A null argument leaves the flag and its stored value unchanged, although cycleB has
        // already moved.
        if (value == null) {
            return;
        }
        cfgBannerTesting = value;
        savePreference("cfgBannerTesting", value);
        int endStep = flowCounter + 91;
        cycleB = endStep % 128;
    }

    /**
     * The value is assigned and saved first, so when endStep is even the NullPointerException
     * thrown afterwards does not undo the change, and callers that catch it still see the new
     * name.
     */
    public final void setAppName(String value) {
        int step = cycleB + 7;
        flowCounter = step % 128;
        appName = value;
        savePreference("appName", value);
        int endStep = cycleB + 17;
        flowCounter = endStep % 128;
        if (endStep % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns cfgRetryTime, which defaults to 0. An odd step, such as flowCounter 0 + 21 = 21,
     * makes the call throw NullPointerException instead of returning.
     */
    public final int getRetryTime() {
        int step = flowCounter + 21;
        cycleB = step % 128;
        int retval;
        if (step % 2 == 0) {
            retval = cfgRetryTime;
        } else {
            retval = cfgRetryTime;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int endStep = flowCounter + 49;
        cycleB = endStep % 128;
        return retval;
    }

    /**
     * Saves under "cfgRetryTime" before the parity check, so an exception on an even endStep still
     * leaves the new value in memory and in storage.
     */
    public final void setRetryTime(int value) {
        int step = flowCounter + 25;
        cycleB = step % 128;
        cfgRetryTime = value;
        savePreference("cfgRetryTime", Integer.valueOf(value));
        int endStep = cycleB + 35;
        flowCounter = endStep % 128;
        if (endStep % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Reads callTime first, then decides: an even flowCounter + 73 returns it, and an odd one
     * throws NullPointerException. For flowCounter 1 the sum is 74, so the value is returned.
     */
    public final int getCallTime() {
        int step = flowCounter + 83;
        cycleB = step % 128;
        int retval = callTime;
        int endStep = flowCounter + 73;
        cycleB = endStep % 128;
        if (endStep % 2 == 0) {
            return retval;
        }
        try {
            ((ClientConfig) null).hashCode();
            return retval;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Saved under the lowercase key "calltime"; this setter has no throwing path.
     */
    public final void setCallTime(int value) {
        int step = cycleB + 51;
        flowCounter = step % 128;
        callTime = value;
        savePreference("calltime", Integer.valueOf(value));
        int endStep = flowCounter + 49;
        cycleB = endStep % 128;
    }

    /**
     * Saved under "cfgSleepTime"; the call always completes after the save.
     */
    public final void setSleepTime(int value) {
        int step = flowCounter + 101;
        cycleB = step % 128;
        cfgSleepTime = value;
        savePreference("cfgSleepTime", Integer.valueOf(value));
        int endStep = flowCounter + 79;
        cycleB = endStep % 128;
    }

    /**
     * Returns cfgSleepCount with no throwing path; only the counters change.
     */
    public final int getSleepCount() {
        int step = flowCounter + 39;
        cycleB = step % 128;
        int retval = cfgSleepCount;
        int endStep = cycleB + 93;
        flowCounter = endStep % 128;
        return retval;
    }

    /**
     * Both branches save the value under "cfgSleepCount". When cycleB + 105 is even the method
     * then throws ArithmeticException: cycleB 1 gives 106, so the count is saved and the exception
     * still propagates.
     */
    public final void setSleepCount(int value) {
        int step = cycleB + 105;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            cfgSleepCount = value;
            savePreference("cfgSleepCount", Integer.valueOf(value));
            try {
                int x = 77 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            cfgSleepCount = value;
            savePreference("cfgSleepCount", Integer.valueOf(value));
        }
    }

    /**
     * An odd flowCounter + 125 throws. From flowCounter 1 the step is 126, so the default of 2 is
     * returned.
     */
    public final int getRetryCount() {
        int step = flowCounter + 125;
        cycleB = step % 128;
        int retval;
        if (step % 2 == 0) {
            retval = cfgRetryCount;
        } else {
            retval = cfgRetryCount;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int endStep = flowCounter + 67;
        cycleB = endStep % 128;
        return retval;
    }

    /**
     * Unlike setRetryTime, the exception check fires on an odd endStep, and it runs after
     * "cfgRetryCount" has been saved.
     */
    public final void setRetryCount(int value) {
        int step = flowCounter + 93;
        cycleB = step % 128;
        cfgRetryCount = value;
        savePreference("cfgRetryCount", Integer.valueOf(value));
        int endStep = flowCounter + 47;
        cycleB = endStep % 128;
        if (endStep % 2 != 0) {
            try {
                int x = 34 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Two checks can end this call with an exception: an even cycleB + 63 throws
     * NullPointerException, and an even cycleB + 119 throws ArithmeticException. The sums differ
     * by 56, so they share parity and the value returns only when cycleB is even; for example,
     * cycleB 0 gives 63 and 119.
     */
    public final int getServerAddressesPointer() {
        int step = cycleB + 63;
        flowCounter = step % 128;
        int retval;
        if (step % 2 == 0) {
            retval = serverAddressPointer;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            retval = serverAddressPointer;
        }
        int endStep = cycleB + 119;
        flowCounter = endStep % 128;
        if (endStep % 2 != 0) {
            return retval;
        }
        try {
            int x = 73 / 0;
            return retval;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * On an even cycleB + 57 the value is saved first and then ArithmeticException is thrown, so
     * storage already holds the new pointer.
     */
    public final void setServerAddressesPointer(int serverAddressesPointer) {
        int step = cycleB + 57;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            this.serverAddressPointer = serverAddressesPointer;
            savePreference("serverAdressesPointer", Integer.valueOf(serverAddressesPointer));
        } else {
            this.serverAddressPointer = serverAddressesPointer;
            savePreference("serverAdressesPointer", Integer.valueOf(serverAddressesPointer));
            try {
                int x = 13 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Parses the JSON under "serverAdresse" only while the cached field is null. An empty string
     * leaves the field null, and a JSONException is printed and also leaves it null, so later
     * calls repeat the read until a valid value is stored or a setter fills the cache.
     */
    public final CallData getServerAddress() {
        synchronized (serverAddressLock) {
            if (serverAddress == null) {
                try {
                    String json = preferenceStore.getString("serverAdresse", "");
                    if (json != null && !json.isEmpty()) {
                        serverAddress = CallData.fromJson(new JSONObject(json));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    serverAddress = null;
                }
            }
        }

        return serverAddress;
    }

    /**
     * Replaces the cache and the stored JSON under the lock the getter uses. Null is stored as an
     * empty string, which the getter reads back as absent.
     */
    public final void setServerAddress(CallData value) {
        synchronized (serverAddressLock) {
            serverAddress = value;

            if (value != null) {
                savePreference("serverAdresse", String.valueOf(CallData.toJson(value)));
            } else {
                savePreference("serverAdresse", "");
            }
        }
    }

    /**
     * Plain read of the flag with no throwing path.
     */
    public final boolean isWindowLastLocationSet() {
        int step = flowCounter + 61;
        cycleB = step % 128;
        boolean retval = cfgWindowLastLocationSetFromWic;
        int endStep = cycleB + 107;
        flowCounter = endStep % 128;
        return retval;
    }

    /**
     * Only ever sets the flag to true and stores it under "cfgWindowLastLocationSetFromWIC";
     * nothing in this class sets it back to false.
     */
    public final void markWindowLastLocationSet() {
        int step = cycleB + 109;
        flowCounter = step % 128;
        cfgWindowLastLocationSetFromWic = true;
        savePreference("cfgWindowLastLocationSetFromWIC", Boolean.TRUE);
        int endStep = flowCounter + 5;
        cycleB = endStep % 128;
    }

    /**
     * Same lazy JSON load as getServerAddress, applied to the "billingInfo" key under configLock.
     */
    public final BillingInfo getBillingInfo() {
        synchronized (configLock) {
            if (billingInfo == null) {
                try {
                    String json = preferenceStore.getString("billingInfo", "");
                    if (json != null && !json.isEmpty()) {
                        billingInfo = BillingInfo.fromJson(new JSONObject(json));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    billingInfo = null;
                }
            }
        }
        return billingInfo;
    }

    /**
     * Null clears both the cache and the stored string, so the next getBillingInfo reads an empty
     * value and returns null.
     */
    public final void setBillingInfo(BillingInfo value) {
        synchronized (configLock) {
            billingInfo = value;

            if (value != null) {
                savePreference("billingInfo", String.valueOf(BillingInfo.toJson(value)));
            } else {
                savePreference("billingInfo", "");
            }
        }
    }

    /**
     * Lists every entry in preferenceStore rather than the fields of this object, so a value
     * changed in memory but not saved does not appear.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Entire client config:\n");
        // Copying into a TreeMap sorts the keys in natural String order. For stored entries b=1
        // and a=2, the text is the header line followed by "\na=2\n\nb=1\n".
        TreeMap<String, Object> entries = new TreeMap<String, Object>(preferenceStore.getAll());
        Iterator<Map.Entry<String, Object>> iterator = entries.entrySet().iterator();
        int step = flowCounter + 7;
        cycleB = step % 128;
        while (iterator.hasNext()) {
            int loopStep = flowCounter + 65;
            cycleB = loopStep % 128;
            Map.Entry<String, Object> entry = iterator.next();
            builder.append("\n").append(entry.getKey()).append("=").append(entry.getValue())
                    .append("\n");
        }
        String retval = builder.toString();
        int endStep = cycleB + 17;
        flowCounter = endStep % 128;
        // After the text is built, an even cycleB + 17 throws ArithmeticException, and the built
        // string is discarded on that path.
        if (endStep % 2 != 0) {
            return retval;
        }
        try {
            int x = 38 / 0;
            return retval;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Lazy load of "packageInfo" under packageInfoLock, with the same null-until-valid retry as
     * the other JSON getters.
     */
    public final EventStore getPackageInfo() {
        synchronized (packageInfoLock) {
            if (packageInfo == null) {
                try {
                    String json = preferenceStore.getString("packageInfo", "");
                    if (json != null && !json.isEmpty()) {
                        packageInfo = EventStore.fromJson(new JSONObject(json));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    packageInfo = null;
                }
            }
        }
        return packageInfo;
    }

    /**
     * Null is persisted as an empty string, which matches the getter's check for an absent value.
     */
    public final void setPackageInfo(EventStore value) {
        synchronized (packageInfoLock) {
            packageInfo = value;

            if (value != null) {
                savePreference("packageInfo", String.valueOf(EventStore.toJson(value)));
            } else {
                savePreference("packageInfo", "");
            }
        }
    }

    /**
     * Lazy load of "changeList"; a parse failure is printed and the call returns null.
     */
    public final ChangeList getChangeList() {
        synchronized (changeListLock) {
            if (changeList == null) {
                try {
                    String json = preferenceStore.getString("changeList", "");
                    if (json != null && !json.isEmpty()) {
                        changeList = ChangeList.fromJson(new JSONObject(json));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    changeList = null;
                }
            }
        }
        return changeList;
    }

    /**
     * Holds changeListLock, as getChangeList does, so a reader never sees the cache between the
     * assignment and the save.
     */
    public final void setChangeList(ChangeList value) {
        synchronized (changeListLock) {
            changeList = value;

            if (value != null) {
                savePreference("changeList", String.valueOf(ChangeList.toJson(value)));
            } else {
                savePreference("changeList", "");
            }
        }
    }

    /**
     * Returns sclId, except that the call throws ArithmeticException when cycleB + 93 is even.
     * From cycleB 0 the step is 93, so the value is returned.
     */
    public final int getSclId() {
        int step = cycleB + 93;
        flowCounter = step % 128;
        int retval;
        if (step % 2 == 0) {
            retval = sclId;
            try {
                int x = 34 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            retval = sclId;
        }
        return retval;
    }

    /**
     * Uses the key "SCLID" in capitals. On an even cycleB + 47 the value is saved and then
     * ArithmeticException is thrown.
     */
    public final void setSclId(int value) {
        int step = cycleB + 47;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            sclId = value;
            savePreference("SCLID", Integer.valueOf(value));
            try {
                int x = 95 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            sclId = value;
            savePreference("SCLID", Integer.valueOf(value));
        }
    }

    /**
     * Can throw at two points: NullPointerException when flowCounter + 43 is odd, then
     * ArithmeticException when flowCounter + 111 is odd. The sums differ by 68, so they share
     * parity, and the value returns only for an odd flowCounter; for example, 1 gives 44 and 112.
     */
    public final int getCstId() {
        int step = flowCounter + 43;
        cycleB = step % 128;
        int retval;
        if (step % 2 != 0) {
            retval = cstId;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            retval = cstId;
        }
        int endStep = flowCounter + 111;
        cycleB = endStep % 128;
        if (endStep % 2 != 0) {
            try {
                int x = 76 / 0;
                return retval;
            } catch (Throwable e) {
                throw e;
            }
        }
        return retval;
    }

    /**
     * Both branches save under "cstid", and an odd flowCounter + 105 then throws
     * NullPointerException. From flowCounter 1 the sum is 106, which is even, so no exception
     * occurs.
     */
    public final void setCstId(int value) {
        int step = flowCounter + 105;
        cycleB = step % 128;
        if (step % 2 != 0) {
            cstId = value;
            savePreference("cstid", Integer.valueOf(value));
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            cstId = value;
            savePreference("cstid", Integer.valueOf(value));
        }
    }

    /**
     * The end check uses the cycleB just written: an odd endStep returns the value, and an even
     * one throws NullPointerException. From flowCounter 1, cycleB becomes 46 and endStep 51, so
     * the value is returned.
     */
    public final int getSstId() {
        int step = flowCounter + 45;
        cycleB = step % 128;
        int retval = sstId;
        int endStep = cycleB + 5;
        flowCounter = endStep % 128;
        if (endStep % 2 != 0) {
            return retval;
        }
        try {
            int length = ((Object[]) null).length;
            return retval;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Saves under "sstid". On an even cycleB + 119 the NullPointerException follows the save.
     */
    public final void setSstId(int sstId) {
        int step = cycleB + 119;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            this.sstId = sstId;
            savePreference("sstid", Integer.valueOf(sstId));
        } else {
            this.sstId = sstId;
            savePreference("sstid", Integer.valueOf(sstId));
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Lazy load of "noShowList" into adConfig under cacheLock2; the cache is filled only from
     * storage.
     */
    public final DataFilter getNoShowList() {
        synchronized (cacheLock2) {
            if (adConfig == null) {
                try {
                    String json = preferenceStore.getString("noShowList", "");
                    if (json != null && !json.isEmpty()) {
                        adConfig = DataFilter.fromJson(new JSONObject(json));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    adConfig = null;
                }
            }
        }
        return adConfig;
    }

    /**
     * Returns the cached {@link Setting} snapshot, building it from the stored preferences
     * on first access.
     *
     * @return the cached toggle snapshot
     */
    public final Setting getSettings() {
        synchronized (cacheLock) {
            if (activeSettings == null) {
                Logger.debug("ServerConfig", "getting Settings from shared preferences..");
                // Each flag defaults to true, so with nothing stored the snapshot has all twelve
                // switches on.
                boolean isWic = preferenceStore.getBoolean("wic", true);
                boolean isWicInContacts = preferenceStore.getBoolean("wic_in_contacts", true);
                boolean isRedial = preferenceStore.getBoolean("redial", true);
                boolean isRedialInContacts = preferenceStore.getBoolean("redial_in_contacts", true);
                boolean isMissedCall = preferenceStore.getBoolean("missed_call", true);
                boolean isMissedCallInContacts = preferenceStore.getBoolean("missed_call_in_contacts", true);
                boolean isCompletedCall = preferenceStore.getBoolean("completed_call", true);
                boolean isCompletedCallInContacts = preferenceStore.getBoolean("completed_call_in_contacts", true);
                boolean isUnknownCaller = preferenceStore.getBoolean("unknown_caller", true);
                boolean isLocationEnabled = preferenceStore.getBoolean("location_enabled", true);
                boolean isTutorialsEnabled = preferenceStore.getBoolean("tutorials_enabled", true);
                boolean isNotificationsEnabled = preferenceStore.getBoolean("notifications_enabled", true);
                Logger.debug("ServerConfig", "getSetting() -isWic : " + isWic + ", isWicC :" + isWicInContacts
                        + ", isRC : " + isRedial + ", isRCC : " + isRedialInContacts + ", isMC : " + isMissedCall + ", isMCC : "
                        + isMissedCallInContacts + ", isCC : " + isCompletedCall + ", isCCC : " + isCompletedCallInContacts + ", isSUC : " + isUnknownCaller + ", isLE : "
                        + isLocationEnabled + ", isTE = " + isTutorialsEnabled + ", isNE = " + isNotificationsEnabled);
                // Writes from setAltSettings change the same keys but not this cache, so the
                // snapshot keeps the values read here until setSettings replaces it.
                activeSettings = new Setting(isWic, isWicInContacts, isRedial, isRedialInContacts, isMissedCall,
                        isMissedCallInContacts, isCompletedCall, isCompletedCallInContacts, isUnknownCaller,
                        isLocationEnabled, isTutorialsEnabled, isNotificationsEnabled);
            }
        }
        return activeSettings;
    }

    /**
     * Installs {@code as} as the cached snapshot and stores all twelve of its flags.
     *
     * @param as snapshot to install and persist
     * @param fromSource caller description, used only in the log line
     */
    public final void setSettings(Setting as, String fromSource) {
        // as.toString() runs before the lock is taken, so a null argument throws
        // NullPointerException before anything changes.
        Logger.debug(logTag, "Setting from " + fromSource + ", as = " + as.toString());
        synchronized (cacheLock) {
            activeSettings = as;

            savePreference("wic", Boolean.valueOf(as.isWic()));
            savePreference("wic_in_contacts", Boolean.valueOf(as.isWicInContacts()));
            // The "redial" keys receive the isNoAnswer values, and getSettings reads those keys
            // back as its third and fourth constructor arguments.
            savePreference("redial", Boolean.valueOf(as.isNoAnswer()));
            savePreference("redial_in_contacts", Boolean.valueOf(as.isNoAnswerInContacts()));
            savePreference("missed_call", Boolean.valueOf(as.isMissedCall()));
            savePreference("missed_call_in_contacts", Boolean.valueOf(as.isMissedCallInContacts()));
            savePreference("completed_call", Boolean.valueOf(as.isCompletedCall()));
            savePreference("completed_call_in_contacts", Boolean.valueOf(as.isCompletedCallInContacts()));
            savePreference("unknown_caller", Boolean.valueOf(as.isUnknownCaller()));
            savePreference("location_enabled", Boolean.valueOf(as.isLocationEnabled()));
            savePreference("tutorials_enabled", Boolean.valueOf(as.isTutorialsEnabled()));
            savePreference("notifications_enabled", Boolean.valueOf(as.isNotificationsEnabled()));
        }
    }

    /**
     * Builds a second snapshot from the same twelve keys, without logging, and caches it under
     * altSettingsLock. setSettings does not refresh this cache, so the two snapshots can disagree
     * after a setSettings call.
     */
    public final Setting getAltSettings() {
        synchronized (altSettingsLock) {
            if (altSettings == null) {

                boolean isWic = preferenceStore.getBoolean("wic", true);
                boolean isWicInContacts = preferenceStore.getBoolean("wic_in_contacts", true);
                boolean isRedial = preferenceStore.getBoolean("redial", true);
                boolean isRedialInContacts = preferenceStore.getBoolean("redial_in_contacts", true);
                boolean isMissedCall = preferenceStore.getBoolean("missed_call", true);
                boolean isMissedCallInContacts = preferenceStore.getBoolean("missed_call_in_contacts", true);
                boolean isCompletedCall = preferenceStore.getBoolean("completed_call", true);
                boolean isCompletedCallInContacts = preferenceStore.getBoolean("completed_call_in_contacts", true);
                boolean isUnknownCaller = preferenceStore.getBoolean("unknown_caller", true);
                boolean isLocationEnabled = preferenceStore.getBoolean("location_enabled", true);
                boolean isTutorialsEnabled = preferenceStore.getBoolean("tutorials_enabled", true);
                boolean isNotificationsEnabled = preferenceStore.getBoolean("notifications_enabled", true);

                altSettings = new Setting(isWic, isWicInContacts, isRedial, isRedialInContacts, isMissedCall,
                        isMissedCallInContacts, isCompletedCall, isCompletedCallInContacts, isUnknownCaller,
                        isLocationEnabled, isTutorialsEnabled, isNotificationsEnabled);
            }
        }
        return altSettings;
    }

    /**
     * Caches the given snapshot but stores only its nine call-screen flags.
     */
    public final void setAltSettings(Setting as) {
        synchronized (altSettingsLock) {
            // The flag logged here is one of the three that this method does not store.
            Logger.debug(logTag, "Save settings    notification = " + as.isNotificationsEnabled());

            altSettings = as;
            // The location, tutorials and notifications flags live only in the cached object. A
            // fresh load of either snapshot takes those three from whatever setSettings last
            // stored, or true if nothing was stored.
            savePreference("wic", Boolean.valueOf(as.isWic()));
            savePreference("wic_in_contacts", Boolean.valueOf(as.isWicInContacts()));
            savePreference("redial", Boolean.valueOf(as.isNoAnswer()));
            savePreference("redial_in_contacts", Boolean.valueOf(as.isNoAnswerInContacts()));
            savePreference("missed_call", Boolean.valueOf(as.isMissedCall()));
            savePreference("missed_call_in_contacts", Boolean.valueOf(as.isMissedCallInContacts()));
            savePreference("completed_call", Boolean.valueOf(as.isCompletedCall()));
            savePreference("completed_call_in_contacts", Boolean.valueOf(as.isCompletedCallInContacts()));
            savePreference("unknown_caller", Boolean.valueOf(as.isUnknownCaller()));
        }
    }

    /**
     * @return whether statistics reporting is enabled; defaults to {@code true}
     * @see #setStatsEnabled(boolean)
     * @see #getStatsUrl()
     */
    public final boolean isStatsEnabled() {
        // An even cycleB + 59 throws ArithmeticException, and an even cycleB + 35 throws
        // NullPointerException. The sums share parity, so for an odd cycleB the first check
        // throws, and the value returns only for an even cycleB, such as 0, which gives 59 and 35.
        int step = cycleB + 59;
        flowCounter = step % 128;
        boolean retval;
        if (step % 2 != 0) {
            retval = statsEnabled;
        } else {
            retval = statsEnabled;
            try {
                int x = 42 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int endStep = cycleB + 35;
        flowCounter = endStep % 128;
        if (endStep % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return retval;
            } catch (Throwable e) {
                throw e;
            }
        }
        return retval;
    }

    /**
     * Sets and stores the statistics reporting switch under "stats_enabled".
     *
     * @param value {@code true} to enable statistics reporting
     */
    public final void setStatsEnabled(boolean value) {
        int step = flowCounter + 13;
        cycleB = step % 128;
        statsEnabled = value;
        savePreference("stats_enabled", Boolean.valueOf(value));
        // This setter has no throwing path; only the field, the stored key and cycleB change.
        int endStep = flowCounter + 17;
        cycleB = endStep % 128;
    }

    /**
     * @return the statistics report URL
     */
    public final String getStatsUrl() {
        int step = cycleB + 19;
        flowCounter = step % 128;
        // No method in this class assigns statsUrl, so the initial value is what is returned, with
        // no exception path.
        String retval = statsUrl;
        int endStep = cycleB + 87;
        flowCounter = endStep % 128;
        return retval;
    }
}
