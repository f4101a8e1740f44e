/*
 * Keeps a client's configuration flags, strings, counters and timestamps in instance fields, and
 * each setter mirrors its new value to persistent storage under a string key. Most setters do this
 * through savePreference; the aftercall layout flag uses savePreferenceApply. Most getters only
 * return the field, so they report whatever a setter or another assignment last put there. Every
 * accessor also advances the static counters branchSeed and branchParity by a fixed step modulo
 * 128 and picks a branch by the parity of the sum, so the path a call takes depends on the
 * sequence of earlier accessor calls on any instance. trackAdShownCount is the one method that
 * reads preferenceStore directly: it counts ad impressions and sends Firebase events at fixed
 * counts.
 */
package com.calldorado.android;

import android.content.Context;

import com.calldorado.data.DataFilter;
import com.calldorado.util.StringUtils;
import java.util.Date;
import storage.NewsSource;

/**
 * Field values belong to each instance, while branchSeed and branchParity are static, so calls on
 * two instances interleave their updates to the same pair of counters.
 */
public class ClientConfig {
    // Counters that steer the branch choices below; some branches deliberately throw.
    private static int branchParity = 1;
    /**
     * Simple class name, used as the tag for the debug lines written by trackAdShownCount,
     * getLastDau and setLastDau.
     */
    private static final String logTag = ClientConfig.class.getSimpleName();
    /**
     * Starts at 0 while branchParity starts at 1. Each accessor sets one counter to the other plus
     * a constant, reduced modulo 128, so both stay within 0 to 127. For example,
     * setBrandingEnabled on the initial state sets branchSeed to (1 + 37) % 128 = 38.
     */
    private static int branchSeed;
    private int totalInterstitialFailed;
    private String adOverlayConfig;
    private boolean offlineMode;
    private int totalInterstitialSuccess;
    private Date delayDate;
    private int totalTimeouts;
    private int aftercallsLoadedWithAd;
    private int totalAftercallCounter;
    private int totalLoadscreenStarted;
    private int currentTooltipCount;
    private int pendingCounter;
    /**
     * Package-private, so classes in the same package can change it directly without any
     * persistence step.
     */
    boolean changed = false;
    private int communicationRetryCount = 5;
    private long deleteDataStatId = 0L;
    private String customColorJson = null;
    private String customIconJson = null;
    private DataFilter adConfig = null;
    private final Object cacheLock2 = new Object();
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
    private boolean delayedResponseMode = false;
    private int profileCounter = 0;
    private int infoCardDisplay = 0;
    private long lastWicTs = 0L;
    private long lastAftercallTs = 0L;
    private boolean pendingSearchFlag = false;
    private long lastTimestamp = 0L;
    private long lastSessionTs = 0L;
    private String lastKnownWaterfallStatus = "";
    private String lastAdLoaded = "";
    private int pendingCount = 0;
    private int totalInterstitialControllerRequestCounter = 0;
    private long lastCallCommitted = 0L;
    private String notes = "";
    private long lastKnownAftercallTime = 0L;
    private boolean searchOnWicEnabled = true;
    private boolean brandingEnabled = false;
    /**
     * Holds -1 until set, which is also what getAftercallBrand returns while branding is off, so a
     * caller cannot tell an unset brand from disabled branding by the value alone.
     */
    private int aftercallBrand = -1;
    private String aftercallNotificationsSetup = "";
    private String aftercallNotificationsList = "";
    private boolean acAfterSearchFromWic = false;
    /**
     * Package-private and true by default. isFirstTimeCall returns it and clearFirstTimeCall sets
     * it false and persists that. A direct write from the package skips persistence.
     */
    boolean firstTimeCall = true;
    private boolean resetUpdateOptin = false;
    private boolean updateOptinEnabled = false;
    private String updateOptinTarget = "";
    private String updateOptinTypes = "";
    private String updateOptinDays = "";
    private String updateOptinTimestamps = "";
    private long lastDau = 0L;
    private long lastDiau = 0L;
    private long lastMau = 0L;
    private long lastMiau = 0L;
    private long debugAdRequestDelayInMs = 0L;
    private boolean shouldUseNewAftercallLayout = true;
    private boolean whiteBlacklistBlockingActivated = false;
    private int whitelistActiveProfile = 0;
    /**
     * Dereferenced without a check by trackAdShownCount, so it must be assigned before that method
     * runs.
     */
    private NewsSource preferenceStore;

    /**
     * Stores the flag and persists it under searchOnWicEnabled at the top of both branches, so the
     * field and storage are updated whichever parity branchSeed + 77 has. With branchSeed at 0 the
     * sum is 77, which is odd, so the first branch runs.
     */
    public final void setSearchOnWicEnabled(boolean searchOnWicEnabled) {
        int i = branchSeed + 77;
        branchParity = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            this.searchOnWicEnabled = searchOnWicEnabled;
            savePreference("searchOnWicEnabled", Boolean.valueOf(searchOnWicEnabled));
        } else {
            this.searchOnWicEnabled = searchOnWicEnabled;
            savePreference("searchOnWicEnabled", Boolean.valueOf(searchOnWicEnabled));
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the in-memory flag rather than a fresh read from storage; both branches on
     * branchSeed + 47 read the same field. Its result decides which value getAftercallBrand gives.
     */
    public final boolean isBrandingEnabled() {
        int i = branchSeed + 47;
        branchParity = i % 128;
        boolean z;
        if ((i % 2 == 0 ? 48 : 56) != 48) {
            z = brandingEnabled;
        } else {
            z = brandingEnabled;
        }
        int i1 = branchSeed + 45;
        branchParity = i1 % 128;
        // Either parity of branchSeed + 45 returns z. The catch only rethrows.
        if ((i1 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int i2 = 65;
                return z;
            } catch (Throwable e) {
                throw e;
            }
        }
        return z;
    }

    /**
     * Updates the field and persists brandingEnabled before any parity-dependent step. Traced from
     * the initial state: branchParity 1 plus 37 gives 38, stored in branchSeed. 38 is even, so the
     * else branch runs, and it only stores and saves.
     */
    public final void setBrandingEnabled(boolean z) {
        int i = branchParity + 37;
        branchSeed = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            brandingEnabled = z;
            savePreference("brandingEnabled", Boolean.valueOf(z));
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            brandingEnabled = z;
            savePreference("brandingEnabled", Boolean.valueOf(z));
        }
    }

    /**
     * Returns the saved brand only while branding is enabled, and -1 otherwise. When branchParity
     * + 73 is even it calls isBrandingEnabled. A true result maps to 26, which differs from 30, so
     * aftercallBrand is returned. A false result maps to 30 and control falls to the tail, where
     * an odd branchSeed + 83 returns -1.
     */
    public final int getAftercallBrand() {
        int i = branchParity + 73;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            boolean branding = isBrandingEnabled();
            int i1 = 0;
            int i2;
            try {
                int i3 = 28 / 0;
                i2 = !branding ? 1 : i1;
            } catch (Throwable e) {
                throw e;
            }
            if (i2 != 1) {
                return aftercallBrand;
            }
        } else if ((!isBrandingEnabled() ? 30 : 26) != 30) {
            return aftercallBrand;
        }
        // Reached when branding is off. branchSeed still holds the value set at the top of this
        // method, because isBrandingEnabled writes only branchParity.
        int i1 = branchSeed + 83;
        branchParity = i1 % 128;
        if ((i1 % 2 == 0 ? 27 : 93) != 27) {
            return -1;
        }
        try {
            int length = ((Object[]) null).length;
            return -1;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the cached flag. The branchParity value derived from branchSeed + 81 is overwritten
     * by branchSeed + 55 before the return, so only the second sum remains in branchParity.
     */
    public final boolean isDelayedResponseMode() {
        int i = branchSeed + 81;
        branchParity = i % 128;
        int i1 = i % 2;
        boolean delayedResponseMode = this.delayedResponseMode;
        int i2 = branchSeed + 55;
        branchParity = i2 % 128;
        // The flag is read before branchSeed + 55 is checked, and either parity returns it.
        if ((i2 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int i3 = 15;
                return delayedResponseMode;
            } catch (Throwable e) {
                throw e;
            }
        }
        return delayedResponseMode;
    }

    /**
     * Stores and persists the flag on every call, then derives branchParity from branchSeed + 71,
     * where branchSeed was just set to (branchParity + 121) % 128. Starting from branchParity 1,
     * branchSeed becomes 122 and 122 + 71 = 193, so branchParity becomes 65. 193 is odd, 3 equals
     * 3, and the method returns without entering the guarded block.
     */
    public final void setDelayedResponseMode(boolean delayedResponseMode) {
        int i = branchParity + 121;
        branchSeed = i % 128;
        int i1 = i % 2;
        this.delayedResponseMode = delayedResponseMode;
        savePreference("delayedResponseMode", Boolean.valueOf(delayedResponseMode));
        int i2 = branchSeed + 71;
        branchParity = i2 % 128;
        if ((i2 % 2 == 0 ? 67 : 3) != 3) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Persists the brand under aftercallBrand without checking it, so any int, -1 included, is
     * stored and later returned by getAftercallBrand while branding is enabled.
     */
    public final void setAftercallBrand(int aftercallBrand) {
        int i = branchSeed + 99;
        branchParity = i % 128;
        // An even sum takes the second branch. It saves the brand as well.
        if ((i % 2 == 0 ? 45 : 25) != 45) {
            this.aftercallBrand = aftercallBrand;
            savePreference("aftercallBrand", Integer.valueOf(aftercallBrand));
        } else {
            this.aftercallBrand = aftercallBrand;
            savePreference("aftercallBrand", Integer.valueOf(aftercallBrand));
            try {
                int length = 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i1 = branchSeed + 27;
        branchParity = i1 % 128;
        // A second, independent check. Either parity of branchSeed + 27 returns after the save.
        if ((i1 % 2 == 0 ? 16 : 64) != 64) {
            try {
                int length = 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the field, which is null until assigned because it has no initializer. The final
     * write to branchSeed uses branchParity + 93 and replaces the one made at the top.
     */
    public final String getAdOverlayConfig() {
        int i = branchParity + 73;
        branchSeed = i % 128;
        String s;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            s = adOverlayConfig;
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            s = adOverlayConfig;
        }
        int i1 = branchParity + 93;
        branchSeed = i1 % 128;
        int i2 = i1 % 2;
        return s;
    }

    /**
     * Stores the string in the field as given and persists it under adOverlayConfig. With
     * branchParity 1, the sum 1 + 61 = 62 is even and maps to 45, so the second branch runs and
     * only stores and saves.
     */
    public final void setAdOverlayConfig(String s) {
        int i = branchParity + 61;
        branchSeed = i % 128;
        if ((i % 2 != 0 ? 27 : 45) != 45) {
            adOverlayConfig = s;
            savePreference("adOverlayConfig", s);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            adOverlayConfig = s;
            savePreference("adOverlayConfig", s);
        }
    }

    /**
     * Reads the flag, then sets branchSeed from branchParity + 25 and returns at once when that
     * sum is even (36). Starting from branchSeed 0, branchParity becomes 125, which is odd, so the
     * plain read runs. Then 125 + 25 = 150 is even and the early return is taken. The parity test
     * uses the unreduced sum, not the stored 22.
     */
    public final boolean isAcAfterSearchFromWic() {
        int i = branchSeed + 125;
        branchParity = i % 128;
        boolean acAfterSearchFromWic;
        if ((i % 2 == 0 ? 95 : 33) != 33) {
            acAfterSearchFromWic = this.acAfterSearchFromWic;
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            acAfterSearchFromWic = this.acAfterSearchFromWic;
        }
        int i1 = branchParity + 25;
        branchSeed = i1 % 128;
        if ((i1 % 2 != 0 ? 64 : 36) != 64) {
            return acAfterSearchFromWic;
        }
        try {
            int i2 = 1 / 0;
            return acAfterSearchFromWic;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Persists the flag under acAfterSearchFromWic. The trailing update of branchParity from
     * branchSeed + 87 changes only the counters, as its remainder is not used.
     */
    public final void setAcAfterSearchFromWic(boolean acAfterSearchFromWic) {
        int i = branchParity + 117;
        branchSeed = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            this.acAfterSearchFromWic = acAfterSearchFromWic;
            savePreference("acAfterSearchFromWic", Boolean.valueOf(acAfterSearchFromWic));
        } else {
            this.acAfterSearchFromWic = acAfterSearchFromWic;
            savePreference("acAfterSearchFromWic", Boolean.valueOf(acAfterSearchFromWic));
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i1 = branchSeed + 87;
        branchParity = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Counts aftercall ad impressions in storage only. It reads adShownCounter, which is 0 when
     * absent, and sends a Firebase event when the stored count is 49 or 99. It then saves count +
     * 1 and logs it. The checks run before the increment, so a stored 49 means the current
     * impression is the 50th: the 50th event fires and 50 is saved. A fresh user saves 1. The
     * context is used only to send events.
     */
    public final void trackAdShownCount(Context context) {
        int i = branchSeed + 111;
        branchParity = i % 128;
        int i1 = i % 2;
        // Read from preferenceStore on each call rather than cached in a field, so every call
        // starts from the latest saved count.
        int adShownCount = preferenceStore.getInt("adShownCounter", 0);
        // Only 49 maps to 5, which differs from 22, so only that exact count sends the 50th event.
        // A count that is already past 49 never triggers it.
        if ((adShownCount == 49 ? 5 : 22) != 22) {
            StringUtils.sendEvent(context, "aftercall_ad_shown_50th", StringUtils.Target.firebase, "ad shown # times for user");
        } else if (adShownCount == 99) {
            int i2 = branchParity + 25;
            branchSeed = i2 % 128;
            if ((i2 % 2 != 0 ? 1 : 0) != 0) {
                StringUtils.sendEvent(context, "aftercall_ad_shown_100th", StringUtils.Target.firebase, "ad shown # times for user");
                try {
                    int i3 = 66;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                StringUtils.sendEvent(context, "aftercall_ad_shown_100th", StringUtils.Target.firebase, "ad shown # times for user");
            }
        }
        // The increment runs for every count, including those that sent an event. The count keeps
        // rising past 100, and no further events follow, since only 49 and 99 are matched.
        int i2 = adShownCount + 1;
        savePreference("adShownCounter", Integer.valueOf(i2));
        Logger.debug(logTag, new StringBuilder("ad shown ").append(i2).append(" for current user").toString());
    }

    /**
     * Returns the cached string, empty by default, without re-reading storage.
     */
    public final String getAftercallNotificationsSetup() {
        int i = branchSeed + 63;
        branchParity = i % 128;
        String aftercallNotificationsSetup;
        if ((i % 2 == 0 ? 1 : 0) != 0) {
            aftercallNotificationsSetup = this.aftercallNotificationsSetup;
            try {
                int i1 = 61 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            aftercallNotificationsSetup = this.aftercallNotificationsSetup;
        }
        return aftercallNotificationsSetup;
    }

    /**
     * Stores and persists under aftercallNotificationsSetup before the branchParity + 29 check,
     * and an even sum (49) returns at once. branchSeed is written twice from branchParity, first
     * with 101 and then with 29, so only the second sum remains. Starting from branchParity 1, the
     * sum is 30, which is even, so the early return is taken.
     */
    public final void setAftercallNotificationsSetup(String aftercallNotificationsSetup) {
        int i = branchParity + 101;
        branchSeed = i % 128;
        int i1 = i % 2;
        this.aftercallNotificationsSetup = aftercallNotificationsSetup;
        savePreference("aftercallNotificationsSetup", aftercallNotificationsSetup);
        int i2 = branchParity + 29;
        branchSeed = i2 % 128;
        if ((i2 % 2 != 0 ? 2 : 49) != 2) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Mirrors getAftercallNotificationsSetup for the list string. Both are kept as plain strings,
     * and nothing in this class parses them.
     */
    public final String getAftercallNotificationsList() {
        int i = branchSeed + 59;
        branchParity = i % 128;
        String s;
        if ((i % 2 == 0 ? 12 : 73) != 73) {
            s = aftercallNotificationsList;
            try {
                int i1 = 79 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            s = aftercallNotificationsList;
        }
        return s;
    }

    /**
     * Stores and persists under aftercallNotificationsList. The branchSeed + 35 sum only moves
     * branchParity, since its remainder is not used.
     */
    public final void setAftercallNotificationsList(String s) {
        int i = branchParity + 55;
        branchSeed = i % 128;
        int i1 = i % 2;
        aftercallNotificationsList = s;
        savePreference("aftercallNotificationsList", s);
        int i2 = branchSeed + 35;
        branchParity = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Reads the blocking flag, false by default. With branchParity 1, the sum 1 + 77 = 78 is even
     * and maps to 22, so the first branch reads the field plainly.
     */
    public final boolean isWhiteBlacklistBlockingActivated() {
        int i = branchParity + 77;
        branchSeed = i % 128;
        boolean z;
        if ((i % 2 != 0 ? 17 : 22) != 17) {
            z = whiteBlacklistBlockingActivated;
        } else {
            z = whiteBlacklistBlockingActivated;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return z;
    }

    /**
     * Stores and persists before two parity checks. From branchSeed 0 the first sum is 97, which
     * is odd and takes the plain branch. This method never writes branchSeed, so the second sum is
     * 0 + 11 = 11, also odd, and the method returns directly.
     */
    public final void setWhiteBlacklistBlockingActivated(boolean z) {
        int i = branchSeed + 97;
        branchParity = i % 128;
        if ((i % 2 == 0 ? 27 : 93) != 27) {
            whiteBlacklistBlockingActivated = z;
            savePreference("whiteBlacklistBlockingActivated", Boolean.valueOf(z));
        } else {
            whiteBlacklistBlockingActivated = z;
            savePreference("whiteBlacklistBlockingActivated", Boolean.valueOf(z));
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int i1 = branchSeed + 11;
        branchParity = i1 % 128;
        if ((i1 % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            ((ClientConfig) null).hashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the profile index, 0 by default. Neither counter update affects the result, since
     * both remainders are discarded.
     */
    public final int getWhitelistActiveProfile() {
        int i = branchParity + 111;
        branchSeed = i % 128;
        int i1 = i % 2;
        int i2 = whitelistActiveProfile;
        int i3 = branchSeed + 87;
        branchParity = i3 % 128;
        int i4 = i3 % 2;
        return i2;
    }

    /**
     * Accepts any int without a range check and persists it under whitelistActiveProfile.
     */
    public final void setWhitelistActiveProfile(int i) {
        int i1 = branchParity + 65;
        branchSeed = i1 % 128;
        int i2 = i1 % 2;
        whitelistActiveProfile = i;
        savePreference("whitelistActiveProfile", Integer.valueOf(i));
        int i3 = branchParity + 5;
        branchSeed = i3 % 128;
        // Either sum returns after the profile has been stored and saved.
        if ((i3 % 2 != 0 ? 1 : 0) != 0) {
            try {
                int i4 = 56;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * True until clearFirstTimeCall runs. It reads the field, not storage, so a value changed only
     * in storage is not seen here.
     */
    public final boolean isFirstTimeCall() {
        int i = branchParity + 95;
        branchSeed = i % 128;
        int i1 = i % 2;
        int i2 = 1;
        boolean z;
        // Either sum reads the flag, and either parity of branchSeed + 5 then returns it.
        if ((i1 != 0 ? 0 : 1) != 0) {
            z = firstTimeCall;
        } else {
            z = firstTimeCall;
            try {
                int length = 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i3 = branchSeed + 5;
        branchParity = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : i2) != 0) {
            return z;
        }
        try {
            int i4 = 24;
            return z;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * One-way: sets the field to false and saves Boolean.FALSE. No method in this class sets it
     * back to true.
     */
    public final void clearFirstTimeCall() {
        int i = branchParity + 117;
        branchSeed = i % 128;
        int i1 = i % 2;
        firstTimeCall = false;
        savePreference("firstTimeCall", Boolean.FALSE);
        int i2 = branchSeed + 87;
        branchParity = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            ((ClientConfig) null).hashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The only setter in this class that persists through savePreferenceApply instead of
     * savePreference, so changes to savePreference do not reach this key. The field defaults to
     * true.
     */
    public final void setShouldUseNewAftercallLayout(boolean z) {
        int i = branchParity + 109;
        branchSeed = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            shouldUseNewAftercallLayout = z;
            savePreferenceApply("shouldUseNewAftercallLayout", Boolean.valueOf(z));
        } else {
            shouldUseNewAftercallLayout = z;
            savePreferenceApply("shouldUseNewAftercallLayout", Boolean.valueOf(z));
            try {
                int i1 = 39 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i1 = branchParity + 45;
        branchSeed = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Returns the cached reset flag. The two counter writes around the read do not change it.
     */
    public final boolean isResetUpdateOptin() {
        int i = branchParity + 107;
        branchSeed = i % 128;
        int i1 = i % 2;
        boolean resetUpdateOptin = this.resetUpdateOptin;
        int i2 = branchSeed + 119;
        branchParity = i2 % 128;
        int i3 = i2 % 2;
        return resetUpdateOptin;
    }

    /**
     * From branchParity 1, the sum 1 + 39 = 40 is even and maps to 30, not 61, so the first branch
     * stores and persists the flag.
     */
    public final void setResetUpdateOptin(boolean resetUpdateOptin) {
        int i = branchParity + 39;
        branchSeed = i % 128;
        if ((i % 2 != 0 ? 61 : 30) != 61) {
            this.resetUpdateOptin = resetUpdateOptin;
            savePreference("resetUpdateOptin", Boolean.valueOf(resetUpdateOptin));
        } else {
            this.resetUpdateOptin = resetUpdateOptin;
            savePreference("resetUpdateOptin", Boolean.valueOf(resetUpdateOptin));
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the opt-in flag, false by default. An odd branchSeed + 45 takes the plain branch, as
     * the sum of 45 from an initial branchSeed of 0 does.
     */
    public final boolean isUpdateOptinEnabled() {
        int i = branchSeed + 45;
        branchParity = i % 128;
        boolean updateOptinEnabled;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            updateOptinEnabled = this.updateOptinEnabled;
        } else {
            updateOptinEnabled = this.updateOptinEnabled;
            try {
                int i1 = 34 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return updateOptinEnabled;
    }

    /**
     * Stores and persists under updateOptinEnabled on every call. The counter arithmetic around it
     * has no branch.
     */
    public final void setUpdateOptinEnabled(boolean updateOptinEnabled) {
        int i = branchSeed + 107;
        branchParity = i % 128;
        int i1 = i % 2;
        this.updateOptinEnabled = updateOptinEnabled;
        savePreference("updateOptinEnabled", Boolean.valueOf(updateOptinEnabled));
        int i2 = branchSeed + 71;
        branchParity = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Returns the target string, empty by default, as it was last stored in the field.
     */
    public final String getUpdateOptinTarget() {
        int i = branchSeed + 79;
        branchParity = i % 128;
        int i1 = i % 2;
        String s = updateOptinTarget;
        int i2 = branchSeed + 111;
        branchParity = i2 % 128;
        // Either parity of branchSeed + 111 returns the target.
        if ((i2 % 2 != 0 ? 70 : 2) != 70) {
            try {
                int i3 = 9;
                return s;
            } catch (Throwable e) {
                throw e;
            }
        }
        return s;
    }

    /**
     * From branchParity 1, the sum 114 is even and maps to 1, so the else branch stores and
     * persists the target.
     */
    public final void setUpdateOptinTarget(String s) {
        int i = branchParity + 113;
        branchSeed = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            updateOptinTarget = s;
            savePreference("updateOptinTarget", s);
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            updateOptinTarget = s;
            savePreference("updateOptinTarget", s);
        }
    }

    /**
     * Returns the types string unparsed. The final write to branchSeed uses the branchParity value
     * set at the top of this method.
     */
    public final String getUpdateOptinTypes() {
        int i = branchSeed + 45;
        branchParity = i % 128;
        String updateOptinTypes;
        if ((i % 2 == 0 ? 1 : 0) != 0) {
            updateOptinTypes = this.updateOptinTypes;
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            updateOptinTypes = this.updateOptinTypes;
        }
        int i1 = branchParity + 89;
        branchSeed = i1 % 128;
        int i2 = i1 % 2;
        return updateOptinTypes;
    }

    /**
     * Stores and persists under updateOptinTypes. branchSeed ends as (branchParity + 17) % 128,
     * because branchParity does not change between the two writes.
     */
    public final void setUpdateOptinTypes(String updateOptinTypes) {
        int i = branchParity + 105;
        branchSeed = i % 128;
        int i1 = i % 2;
        this.updateOptinTypes = updateOptinTypes;
        savePreference("updateOptinTypes", updateOptinTypes);
        int i2 = branchParity + 17;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * An odd branchSeed + 5 maps to 55, not 34, and takes the plain read. From branchSeed 0 the
     * sum is 5.
     */
    public final String getUpdateOptinDays() {
        int i = branchSeed + 5;
        branchParity = i % 128;
        String updateOptinDays;
        if ((i % 2 == 0 ? 34 : 55) != 34) {
            updateOptinDays = this.updateOptinDays;
        } else {
            updateOptinDays = this.updateOptinDays;
            try {
                int i1 = 44 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return updateOptinDays;
    }

    /**
     * Stores and persists first. From branchParity 1 the second sum is 68, which is even and maps
     * to 1, so the method ends without entering the guarded block.
     */
    public final void setUpdateOptinDays(String updateOptinDays) {
        int i = branchParity + 37;
        branchSeed = i % 128;
        int i1 = i % 2;
        this.updateOptinDays = updateOptinDays;
        savePreference("updateOptinDays", updateOptinDays);
        int i2 = branchParity + 67;
        branchSeed = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                ((ClientConfig) null).hashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * From branchParity 1, the sum 1 + 125 = 126 is even and maps to 1, so the else branch reads
     * the field plainly.
     */
    public final String getUpdateOptinTimestamps() {
        int i = branchParity + 125;
        branchSeed = i % 128;
        String updateOptinTimestamps;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            updateOptinTimestamps = this.updateOptinTimestamps;
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            updateOptinTimestamps = this.updateOptinTimestamps;
        }
        int i1 = branchParity + 81;
        branchSeed = i1 % 128;
        int i2 = i1 % 2;
        return updateOptinTimestamps;
    }

    /**
     * The timestamps are kept as one string and stored as given. From branchParity 1 the sum 40 is
     * even and maps to 44, so the first branch runs.
     */
    public final void setUpdateOptinTimestamps(String updateOptinTimestamps) {
        int i = branchParity + 39;
        branchSeed = i % 128;
        if ((i % 2 != 0 ? 24 : 44) != 24) {
            this.updateOptinTimestamps = updateOptinTimestamps;
            savePreference("updateOptinTimestamps", updateOptinTimestamps);
        } else {
            this.updateOptinTimestamps = updateOptinTimestamps;
            savePreference("updateOptinTimestamps", updateOptinTimestamps);
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Logs the cached value, then returns it. From branchParity 1 the sum 108 is even and maps to
     * 57, so the value is returned directly.
     */
    public final long getLastDau() {
        Logger.debug(logTag, new StringBuilder("returning lastDau: ").append(lastDau).toString());
        long l = lastDau;
        int i = branchParity + 107;
        branchSeed = i % 128;
        if ((i % 2 != 0 ? 83 : 57) != 83) {
            return l;
        }
        try {
            ((ClientConfig) null).hashCode();
            return l;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Saves under the key lastDauTs, not the field name, so code that reads storage must use that
     * key. The value is logged before it is stored.
     */
    public final void setLastDau(long l) {
        int i = branchParity + 125;
        branchSeed = i % 128;
        int i1 = i % 2;
        Logger.debug(logTag, "Saving Dau: ".concat(String.valueOf(l)));
        lastDau = l;
        savePreference("lastDauTs", Long.valueOf(l));
        int i2 = branchParity + 39;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Returns the field on every call. The value is saved under the key lastDiauTs.
     */
    public final long getLastDiau() {
        int i = branchSeed + 123;
        branchParity = i % 128;
        int i1 = i % 2;
        long lastDiau = this.lastDiau;
        int i2 = branchSeed + 23;
        branchParity = i2 % 128;
        int i3 = i2 % 2;
        return lastDiau;
    }

    /**
     * Persists under lastDiauTs. Both counter steps update only branchParity.
     */
    public final void setLastDiau(long lastDiau) {
        int i = branchSeed + 25;
        branchParity = i % 128;
        int i1 = i % 2;
        this.lastDiau = lastDiau;
        savePreference("lastDiauTs", Long.valueOf(lastDiau));
        int i2 = branchSeed + 65;
        branchParity = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * From branchParity 1, the sum 1 + 99 = 100 is even and maps to 1, so the first branch reads
     * the field plainly.
     */
    public final long getLastMau() {
        int i = branchParity + 99;
        branchSeed = i % 128;
        long lastMau;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            lastMau = this.lastMau;
        } else {
            lastMau = this.lastMau;
            try {
                int i1 = 54 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return lastMau;
    }

    /**
     * Stores under lastMauTs. From branchSeed 0 the sum 107 is odd and maps to 0, so the else
     * branch stores and saves.
     */
    public final void setLastMau(long lastMau) {
        int i = branchSeed + 107;
        branchParity = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 0) {
            this.lastMau = lastMau;
            savePreference("lastMauTs", Long.valueOf(lastMau));
            try {
                int i1 = 76 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            this.lastMau = lastMau;
            savePreference("lastMauTs", Long.valueOf(lastMau));
        }
    }

    /**
     * From branchSeed 0 the sum 29 is odd and maps to 0, so the else branch reads the field.
     * branchParity then ends as (branchSeed + 113) % 128.
     */
    public final long getLastMiau() {
        int i = branchSeed + 29;
        branchParity = i % 128;
        long l;
        if ((i % 2 == 0 ? 1 : 0) != 0) {
            l = lastMiau;
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            l = lastMiau;
        }
        int i1 = branchSeed + 113;
        branchParity = i1 % 128;
        int i2 = i1 % 2;
        return l;
    }

    /**
     * Persists under lastMiauTs. From branchSeed 0 the second sum is 99, which is odd and maps to
     * 74, so the method returns without entering the guarded block.
     */
    public final void setLastMiau(long l) {
        int i = branchSeed + 53;
        branchParity = i % 128;
        int i1 = i % 2;
        lastMiau = l;
        savePreference("lastMiauTs", Long.valueOf(l));
        int i2 = branchSeed + 99;
        branchParity = i2 % 128;
        if ((i2 % 2 == 0 ? 14 : 74) != 74) {
            try {
                ((ClientConfig) null).hashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the cached delay in milliseconds, 0 by default. branchSeed ends as (branchParity +
     * 97) % 128, replacing the write made just before.
     */
    public final long getDebugAdRequestDelayInMs() {
        int i = branchParity + 27;
        branchSeed = i % 128;
        int i1 = i % 2;
        long l = debugAdRequestDelayInMs;
        int i2 = branchParity + 97;
        branchSeed = i2 % 128;
        // Either parity of branchParity + 97 returns the delay.
        if ((i2 % 2 != 0 ? 33 : 60) != 60) {
            try {
                int i3 = 29;
                return l;
            } catch (Throwable e) {
                throw e;
            }
        }
        return l;
    }
}
