/*
 * Holds the client's ad-waterfall and aftercall state in fields, and keeps each field in step with
 * a stored copy. Every getter returns its field, and every setter assigns the field and then
 * passes the same value, under a fixed string key, to a save helper. Each accessor also advances
 * the two static counters, which all instances share. Two private migration methods copy each
 * Integer, String, Boolean, Long and Float entry from legacy SharedPreferences files into the
 * editor of preferenceStore. They then set a marker flag, commit, and delete or clear the legacy
 * files.
 */
package com.calldorado.android;

import android.content.Context;
import android.content.SharedPreferences;

import common.NewsSource;
import java.util.Map;

public class ClientConfig {
    // Call counters; some of their parities lead into branches that always throw.
    private static int flowCounter = 1;
    private static final byte[] encodedBytes = null;
    /**
     * Paired with flowCounter and shared by every instance; each update stores a sum mod 128, so
     * after its first update the value stays in 0..127.
     */
    private static int cycleB;
    private boolean loaded;
    private String cachedName = "";
    private final Object lock = new Object();
    boolean enabled = true;
    boolean pendingUpdate = false;
    private int retryCount = 0;
    private int requestCount = 0;
    private int wicDisplayTime = 30;
    private String aftercallsCounter = "";
    /**
     * Starts null, and both migration methods call methods on it, so it must be assigned before
     * either of them runs.
     */
    private Context appContext = null;
    private boolean dialogShown = false;
    private boolean pendingSearchFlag = false;
    private long lastTimestamp = 0L;
    /**
     * Backs the waterfall end time, read and written by getWaterfallLastEndInMillis and
     * setWaterfallLastEndInMillis.
     */
    private long lastSessionTs = 0L;
    private String lastKnownWaterfallStatus = "";
    private String lastAdLoaded = "";
    /**
     * Backs the total-ads-loaded count; the accessors are named after that value, not after this
     * field.
     */
    private int pendingCounterB = 0;
    private int aftercallsLoadedWithAd = 0;
    private long lastCallCommitted = 0L;
    boolean firstLaunch = true;
    private String lastNumber = "";
    private String lastQuery = "";
    /**
     * Source of the editor that both migration methods write into; it is never initialised here,
     * so it must be set before a migration runs.
     */
    private NewsSource preferenceStore;

    public final long getLastCallCommitted() {
        // With flowCounter at its initial 1, i is 20, so cycleB becomes 20 and flowCounter then
        // becomes (20 + 97) % 128 = 117.
        int i = flowCounter + 19;
        cycleB = i % 128;
        long committed = this.lastCallCommitted;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int i1 = cycleB + 97;
        flowCounter = i1 % 128;
        return committed;
    }

    public final void setLastCallCommitted(long j) {
        int i = flowCounter + 35;
        cycleB = i % 128;
        this.lastCallCommitted = j;
        // The value is stored under the key exactly as spelled here, so any code that reads the
        // store must use the same spelling.
        savePreference("lastCallCommited", Long.valueOf(j));
        if (i % 2 != 0) {
            int i1 = 81 / 0;
        }
    }

    public final boolean isWaterfallRunning() {
        int i = flowCounter + 1;
        cycleB = i % 128;
        // The running flag lives in pendingSearchFlag and is persisted under "isWaterfallRunning".
        boolean running = this.pendingSearchFlag;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return running;
    }

    public final void setWaterfallRunning(boolean z) {
        int i = flowCounter + 101;
        cycleB = i % 128;
        this.pendingSearchFlag = z;
        savePreference("isWaterfallRunning", Boolean.valueOf(z));
        int i2 = cycleB + 61;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public final long getWaterfallLastStartInMillis() {
        int i = flowCounter + 67;
        cycleB = i % 128;
        // The start time is kept in lastTimestamp and persisted under
        // "waterfallLastStartInMillis".
        long start = this.lastTimestamp;
        int i2 = cycleB + 51;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return start;
    }

    public final void setWaterfallLastStartInMillis(long j) {
        int i = cycleB + 53;
        flowCounter = i % 128;
        this.lastTimestamp = j;
        savePreference("waterfallLastStartInMillis", Long.valueOf(j));
        int i2 = cycleB + 61;
        flowCounter = i2 % 128;
    }

    public final long getWaterfallLastEndInMillis() {
        int i = flowCounter + 75;
        cycleB = i % 128;
        long end = this.lastSessionTs;
        if (i % 2 != 0) {
            int i1 = 55 / 0;
        }
        int i2 = flowCounter + 81;
        cycleB = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 73 / 0;
        }
        return end;
    }

    public final void setWaterfallLastEndInMillis(long j) {
        int i = flowCounter + 125;
        cycleB = i % 128;
        this.lastSessionTs = j;
        savePreference("waterfallLastEndInMillis", Long.valueOf(j));
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int i1 = flowCounter + 93;
        cycleB = i1 % 128;
        if (i1 % 2 != 0) {
            ((ClientConfig) null).hashCode();
        }
    }

    public final String getLastKnownWaterfallStatus() {
        int i = cycleB + 125;
        flowCounter = i % 128;
        String status = this.lastKnownWaterfallStatus;
        if (i % 2 == 0) {
            int i1 = 65 / 0;
        }
        int i2 = flowCounter + 111;
        cycleB = i2 % 128;
        return status;
    }

    public final void setLastKnownWaterfallStatus(String str) {
        int i = flowCounter + 59;
        cycleB = i % 128;
        this.lastKnownWaterfallStatus = str;
        savePreference("lastKnownWaterfallStatus", str);
        int i2 = cycleB + 5;
        flowCounter = i2 % 128;
    }

    public final String getLastAdLoaded() {
        int i = flowCounter + 65;
        cycleB = i % 128;
        String str = this.lastAdLoaded;
        int i2 = cycleB + 43;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return str;
    }

    public final void setLastAdLoaded(String str) {
        int i = flowCounter + 121;
        cycleB = i % 128;
        this.lastAdLoaded = str;
        savePreference("lastAdLoaded", str);
        if (i % 2 != 0) {
            int i1 = 95 / 0;
        }
        int i2 = cycleB + 85;
        flowCounter = i2 % 128;
    }

    public final int getTotalAdsLoaded() {
        int i = flowCounter + 91;
        cycleB = i % 128;
        int total = this.pendingCounterB;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return total;
    }

    public final void setTotalAdsLoaded(int i) {
        int i1 = cycleB + 107;
        flowCounter = i1 % 128;
        this.pendingCounterB = i;
        // This is the only setter that uses savePreferenceApply instead of savePreference.
        savePreferenceApply("totalAdsLoaded", Integer.valueOf(i));
        if (i1 % 2 == 0) {
            ((ClientConfig) null).hashCode();
        }
        int i2 = cycleB + 59;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 8 / 0;
        }
    }

    public final int getAftercallsLoadedWithAd() {
        int i = cycleB + 39;
        flowCounter = i % 128;
        int count = this.aftercallsLoadedWithAd;
        int i2 = cycleB + 111;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return count;
    }

    public final void setAftercallsLoadedWithAd(int i) {
        int i2 = flowCounter + 59;
        cycleB = i2 % 128;
        this.aftercallsLoadedWithAd = i;
        savePreference("aftercallsLoadedWithAd", Integer.valueOf(i));
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Copies every entry of the legacy "calldorado" preferences into the current store.
    private void migrateCalldoradoPrefs() {
        // PreferenceUtil is initialised with the context before any legacy entries are read.
        com.calldorado.util.PreferenceUtil.init(this.appContext);
        SharedPreferences sharedPreferences = this.appContext.getSharedPreferences("calldorado", 0);
        SharedPreferences.Editor editor = this.preferenceStore.getEditor();
        // Only the five scalar types below are copied; an entry of any other type, such as a
        // string set, matches no branch and is dropped.
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            int i1 = flowCounter + 117;
            cycleB = i1 % 128;
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                editor.putInt(key, ((Integer) value).intValue());
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                int i3 = flowCounter + 33;
                cycleB = i3 % 128;
                editor.putBoolean(key, (Boolean) value);
                if (i3 % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            } else if (value instanceof Long) {
                int i3 = cycleB + 19;
                flowCounter = i3 % 128;
                editor.putLong(key, ((Long) value).longValue());
            } else if (value instanceof Float) {
                int i3 = cycleB + 79;
                flowCounter = i3 % 128;
                editor.putFloat(key, ((Float) value).floatValue());
            }
        }
        // The marker is put into the same editor batch as the copied entries, so it is written by
        // the same commit that writes them.
        editor.putBoolean("hasMigrated", true);
        // The commit runs before the legacy file is deleted, so the entries reach the current
        // store before their source is removed.
        editor.commit();
        NewsSource.deletePreferences(this.appContext, "calldorado");
    }

    // Copies the legacy "screen_config" and settings preferences into the current store, then clears both.
    private void migrateScreenConfigPrefs() {
        try {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = this.appContext.getSharedPreferences("screen_config", 0);
            SharedPreferences.Editor editor = this.preferenceStore.getEditor();
            for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    int i1 = flowCounter + 3;
                    cycleB = i1 % 128;
                    editor.putInt(key, ((Integer) value).intValue());
                } else if (value instanceof String) {
                    int i1 = flowCounter + 123;
                    cycleB = i1 % 128;
                    editor.putString(key, (String) value);
                } else if (value instanceof Boolean) {
                    int i1 = cycleB + 57;
                    flowCounter = i1 % 128;
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, ((Long) value).longValue());
                } else {
                    if (value instanceof Float) {
                        editor.putFloat(key, ((Float) value).floatValue());
                    }
                    int i1 = cycleB + 3;
                    flowCounter = i1 % 128;
                }
            }
            // The prefix of the settings file name is read from the context by reflection.
            String prefix;
            try {
                byte b = (byte) (encodedBytes[0] - 1);
                Class<?> targetClass = Class.forName(readEncodedString(b, (byte) -b, (byte) encodedBytes[0]));
                byte b1 = (byte) encodedBytes[4];
                byte b2 = (byte) encodedBytes[0];
                // Invokes a no-argument method on appContext by reflection and casts the result to
                // String; a result of any other type would throw ClassCastException.
                prefix = (String) targetClass.getMethod(readEncodedString(b1, b2, (byte) (b2 + 1)), null).invoke(this.appContext, null);
            } catch (Throwable e) {
                // A reflective call wraps whatever the invoked method throws, so the cause is
                // rethrown when present and the caller sees the original exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The legacy file name is the prefix followed by "settings"; for example, a prefix
            // "abc" names the file "abcsettings".
            SharedPreferences settingsPreferences = this.appContext.getSharedPreferences(new StringBuilder().append(prefix).append("settings")
                    .toString(), 0);
            // These entries are put after the screen_config ones in the same editor, so when a key
            // appears in both files the value from this file is the one committed.
            for (Map.Entry<String, ?> entry : settingsPreferences.getAll().entrySet()) {
                int i1 = cycleB + 13;
                flowCounter = i1 % 128;
                String key = entry.getKey();
                Object value = entry.getValue();
                if (i1 % 2 == 0) {
                    ((ClientConfig) null).hashCode();
                }
                if (value instanceof Integer) {
                    editor.putInt(key, ((Integer) value).intValue());
                } else if (value instanceof String) {
                    editor.putString(key, (String) value);
                } else if (value instanceof Boolean) {
                    int i2 = cycleB + 77;
                    flowCounter = i2 % 128;
                    editor.putBoolean(key, (Boolean) value);
                    if (i2 % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                } else if (value instanceof Long) {
                    editor.putLong(key, ((Long) value).longValue());
                } else if (value instanceof Float) {
                    editor.putFloat(key, ((Float) value).floatValue());
                }
            }
            // One commit stores both legacy files' entries together with the screen-config marker.
            editor.putBoolean("hasMigratedScreenConf", true);
            editor.commit();
            // Both legacy files are cleared only after the commit, so a failure earlier in the
            // method leaves them unchanged.
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.clear();
            edit.apply();
            SharedPreferences.Editor edit2 = settingsPreferences.edit();
            edit2.clear();
            edit2.apply();
        } catch (Throwable undeclared) {
            // Any Throwable raised by the copy, the reflective lookup or the clearing is passed to
            // rethrow.
            throw rethrow(undeclared);
        }
    }
}
