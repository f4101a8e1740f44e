/*
 * Holds one client's configuration as instance fields with built-in defaults, reached through
 * final getters and setters. Most setters assign the field first and then pass a string key and
 * the boxed value to savePreference. setMaxAttempts and setCacheEnabled make no savePreference
 * call. Every accessor also writes at least one of the static counters cycleB and flowCounter: it
 * reads one counter, adds a fixed odd constant and stores the sum modulo 128. In most accessors
 * the parity of that sum picks between branches that read or write the same field. A static byte
 * table and decodeString rebuild strings from running deltas, and initEncodedBytes has to fill the
 * table before any decode.
 */
package com.calldorado.android;

public class ClientConfig {
    // Rolling counters updated on every accessor call; their parity selects the code path taken.
    private static int cycleB = 1;
    /**
     * Starts null; decodeString reads it as its source of deltas, so initEncodedBytes must run
     * before any decode.
     */
    private static byte[] encodedBytes = null;
    private static int keyByte;
    /**
     * Starts at 0 by Java default. Accessors differ in which counter they read and which they
     * store into, so the branch a call takes depends on the whole sequence of earlier calls.
     */
    private static int flowCounter;

    private boolean loaded;
    boolean changed = false;
    private final Object cacheLock2 = new Object();
    private boolean cfgSrvHandshakeEx = false;
    private int cfgWindowLocation = 1;
    private boolean cfgShowSettingsNoteDialog = true;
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
    private boolean cfgQuickWicEnabled = false;
    private String apid = null;
    private int minSdkLevel = 0;
    private Object searchFromWicLock = new Object();
    private Object backgroundTestLock = new Object();
    private int autoStartRequestCounter = 0;
    private boolean askAutoRun = false;
    private boolean allowCellular = false;
    private boolean autoStart = true;
    private boolean cacheResults = true;
    private boolean adsEnabled2 = true;
    private boolean brandingEnabled = false;
    private int aftercallBrand = -1;
    private String aftercallNotificationsSetup = "";
    private String aftercallNotificationsList = "";
    private boolean cAcSettings = false;
    private boolean cfgAcSettingsVisible = true;
    private int cfgLowLimit = 200;
    private int cfgHighLimit = 1000;
    private long cfgIntervalCount = 4L;
    private String cfgExtraValue = null;
    private boolean debugLogging = false;
    private boolean debugToasts = false;
    private boolean debugStrictMode = false;
    private String debugAdZone = "";
    private long debugAdRequestDelayInMs = 0L;
    private boolean debugHaltStats = false;
    private boolean statsNotifications = false;
    private boolean bypassStatTime = false;
    /**
     * Default of 4 holds until a setter replaces it; setBypassStatTime can overwrite it with 0 or
     * 1 when the bypass is switched on.
     */
    private int statSendingInterval = 4;
    private int workManagerInterval = 4;
    private int maxAttempts = 4;
    private boolean deleteMyDataVisible = true;
    private boolean cacheEnabled = false;
    private boolean ltvEnabled = false;
    private boolean umlautEnabled = false;
    private boolean umlautConnectivityTest = false;
    private boolean umlautCoverageMapper = false;
    private boolean umlautVoice = false;
    private boolean umlautAppUsage = false;
    private boolean umlautTrafficAnalyzer = false;
    private boolean umlautWifiScan = false;
    private boolean umlautTraceRoute = false;
    private boolean umlautBackgroundTest = false;
    private int clicksUntilDismissAdOverlay = 2;
    private boolean isP3WifiEnabled = false;

    /**
     * Stores the delay and saves it under "debugAdRequestDelayInMs" as a boxed Long. Both counter
     * steps read cycleB, so with cycleB = 1 the first step sets flowCounter to 78 and the second
     * overwrites it with 16.
     */
    public final void setDebugAdRequestDelayInMs(long debugAdRequestDelayInMs) {
        int step = cycleB + 77;
        flowCounter = step % 128;
        int parity = step % 2;
        this.debugAdRequestDelayInMs = debugAdRequestDelayInMs;
        savePreference("debugAdRequestDelayInMs", Long.valueOf(debugAdRequestDelayInMs));
        int step2 = cycleB + 15;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Both branches read debugHaltStats; the parity of flowCounter + 93 chooses between them. With
     * flowCounter = 0 the sum is 93, which is odd, so the conditional yields 51, the else branch
     * runs, and cycleB ends as 41 from the second step.
     */
    public final boolean getDebugHaltStats() {
        int step = flowCounter + 93;
        cycleB = step % 128;
        boolean z;
        if ((step % 2 == 0 ? 26 : 51) != 51) {
            z = this.debugHaltStats;
            int fault = 38 / 0;
        } else {
            z = this.debugHaltStats;
        }
        int step2 = flowCounter + 41;
        cycleB = step2 % 128;
        int parity2 = step2 % 2;
        return z;
    }

    /**
     * Saves under "debugHaltStats" before the trailing counter step, so the save happens whichever
     * way the final parity check goes.
     */
    public final void setDebugHaltStats(boolean z) {
        int step = flowCounter + 123;
        cycleB = step % 128;
        int parity = step % 2;
        this.debugHaltStats = z;
        savePreference("debugHaltStats", Boolean.valueOf(z));
        int step2 = flowCounter + 21;
        cycleB = step2 % 128;
        // An odd flowCounter + 21 yields 78 and returns here; for example flowCounter = 0 gives
        // 21, which returns.
        if ((step2 % 2 == 0 ? 55 : 78) != 55) {
            return;
        }
        ((ClientConfig) null).hashCode();
    }

    /**
     * Both steps read cycleB, so flowCounter ends as (cycleB + 95) % 128 whatever the first store
     * was; cycleB = 40 gives 135 % 128 = 7.
     */
    public final boolean getStatsNotifications() {
        int step = cycleB + 95;
        flowCounter = step % 128;
        int parity = step % 2;
        boolean z = this.statsNotifications;
        int step2 = cycleB + 95;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
        return z;
    }

    /**
     * Turning the bypass off saves only the flag. Turning it on also rewrites statSendingInterval
     * to 1 or 0 and saves that value before the flag.
     */
    public final void setBypassStatTime(boolean z) {
        int step = cycleB + 11;
        flowCounter = step % 128;
        // The parity of cycleB + 11 picks one of two paths that apply the same rule: a false
        // argument saves the flag and returns early.
        if (step % 2 != 0) {
            this.bypassStatTime = z;
            int marker;
            int length = ((Object[]) null).length;
            // marker is 36 exactly when z is true, so the early save and return runs only for
            // false.
            marker = z ? 36 : 74;
            if (marker != 36) {
                savePreference("bypassStatTime", Boolean.valueOf(this.bypassStatTime));
                return;
            }
        } else {
            this.bypassStatTime = z;
            if (!z) {
                savePreference("bypassStatTime", Boolean.valueOf(this.bypassStatTime));
                return;
            }
        }
        // Reached only when z is true on either path.
        int step2 = cycleB + 55;
        flowCounter = step2 % 128;
        Integer interval;
        // An odd cycleB + 55 makes the conditional 0, so the interval becomes 1; an even sum gives
        // 0. For example cycleB = 0 gives 55, which is odd, so statSendingInterval becomes 1.
        if ((step2 % 2 != 0 ? 0 : 1) != 1) {
            this.statSendingInterval = 1;
            interval = 1;
        } else {
            this.statSendingInterval = 0;
            interval = 0;
        }
        // The field is updated before either save, and the interval is saved before the flag, each
        // under its own key.
        savePreference("statSendingInterval", interval);
        savePreference("bypassStatTime", Boolean.valueOf(this.bypassStatTime));
    }

    /**
     * Both branches return bypassStatTime. The first step writes cycleB from flowCounter + 117,
     * and the second writes flowCounter from that new cycleB + 29.
     */
    public final boolean getBypassStatTime() {
        int step = flowCounter + 117;
        cycleB = step % 128;
        boolean z;
        if ((step % 2 == 0 ? 80 : 45) != 45) {
            z = this.bypassStatTime;
            int fault = 19 / 0;
        } else {
            z = this.bypassStatTime;
        }
        int step2 = cycleB + 29;
        flowCounter = step2 % 128;
        // An even cycleB + 29 yields 72 and returns here. With flowCounter = 0, cycleB becomes
        // 117, and 117 + 29 = 146 is even, so flowCounter becomes 18 and this return is taken.
        if ((step2 % 2 != 0 ? 18 : 72) != 18) {
            return z;
        }
        int fault2 = 80 / 0;
        return z;
    }

    /**
     * Each branch assigns the field and saves under "statsNotifications" before anything else, so
     * the stored value does not depend on the counter parity.
     */
    public final void setStatsNotifications(boolean z) {
        int step = flowCounter + 57;
        cycleB = step % 128;
        if ((step % 2 == 0 ? 82 : 28) != 82) {
            this.statsNotifications = z;
            savePreference("statsNotifications", Boolean.valueOf(z));
        } else {
            this.statsNotifications = z;
            savePreference("statsNotifications", Boolean.valueOf(z));
            int fault = 30 / 0;
        }
        int step2 = flowCounter + 117;
        cycleB = step2 % 128;
        // An odd flowCounter + 117 gives 0 and returns; flowCounter = 0 gives 117, which is odd.
        if ((step2 % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        int fault2 = 93 / 0;
    }

    /**
     * The returned value may have been reset to 0 or 1 by setBypassStatTime. Both steps read
     * flowCounter, so cycleB ends as (flowCounter + 61) % 128.
     */
    public final int getStatSendingInterval() {
        int step = flowCounter + 45;
        cycleB = step % 128;
        int parity = step % 2;
        int interval = this.statSendingInterval;
        int step2 = flowCounter + 61;
        cycleB = step2 % 128;
        int parity2 = step2 % 2;
        return interval;
    }

    /**
     * Saves under "statSendingInterval", the same key setBypassStatTime writes, so whichever call
     * runs last sets the saved value. There is no range check: zero or negative values are stored
     * as given.
     */
    public final void setStatSendingInterval(int i) {
        int step = cycleB + 31;
        flowCounter = step % 128;
        int parity = step % 2;
        this.statSendingInterval = i;
        savePreference("statSendingInterval", Integer.valueOf(i));
        int step2 = flowCounter + 57;
        cycleB = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Updates only cycleB. An odd flowCounter + 115 gives 35 and takes the first branch;
     * flowCounter = 0 gives 115, which is odd.
     */
    public final int getWorkManagerInterval() {
        int step = flowCounter + 115;
        cycleB = step % 128;
        int i;
        if ((step % 2 == 0 ? 7 : 35) != 7) {
            i = this.workManagerInterval;
        } else {
            i = this.workManagerInterval;
            int length = ((Object[]) null).length;
        }
        return i;
    }

    /**
     * Saves under "workManagerInterval" as a boxed Integer and accepts any int without checks.
     */
    public final void setWorkManagerInterval(int i) {
        int step = flowCounter + 51;
        cycleB = step % 128;
        int parity = step % 2;
        this.workManagerInterval = i;
        savePreference("workManagerInterval", Integer.valueOf(i));
        int step2 = flowCounter + 25;
        cycleB = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Assigns maxAttempts in memory only, with no savePreference call.
     */
    public final void setMaxAttempts(int i) {
        int step = flowCounter + 85;
        cycleB = step % 128;
        // marker is computed before the assignment and tested after it, so the field is written
        // before that test on both parities.
        int marker = step % 2 == 0 ? 36 : 77;
        this.maxAttempts = i;
        if (marker == 36) {
            ((ClientConfig) null).hashCode();
        }
        int step2 = cycleB + 85;
        flowCounter = step2 % 128;
        if ((step2 % 2 != 0 ? 0 : 1) != 1) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns maxAttempts. An even cycleB + 93 yields 21 and takes the first return; with cycleB =
     * 1 the sum is 94, so flowCounter becomes 94 and that return is taken.
     */
    public final int getMaxAttempts() {
        int step = cycleB + 87;
        flowCounter = step % 128;
        int parity = step % 2;
        int i = this.maxAttempts;
        int step2 = cycleB + 93;
        flowCounter = step2 % 128;
        if ((step2 % 2 != 0 ? 87 : 21) != 87) {
            return i;
        }
        int length = ((Object[]) null).length;
        return i;
    }

    /**
     * The second sum adds 123 to the flowCounter just set, so it equals (cycleB + 57) % 128 + 123.
     * With cycleB = 1 that is 58 + 123 = 181, which is odd, so it gives 46 and the first return,
     * and cycleB becomes 53.
     */
    public final boolean getCacheEnabled() {
        int step = cycleB + 57;
        flowCounter = step % 128;
        int parity = step % 2;
        boolean z = this.cacheEnabled;
        int step2 = flowCounter + 123;
        cycleB = step2 % 128;
        if ((step2 % 2 == 0 ? 93 : 46) != 93) {
            return z;
        }
        ((ClientConfig) null).hashCode();
        return z;
    }

    /**
     * Sets cacheEnabled in memory only; unlike most setters here it makes no savePreference call.
     */
    public final void setCacheEnabled(boolean z) {
        int step = flowCounter + 75;
        cycleB = step % 128;
        int parity = step % 2;
        this.cacheEnabled = z;
        int step2 = cycleB + 23;
        flowCounter = step2 % 128;
        // An even cycleB + 23 yields 0 and returns here.
        if ((step2 % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        int fault = 16 / 0;
    }

    /**
     * Saves under "isP3WifiEnabled", which matches the field name rather than the setter name.
     */
    public final void setP3WifiEnabled(boolean z) {
        int step = flowCounter + 77;
        cycleB = step % 128;
        int parity = step % 2;
        this.isP3WifiEnabled = z;
        savePreference("isP3WifiEnabled", Boolean.valueOf(z));
        int step2 = cycleB + 123;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Updates cycleB only. An odd flowCounter + 111 gives 0 and takes the first branch;
     * flowCounter = 0 gives 111.
     */
    public final boolean getDeleteMyDataVisible() {
        int step = flowCounter + 111;
        cycleB = step % 128;
        boolean z;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            z = this.deleteMyDataVisible;
        } else {
            z = this.deleteMyDataVisible;
            int fault = 0 / 0;
        }
        return z;
    }

    /**
     * Both branches assign and save under "deleteMyDataVisible" first, so the saved value does not
     * depend on the parity of cycleB + 93.
     */
    public final void setDeleteMyDataVisible(boolean z) {
        int step = cycleB + 93;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            this.deleteMyDataVisible = z;
            savePreference("deleteMyDataVisible", Boolean.valueOf(z));
        } else {
            this.deleteMyDataVisible = z;
            savePreference("deleteMyDataVisible", Boolean.valueOf(z));
            int fault = 7 / 0;
        }
        int step2 = cycleB + 67;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Returns ltvEnabled. The second step adds 27 to the flowCounter just written, and an odd
     * result reaches the final return.
     */
    public final boolean getLtvEnabled() {
        int step = cycleB + 89;
        flowCounter = step % 128;
        int parity = step % 2;
        boolean z = this.ltvEnabled;
        int step2 = flowCounter + 27;
        cycleB = step2 % 128;
        if ((step2 % 2 == 0 ? 0 : 1) != 1) {
            ((ClientConfig) null).hashCode();
            return z;
        }
        return z;
    }

    /**
     * Saves under "ltv-enabled", a hyphenated key that differs from the field name, so code
     * reading this preference back has to use that exact key.
     */
    public final void setLtvEnabled(boolean z) {
        int step = flowCounter + 121;
        cycleB = step % 128;
        int parity = step % 2;
        if ((parity == 0 ? 0 : 1) != 0) {
            this.ltvEnabled = z;
            savePreference("ltv-enabled", Boolean.valueOf(z));
        } else {
            this.ltvEnabled = z;
            savePreference("ltv-enabled", Boolean.valueOf(z));
            int length = ((Object[]) null).length;
        }
        int step2 = flowCounter + 39;
        cycleB = step2 % 128;
        // An odd flowCounter + 39 returns here; flowCounter = 0 gives 39.
        if ((step2 % 2 != 0 ? 1 : 0) != 0) {
            return;
        }
        ((ClientConfig) null).hashCode();
    }

    /**
     * Both branches return umlautEnabled. An even cycleB + 97 gives 54 and takes the first branch;
     * with cycleB = 1 the sum is 98, which is even.
     */
    public final boolean getUmlautEnabled() {
        int step = cycleB + 97;
        flowCounter = step % 128;
        boolean z;
        if ((step % 2 != 0 ? 62 : 54) != 62) {
            z = this.umlautEnabled;
        } else {
            z = this.umlautEnabled;
            ((ClientConfig) null).hashCode();
        }
        int step2 = cycleB + 61;
        flowCounter = step2 % 128;
        if ((step2 % 2 != 0 ? 58 : 29) != 29) {
            int length = ((Object[]) null).length;
            return z;
        }
        return z;
    }

    /**
     * Saves under "umlautEnabled" before the closing parity check, so the save does not depend on
     * that check.
     */
    public final void setUmlautEnabled(boolean z) {
        int step = cycleB + 57;
        flowCounter = step % 128;
        int parity = step % 2;
        this.umlautEnabled = z;
        savePreference("umlautEnabled", Boolean.valueOf(z));
        int step2 = cycleB + 59;
        flowCounter = step2 % 128;
        if ((step2 % 2 != 0 ? 0 : 1) != 1) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Writes flowCounter only. An even cycleB + 107 makes the conditional 1 and takes the first
     * branch.
     */
    public final boolean getUmlautConnectivityTest() {
        int step = cycleB + 107;
        flowCounter = step % 128;
        boolean z;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            z = this.umlautConnectivityTest;
        } else {
            z = this.umlautConnectivityTest;
            ((ClientConfig) null).hashCode();
        }
        return z;
    }

    /**
     * Both counter sums read flowCounter, so cycleB ends as (flowCounter + 79) % 128; flowCounter
     * = 0 gives 79.
     */
    public final void setUmlautConnectivityTest(boolean z) {
        int step = flowCounter + 23;
        cycleB = step % 128;
        int parity = step % 2;
        this.umlautConnectivityTest = z;
        savePreference("umlautConnectivityTest", Boolean.valueOf(z));
        int step2 = flowCounter + 79;
        cycleB = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * An even cycleB + 71 gives 0 and takes the first branch; cycleB = 1 gives 72, which is even.
     */
    public final boolean getUmlautCoverageMapper() {
        int step = cycleB + 71;
        flowCounter = step % 128;
        boolean z;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            z = this.umlautCoverageMapper;
        } else {
            z = this.umlautCoverageMapper;
            int length = ((Object[]) null).length;
        }
        int step2 = cycleB + 3;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
        return z;
    }

    /**
     * Each branch assigns and saves under "umlautCoverageMapper" first, and the parity of cycleB +
     * 121 decides only what follows.
     */
    public final void setUmlautCoverageMapper(boolean z) {
        int step = cycleB + 121;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            this.umlautCoverageMapper = z;
            savePreference("umlautCoverageMapper", Boolean.valueOf(z));
        } else {
            this.umlautCoverageMapper = z;
            savePreference("umlautCoverageMapper", Boolean.valueOf(z));
            int fault = 99 / 0;
        }
        int step2 = flowCounter + 67;
        cycleB = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * An even cycleB + 31 takes the first branch, and then an odd flowCounter + 21 selects 64 and
     * reaches the last return. For example cycleB = 1 gives 32, then 32 + 21 = 53 is odd, leaving
     * cycleB at 53.
     */
    public final boolean getUmlautVoice() {
        int step = cycleB + 31;
        flowCounter = step % 128;
        boolean z;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            z = this.umlautVoice;
        } else {
            z = this.umlautVoice;
            int length = ((Object[]) null).length;
        }
        int step2 = flowCounter + 21;
        cycleB = step2 % 128;
        if ((step2 % 2 == 0 ? 34 : 64) != 64) {
            ((ClientConfig) null).hashCode();
            return z;
        }
        return z;
    }

    /**
     * Saves under "umlautVoice". The second step reads the cycleB the first step just wrote, so
     * flowCounter ends as ((flowCounter + 111) % 128 + 51) % 128; flowCounter = 0 gives 34.
     */
    public final void setUmlautVoice(boolean z) {
        int step = flowCounter + 111;
        cycleB = step % 128;
        int parity = step % 2;
        this.umlautVoice = z;
        savePreference("umlautVoice", Boolean.valueOf(z));
        int step2 = cycleB + 51;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Writes flowCounter only. An even cycleB + 31 gives 39 and takes the first branch.
     */
    public final boolean getUmlautAppUsage() {
        int step = cycleB + 31;
        flowCounter = step % 128;
        boolean z;
        if ((step % 2 != 0 ? 77 : 39) != 77) {
            z = this.umlautAppUsage;
        } else {
            z = this.umlautAppUsage;
            int length = ((Object[]) null).length;
        }
        return z;
    }

    /**
     * Saves under "umlautAppUsage". Both steps read cycleB, so flowCounter ends as (cycleB + 39) %
     * 128.
     */
    public final void setUmlautAppUsage(boolean z) {
        int step = cycleB + 53;
        flowCounter = step % 128;
        int parity = step % 2;
        this.umlautAppUsage = z;
        savePreference("umlautAppUsage", Boolean.valueOf(z));
        int step2 = cycleB + 39;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * An even cycleB + 55 takes the else branch, and an odd flowCounter + 37 reaches the final
     * return. With cycleB = 1: 56 is even, then 56 + 37 = 93 is odd, and cycleB becomes 93.
     */
    public final boolean getUmlautTrafficAnalyzer() {
        int step = cycleB + 55;
        flowCounter = step % 128;
        boolean z;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            z = this.umlautTrafficAnalyzer;
            int fault = 93 / 0;
        } else {
            z = this.umlautTrafficAnalyzer;
        }
        int step2 = flowCounter + 37;
        cycleB = step2 % 128;
        if ((step2 % 2 == 0 ? 40 : 81) != 81) {
            int fault2 = 21 / 0;
            return z;
        }
        return z;
    }

    /**
     * The assignment and the save under "umlautTrafficAnalyzer" happen on both parities of
     * flowCounter + 117; an odd sum gives 85 and takes the else branch.
     */
    public final void setUmlautTrafficAnalyzer(boolean z) {
        int step = flowCounter + 117;
        cycleB = step % 128;
        if ((step % 2 == 0 ? 87 : 85) != 85) {
            this.umlautTrafficAnalyzer = z;
            savePreference("umlautTrafficAnalyzer", Boolean.valueOf(z));
            ((ClientConfig) null).hashCode();
        } else {
            this.umlautTrafficAnalyzer = z;
            savePreference("umlautTrafficAnalyzer", Boolean.valueOf(z));
        }
        int step2 = flowCounter + 109;
        cycleB = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * An odd flowCounter + 101 gives 1 and takes the first branch; flowCounter = 0 gives 101.
     */
    public final boolean getUmlautWifiScan() {
        int step = flowCounter + 101;
        cycleB = step % 128;
        boolean z;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            z = this.umlautWifiScan;
        } else {
            z = this.umlautWifiScan;
            int fault = 43 / 0;
        }
        return z;
    }

    /**
     * Saves under "umlautWifiScan". The later sum uses the flowCounter just set to (cycleB + 95) %
     * 128, and an odd result takes the early return.
     */
    public final void setUmlautWifiScan(boolean z) {
        int step = cycleB + 95;
        flowCounter = step % 128;
        int parity = step % 2;
        this.umlautWifiScan = z;
        savePreference("umlautWifiScan", Boolean.valueOf(z));
        int step2 = flowCounter + 29;
        cycleB = step2 % 128;
        if ((step2 % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        ((ClientConfig) null).hashCode();
    }

    /**
     * An odd flowCounter + 3 takes the first branch; flowCounter = 0 gives 3.
     */
    public final boolean getUmlautTraceRoute() {
        int step = flowCounter + 3;
        cycleB = step % 128;
        boolean z;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            z = this.umlautTraceRoute;
        } else {
            z = this.umlautTraceRoute;
            int length = ((Object[]) null).length;
        }
        return z;
    }

    /**
     * Saves under "umlautTraceRoute". Both sums read flowCounter, so cycleB ends as (flowCounter +
     * 9) % 128.
     */
    public final void setUmlautTraceRoute(boolean z) {
        int step = flowCounter + 27;
        cycleB = step % 128;
        int parity = step % 2;
        this.umlautTraceRoute = z;
        savePreference("umlautTraceRoute", Boolean.valueOf(z));
        int step2 = flowCounter + 9;
        cycleB = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * An even cycleB + 125 gives 64 and takes the first branch; cycleB = 1 gives 126.
     */
    public final boolean getUmlautBackgroundTest() {
        int step = cycleB + 125;
        flowCounter = step % 128;
        boolean z;
        if ((step % 2 != 0 ? 86 : 64) != 86) {
            z = this.umlautBackgroundTest;
        } else {
            z = this.umlautBackgroundTest;
            int fault = 87 / 0;
        }
        int step2 = cycleB + 25;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
        return z;
    }

    /**
     * Saves under "umlautBackgroundTest". The second step uses the flowCounter just written,
     * (cycleB + 61) % 128, plus 101.
     */
    public final void setUmlautBackgroundTest(boolean z) {
        int step = cycleB + 61;
        flowCounter = step % 128;
        int parity = step % 2;
        this.umlautBackgroundTest = z;
        savePreference("umlautBackgroundTest", Boolean.valueOf(z));
        int step2 = flowCounter + 101;
        cycleB = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * An even cycleB + 99 gives 4 and reaches the final return. That cycleB was just set to
     * (flowCounter + 19) % 128, so flowCounter = 0 gives 19 + 99 = 118, which is even.
     */
    public final int getClicksUntilDismissAdOverlay() {
        int step = flowCounter + 19;
        cycleB = step % 128;
        int parity = step % 2;
        int i = this.clicksUntilDismissAdOverlay;
        int step2 = cycleB + 99;
        flowCounter = step2 % 128;
        if ((step2 % 2 != 0 ? 5 : 4) != 4) {
            ((ClientConfig) null).hashCode();
            return i;
        }
        return i;
    }

    /**
     * Stores the value and saves it under "clicksUntilDismissAdOverlay" as a boxed Integer on both
     * parities. No lower bound is enforced, so a zero or negative count is kept as given.
     */
    public final void setClicksUntilDismissAdOverlay(int i) {
        int step = cycleB + 93;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 66 : 98) != 66) {
            this.clicksUntilDismissAdOverlay = i;
            savePreference("clicksUntilDismissAdOverlay", Integer.valueOf(i));
        } else {
            this.clicksUntilDismissAdOverlay = i;
            savePreference("clicksUntilDismissAdOverlay", Integer.valueOf(i));
            int fault = 3 / 0;
        }
        int step2 = cycleB + 1;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Fills the static table that decodeString reads and sets keyByte to 95; a repeat call
     * replaces the table with a new array of the same contents.
     */
    private static void initEncodedBytes() {
        encodedBytes = new byte[]{0, -34, 84, 67, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7,
                27, 4, 6, 23, -28, 25, 10, 16, -2, 14, 6, -15, 27, 20, 0};
        keyByte = 95;
    }

    // Rebuilds a string from the encoded byte table, each byte being a running delta.
    private static String decodeString(int offset, int lengthUnits, byte seed) {
        // The first output byte is seed * 6 + 97 narrowed to a byte; seed = 1 gives 103.
        int current = seed * 6 + 97;
        byte[] source = ClientConfig.encodedBytes;
        // Because index is incremented before each table access, reading starts at offset + 5 and
        // offset + 4 itself is never read.
        int index = offset + 4;
        // The output length is lengthUnits * 9 + 14, so lengthUnits = 0 yields 14 bytes and 1
        // yields 23. With lengthUnits = 1 and offset = 0, the loop reads table indices 5 through
        // 26.
        int size = lengthUnits * 9 + 14;
        byte[] decoded = new byte[size];
        int last = size - 1;
        int position;
        if (source == null) {
            position = 0;
            current = current + index - 8;
        } else {
            position = 0;
        }
        while (true) {
            // Each position is written before the end test, so the last byte is stored before the
            // string is built.
            decoded[position] = (byte) current;
            if (position == last) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to the char
                // with its unsigned value, so negative bytes become chars 128 to 255 rather than
                // being decoded through a charset.
                return new String(decoded, 0);
            }
            index++;
            position++;
            // Each next value is the previous value plus the table entry minus 8. It is kept as an
            // int and narrowed only at the store; for example, current 103 and entry 10 give 105.
            current = current + source[index] - 8;
        }
    }
}
