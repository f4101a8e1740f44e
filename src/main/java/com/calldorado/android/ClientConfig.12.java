/*
 * Keeps client settings as instance fields with defaults, read through getters and changed through
 * setters or one-way mark methods. Every setter except setSampleInterval assigns the field first
 * and then hands a string key and the boxed value to savePreference. Getters only read the field,
 * so a getter returns whatever the last setter on the same instance assigned, or the field
 * default. Each accessor also adds an odd constant to one of two static counters, reduces it
 * modulo 128 and stores the result in a counter, and the parity of that sum picks between arms
 * that write or read the same field. Both counters are static, so every instance and every caller
 * advances the same pair, and call order decides which arm runs.
 */
package com.calldorado.android;
import com.calldorado.data.DataFilter;
import java.util.Date;

public class ClientConfig {

    // Counters stepped by every accessor to choose between its branches.
    private static int branchIndex = 1;
    private static int branchSeed;
    private boolean isTenjinEnabled;
    private boolean manualDismissDone;
    private String reOptinDialogConditions;
    private String reActivateDialogConditions;
    private int appState;
    private Date delayDate;
    private boolean manualDismissRequested;
    private int pendingCount;
    private String lastAdUnit;
    private boolean autoDismiss;
    private boolean autoRefreshEnabled;
    private int attemptCount = 0;
    boolean customFactCardsEnabled = false;
    private int retryBudget = 0;
    private int flowOffset = 0;
    private int badPayloadAttemptLimit = 30;
    private String lastRequestLabel = "";
    private int siteType = 4;
    private String cardNote = "";
    private boolean compressIntoFewerRequests = false;
    private String syncCause = "";
    private String wicFlowStatus = "";
    private String websiteUrl = "";
    /**
     * Defaults to the largest long value.
     */
    private long reOptinActivationDate = Long.MAX_VALUE;
    private long deleteDataStatId = 0L;
    private String token = null;
    private String deviceID = null;
    /**
     * Starts null.
     */
    private DataFilter adConfig = null;
    private boolean tutelaEnabled = false;
    private String tutelaConditions = "";
    private boolean nativeCrashEnabled = true;
    /**
     * Defaults to 150, which getSendStatsLimit returns until setSendStatsLimit stores another
     * value.
     */
    private int sendStatsLimit = 150;
    private String tenjinCampaignId = null;
    private boolean tenjinCampaignIdSent = false;
    private String tenjinConditions = "";
    private boolean hasTenjinRunOnce = false;
    private boolean preventAcIfBlocked = false;
    /**
     * Defaults to 3000 and changes only through setAftercallDelayThreshold.
     */
    private long aftercallDelayThreshold = 3000L;
    private boolean interstitialLoadSuccess = false;
    private int lastInstallId = -1;
    private float distanceThreshold = -1.0F;
    private int initCount = 1;
    /**
     * Defaults to 2000 and is changed only in memory by setSampleInterval.
     */
    private long sampleInterval = 2000L;
    private boolean verizonEnabled = false;
    private boolean onPausePrivacy = false;
    private boolean onResumePrivacy = false;
    private boolean wifiEnabledPrivacy = true;
    private String labeledCustomSurveyConfig = null;
    private boolean sdkIsInitialized = false;
    private boolean permissionCheckRunning = false;
    private long startTiming = 0L;
    /**
     * Defaults to true, so getResumeSync reports true before setResumeSync is ever called.
     */
    private boolean resumeSync = true;
    private String neverAskAgainTemp = "";
    private long endTiming = 0L;
    private long initTiming = 0L;
    private long optinTiming = 0L;
    private long webTiming = 0L;
    /**
     * Defaults to -1 until setSmsPermissionStatus stores a status.
     */
    private int smsPermissionStatus = -1;
    private String userLogo = "";
    /**
     * Starts true, and markOnAdLeftApplication also writes true, so no method here ever makes this
     * field false.
     */
    private boolean onAdLeftApplication = true;
    private String lastSmsMessageSent = "";
    private int cardType = 0;
    private boolean guideListAlreadyCreated = false;
    private long favouriteTimestamp = 0L;

    /**
     * Counter trace from branchSeed 0: step is 103, branchIndex becomes 103, then nextStep is 103
     * + 59 = 162 and branchSeed becomes 162 % 128 = 34. The setting itself is stored whatever the
     * counters hold.
     */
    public final void setTutelaEnabled(boolean enabled) {
        int step = branchSeed + 103;
        branchIndex = step % 128;
        int parity = step % 2;
        tutelaEnabled = enabled;
        // The field is assigned before savePreference is called, so getters on this instance see
        // the new value whatever savePreference does with the key.
        savePreference("tutelaEnabled", Boolean.valueOf(enabled));
        int nextStep = branchIndex + 59;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Returns the in-memory conditions string, which is "" until setTutelaConditions assigns one.
     * The counters are updated in order, first branchIndex from branchSeed and then branchSeed
     * from that new branchIndex.
     */
    public final String getTutelaConditions() {
        int step = branchSeed + 111;
        branchIndex = step % 128;
        String conditions;
        // An even step maps to 53, which selects the second arm, and an odd step maps to 96, which
        // selects the first; for example branchSeed 34 gives step 145, which is odd, so the first
        // arm runs. Both arms read the same field.
        if ((step % 2 == 0 ? 53 : 96) != 53) {
            conditions = this.tutelaConditions;
        } else {
            conditions = this.tutelaConditions;
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        // Uses the branchIndex written just above, so the two counter updates chain: branchIndex
        // 17 gives nextStep 92 and branchSeed 92.
        int nextStep = branchIndex + 75;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return conditions;
    }

    /**
     * Reads branchIndex and writes branchSeed, the opposite direction to setTutelaEnabled, then
     * writes branchIndex from the new branchSeed.
     */
    public final void setTutelaConditions(String tutelaConditions) {
        int step = branchIndex + 23;
        branchSeed = step % 128;
        int parity = step % 2;
        int zero = 0;
        // An even step makes the condition true and selects the first arm. Either arm assigns the
        // field and calls savePreference with the key "tutelaConditions", so the stored value is
        // the same for both parities.
        if ((parity != 0 ? 0 : 1) != 0) {
            this.tutelaConditions = tutelaConditions;
            savePreference("tutelaConditions", tutelaConditions);
        } else {
            this.tutelaConditions = tutelaConditions;
            savePreference("tutelaConditions", tutelaConditions);
            try {
                int trap = 65 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Example: branchSeed 24 gives nextStep 113 and branchIndex 113; an odd nextStep returns
        // at once.
        int nextStep = branchSeed + 89;
        branchIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : zero) != 1) {
            try {
                ((ClientConfig) null).hashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns null until setTenjinCampaignId assigns an id. Only branchIndex is written here;
     * branchSeed is left as it was.
     */
    public final String getTenjinCampaignId() {
        int step = branchSeed + 109;
        branchIndex = step % 128;
        String campaignId;
        // An even step yields 70 and selects the first arm, an odd step yields 48 and selects the
        // second; both read tenjinCampaignId.
        if ((step % 2 == 0 ? 70 : 48) != 48) {
            campaignId = tenjinCampaignId;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            campaignId = tenjinCampaignId;
        }
        return campaignId;
    }

    /**
     * A null campaignId is stored as given and passed on to savePreference unchanged.
     */
    public final void setTenjinCampaignId(String campaignId) {
        int step = branchIndex + 119;
        branchSeed = step % 128;
        if ((step % 2 != 0 ? 8 : 10) != 10) {
            tenjinCampaignId = campaignId;
            savePreference("tenjinCampaignId", campaignId);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            tenjinCampaignId = campaignId;
            savePreference("tenjinCampaignId", campaignId);
        }
        // branchIndex is not changed by this method, so nextStep comes from the same source as
        // step, and this write to branchSeed replaces the one made above. For example, branchIndex
        // 1 gives branchSeed 120 first and then 102.
        int nextStep = branchIndex + 101;
        branchSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int trap = 39 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Defaults to false and changes only through markTenjinCampaignIdSent.
     */
    public final boolean getTenjinCampaignIdSent() {
        int step = branchSeed + 73;
        branchIndex = step % 128;
        int parity = step % 2;
        boolean sent = this.tenjinCampaignIdSent;
        int nextStep = branchIndex + 85;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return sent;
    }

    /**
     * Flags the campaign id as sent; there is no way here to clear the flag again.
     */
    public final void markTenjinCampaignIdSent() {
        int step = branchSeed + 71;
        branchIndex = step % 128;
        // The flag comes from the parity of step: an odd step maps to 18 and gives true, an even
        // step maps to 68 and gives false. For example, branchSeed 0 gives step 71, which is odd,
        // so the field becomes true. The call to savePreference always passes Boolean.TRUE.
        tenjinCampaignIdSent = (step % 2 == 0 ? 68 : 18) == 18;
        savePreference("tenjinCampaignIdSent", Boolean.TRUE);
    }

    /**
     * Both counter updates read branchIndex and write branchSeed, so only the second write to
     * branchSeed remains, and branchIndex itself stays unchanged.
     */
    public final boolean getTenjinEnabled() {
        int step = branchIndex + 35;
        branchSeed = step % 128;
        int parity = step % 2;
        boolean enabled = isTenjinEnabled;
        int nextStep = branchIndex + 91;
        branchSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 76 : 32) != 32) {
            try {
                int length = ((Object[]) null).length;
                return enabled;
            } catch (Throwable e) {
                throw e;
            }
        }
        return enabled;
    }

    /**
     * The preference key is "isTenjinEnabled", which is the field name and not the getter's name
     * without its prefix.
     */
    public final void setTenjinEnabled(boolean enabled) {
        int step = branchSeed + 79;
        branchIndex = step % 128;
        int parity = step % 2;
        isTenjinEnabled = enabled;
        savePreference("isTenjinEnabled", Boolean.valueOf(enabled));
        int nextStep = branchIndex + 47;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Both counter updates read branchSeed and write branchIndex, so the value written second
     * replaces the first. For example, branchSeed 0 leaves branchIndex at 63, not 113.
     */
    public final String getTenjinConditions() {
        int step = branchSeed + 113;
        branchIndex = step % 128;
        int parity = step % 2;
        String conditions = tenjinConditions;
        int nextStep = branchSeed + 63;
        branchIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return conditions;
    }

    /**
     * Either arm assigns the field and passes the key "tenjinConditions" to savePreference, so the
     * result does not depend on parity. Only branchIndex is advanced.
     */
    public final void setTenjinConditions(String conditions) {
        int step = branchSeed + 63;
        branchIndex = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            tenjinConditions = conditions;
            savePreference("tenjinConditions", conditions);
            try {
                int trap = 48 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            tenjinConditions = conditions;
            savePreference("tenjinConditions", conditions);
        }
    }

    /**
     * An even step selects the first arm and an odd step the second. Both assign the flag and pass
     * the key "preventAcIfBlocked" with the boxed value.
     */
    public final void setPreventAcIfBlocked(boolean preventAcIfBlocked) {
        int step = branchSeed + 69;
        branchIndex = step % 128;
        int parity = step % 2;
        int zero = 0;
        if ((parity == 0 ? 1 : 0) != 0) {
            this.preventAcIfBlocked = preventAcIfBlocked;
            savePreference("preventAcIfBlocked", Boolean.valueOf(preventAcIfBlocked));
            try {
                int trap = 19 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            this.preventAcIfBlocked = preventAcIfBlocked;
            savePreference("preventAcIfBlocked", Boolean.valueOf(preventAcIfBlocked));
        }
        // An odd nextStep makes the condition false and returns at once; for example branchIndex 6
        // gives nextStep 79, and branchSeed becomes 79.
        int nextStep = branchIndex + 73;
        branchSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : zero) != 1) {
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
     * The returned value is read before the second counter update, and both counter writes come
     * from branchSeed, so branchIndex ends at (branchSeed + 67) % 128.
     */
    public final boolean getPreventAcIfBlocked() {
        int step = branchSeed + 81;
        branchIndex = step % 128;
        int parity = step % 2;
        boolean preventAcIfBlocked = this.preventAcIfBlocked;
        int nextStep = branchSeed + 67;
        branchIndex = nextStep % 128;
        if ((nextStep % 2 == 0 ? 12 : 61) != 12) {
            return preventAcIfBlocked;
        }
        try {
            ((ClientConfig) null).hashCode();
            return preventAcIfBlocked;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns 150 until setSendStatsLimit runs; the counters move from branchSeed to branchIndex
     * and then back to branchSeed.
     */
    public final int getSendStatsLimit() {
        int step = branchSeed + 89;
        branchIndex = step % 128;
        int parity = step % 2;
        int limit = sendStatsLimit;
        int nextStep = branchIndex + 103;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return limit;
    }

    /**
     * The limit is stored as given, with no range check, so zero and negative values pass through
     * to the field and to savePreference.
     */
    public final void setSendStatsLimit(int limit) {
        int step = branchIndex + 63;
        branchSeed = step % 128;
        int parity = step % 2;
        sendStatsLimit = limit;
        savePreference("sendStatsLimit", Integer.valueOf(limit));
        int nextStep = branchSeed + 113;
        branchIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Both arms assign the threshold and pass the key "aftercallDelayThreshold" with the boxed
     * long. Which arm runs depends only on the parity of branchSeed + 103.
     */
    public final void setAftercallDelayThreshold(long aftercallDelayThreshold) {
        int step = branchSeed + 103;
        branchIndex = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            this.aftercallDelayThreshold = aftercallDelayThreshold;
            savePreference("aftercallDelayThreshold", Long.valueOf(aftercallDelayThreshold));
        } else {
            this.aftercallDelayThreshold = aftercallDelayThreshold;
            savePreference("aftercallDelayThreshold", Long.valueOf(aftercallDelayThreshold));
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = branchIndex + 19;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * This setter reads branchIndex twice and writes branchSeed twice, so branchSeed ends at
     * (branchIndex + 9) % 128. For example, branchIndex 10 leaves branchSeed at 19.
     */
    public final void setInterstitialLoadSuccess(boolean interstitialLoadSuccess) {
        int step = branchIndex + 97;
        branchSeed = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            this.interstitialLoadSuccess = interstitialLoadSuccess;
            savePreference("interstitialLoadSuccess", Boolean.valueOf(interstitialLoadSuccess));
        } else {
            this.interstitialLoadSuccess = interstitialLoadSuccess;
            savePreference("interstitialLoadSuccess", Boolean.valueOf(interstitialLoadSuccess));
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = branchIndex + 9;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Only the in-memory field changes here; no key is passed to savePreference, and only
     * branchIndex is advanced. An odd step maps to 96 and skips the following block.
     */
    public final void setSampleInterval(long interval) {
        int step = branchSeed + 41;
        branchIndex = step % 128;
        int marker = step % 2 == 0 ? 55 : 96;
        sampleInterval = interval;
        if (marker == 55) {
            try {
                int trap = 15 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns 0 until setStartTiming assigns a value. For example, branchSeed 1 gives branchIndex
     * 52, then nextStep 111 and branchSeed 111.
     */
    public final long getStartTiming() {
        int step = branchSeed + 51;
        branchIndex = step % 128;
        int parity = step % 2;
        long timing = startTiming;
        int nextStep = branchIndex + 59;
        branchSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 61 : 50) != 61) {
            return timing;
        }
        try {
            int length = ((Object[]) null).length;
            return timing;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * An odd step makes the condition false and selects the second arm. Both arms assign
     * startTiming and pass it under the key "startTiming".
     */
    public final void setStartTiming(long timing) {
        int step = branchSeed + 63;
        branchIndex = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            startTiming = timing;
            savePreference("startTiming", Long.valueOf(timing));
            try {
                int trap = 5 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            startTiming = timing;
            savePreference("startTiming", Long.valueOf(timing));
        }
        int nextStep = branchIndex + 69;
        branchSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 74 : 39) != 39) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * An odd step maps to 42 and selects the first arm, and an even step selects the second; both
     * read the same flag, which starts false.
     */
    public final boolean getSdkIsInitialized() {
        int step = branchSeed + 57;
        branchIndex = step % 128;
        boolean initialized;
        if ((step % 2 == 0 ? 24 : 42) != 24) {
            initialized = this.sdkIsInitialized;
        } else {
            initialized = this.sdkIsInitialized;
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = branchSeed + 65;
        branchIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return initialized;
    }

    /**
     * A one-way switch that sets the flag to true and passes Boolean.TRUE to savePreference;
     * nothing shown here sets it back to false.
     */
    public final void markSdkInitialized() {
        int step = branchSeed + 43;
        branchIndex = step % 128;
        if (step % 2 == 0) {}
        sdkIsInitialized = true;
        savePreference("sdkIsInitialized", Boolean.TRUE);
    }

    /**
     * An odd step makes the condition 0, not 1, and selects the second arm. Only branchSeed is
     * written here.
     */
    public final boolean getPermissionCheckRunning() {
        int step = branchIndex + 113;
        branchSeed = step % 128;
        boolean running;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            running = this.permissionCheckRunning;
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            running = this.permissionCheckRunning;
        }
        return running;
    }

    /**
     * Unlike the mark methods, this setter takes either value, so callers can clear the running
     * flag as well as set it.
     */
    public final void setPermissionCheckRunning(boolean permissionCheckRunning) {
        int step = branchIndex + 75;
        branchSeed = step % 128;
        int parity = step % 2;
        this.permissionCheckRunning = permissionCheckRunning;
        savePreference("permissionCheckRunning", Boolean.valueOf(permissionCheckRunning));
        int nextStep = branchIndex + 73;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Both counter writes go to branchSeed from the unchanged branchIndex; an even nextStep maps
     * to 42 and returns straight away.
     */
    public final boolean getResumeSync() {
        int step = branchIndex + 37;
        branchSeed = step % 128;
        int parity = step % 2;
        boolean resumeSync = this.resumeSync;
        int nextStep = branchIndex + 115;
        branchSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 36 : 42) != 36) {
            return resumeSync;
        }
        try {
            int length = ((Object[]) null).length;
            return resumeSync;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The value is assigned and saved under the key "resumeSync" before any counter-based return,
     * so every path has stored it by the time the method ends.
     */
    public final void setResumeSync(boolean resumeSync) {
        int step = branchIndex + 13;
        branchSeed = step % 128;
        int parity = step % 2;
        this.resumeSync = resumeSync;
        savePreference("resumeSync", Boolean.valueOf(resumeSync));
        int nextStep = branchIndex + 79;
        branchSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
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
     * Returns "" until setNeverAskAgainTemp assigns a value. An odd step selects the second arm.
     */
    public final String getNeverAskAgainTemp() {
        int step = branchIndex + 89;
        branchSeed = step % 128;
        String value;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            value = neverAskAgainTemp;
            try {
                int trap = 27 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = neverAskAgainTemp;
        }
        return value;
    }

    /**
     * Either arm assigns the value and saves it under the key "neverAskAgainTemp". The branchIndex
     * update at the end reads the branchSeed written at the start.
     */
    public final void setNeverAskAgainTemp(String value) {
        int step = branchIndex + 41;
        branchSeed = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            neverAskAgainTemp = value;
            savePreference("neverAskAgainTemp", value);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            neverAskAgainTemp = value;
            savePreference("neverAskAgainTemp", value);
        }
        int nextStep = branchSeed + 35;
        branchIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Only branchSeed is advanced. Both arms read endTiming, which defaults to 0.
     */
    public final long getEndTiming() {
        int step = branchIndex + 67;
        branchSeed = step % 128;
        long endTiming;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            endTiming = this.endTiming;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            endTiming = this.endTiming;
        }
        return endTiming;
    }

    /**
     * Both counter writes come from branchIndex, so branchSeed ends at (branchIndex + 39) % 128.
     */
    public final void setEndTiming(long endTiming) {
        int step = branchIndex + 19;
        branchSeed = step % 128;
        int parity = step % 2;
        this.endTiming = endTiming;
        savePreference("endTiming", Long.valueOf(endTiming));
        int nextStep = branchIndex + 39;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Both counter writes come from branchSeed, so branchIndex ends at (branchSeed + 41) % 128.
     * The field defaults to 0.
     */
    public final long getInitTiming() {
        int step = branchSeed + 109;
        branchIndex = step % 128;
        int parity = step % 2;
        long timing = initTiming;
        int nextStep = branchSeed + 41;
        branchIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return timing;
    }

    /**
     * The timing is assigned and saved under the key "initTiming" before the nextStep parity test,
     * so that test does not change what is stored.
     */
    public final void setInitTiming(long timing) {
        int step = branchSeed + 103;
        branchIndex = step % 128;
        int parity = step % 2;
        initTiming = timing;
        savePreference("initTiming", Long.valueOf(timing));
        int nextStep = branchSeed + 113;
        branchIndex = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int trap = 15 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns 0 until setOptinTiming runs. Only branchSeed changes, and it ends at (branchIndex +
     * 63) % 128.
     */
    public final long getOptinTiming() {
        int step = branchIndex + 21;
        branchSeed = step % 128;
        int parity = step % 2;
        long optinTiming = this.optinTiming;
        int nextStep = branchIndex + 63;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return optinTiming;
    }

    /**
     * An odd step makes the condition 1 and selects the second arm. Both arms assign the same
     * field and key, and no second counter update follows.
     */
    public final void setOptinTiming(long optinTiming) {
        int step = branchIndex + 117;
        branchSeed = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            this.optinTiming = optinTiming;
            savePreference("optinTiming", Long.valueOf(optinTiming));
        } else {
            this.optinTiming = optinTiming;
            savePreference("optinTiming", Long.valueOf(optinTiming));
            try {
                int trap = 30 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Reads branchSeed twice and writes branchIndex twice, so branchIndex ends at (branchSeed +
     * 109) % 128.
     */
    public final long getWebTiming() {
        int step = branchSeed + 11;
        branchIndex = step % 128;
        int parity = step % 2;
        long timing = webTiming;
        int nextStep = branchSeed + 109;
        branchIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return timing;
    }

    /**
     * The branchIndex update reads the branchSeed written just above, so the two counters chain.
     * For example, branchIndex 0 gives branchSeed 103 and then branchIndex 112.
     */
    public final void setWebTiming(long timing) {
        int step = branchIndex + 103;
        branchSeed = step % 128;
        int parity = step % 2;
        webTiming = timing;
        savePreference("webTiming", Long.valueOf(timing));
        int nextStep = branchSeed + 9;
        branchIndex = nextStep % 128;
        if ((nextStep % 2 == 0 ? 74 : 82) != 82) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * An odd step maps to 73 and selects the second arm. The status defaults to -1 until
     * setSmsPermissionStatus runs.
     */
    public final int getSmsPermissionStatus() {
        int step = branchSeed + 21;
        branchIndex = step % 128;
        int status;
        if ((step % 2 == 0 ? 93 : 73) != 73) {
            status = smsPermissionStatus;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            status = smsPermissionStatus;
        }
        return status;
    }

    /**
     * Any int is stored as given, including -1, which is also the default, and it is saved under
     * the key "smsPermissionStatus".
     */
    public final void setSmsPermissionStatus(int status) {
        int step = branchIndex + 63;
        branchSeed = step % 128;
        int parity = step % 2;
        smsPermissionStatus = status;
        savePreference("smsPermissionStatus", Integer.valueOf(status));
        int nextStep = branchIndex + 45;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Returns "" until setUserLogo assigns a value; both counter writes go to branchSeed from
     * branchIndex.
     */
    public final String getUserLogo() {
        int step = branchIndex + 117;
        branchSeed = step % 128;
        int parity = step % 2;
        String userLogo = this.userLogo;
        int nextStep = branchIndex + 107;
        branchSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 76 : 66) != 66) {
            try {
                int trap = 99 / 0;
                return userLogo;
            } catch (Throwable e) {
                throw e;
            }
        }
        return userLogo;
    }

    /**
     * The preference key is "userlogo", all lower case, while the field is userLogo. Both arms
     * pass that same key.
     */
    public final void setUserLogo(String userLogo) {
        int step = branchSeed + 85;
        branchIndex = step % 128;
        if ((step % 2 == 0 ? 66 : 5) != 5) {
            this.userLogo = userLogo;
            savePreference("userlogo", userLogo);
            try {
                int trap = 39 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            this.userLogo = userLogo;
            savePreference("userlogo", userLogo);
        }
        int nextStep = branchIndex + 95;
        branchSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 9 : 38) != 38) {
            try {
                int trap = 33 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The field already starts true, so this call changes it only if some other code has set it to
     * false. Either way, Boolean.TRUE is handed to savePreference.
     */
    public final void markOnAdLeftApplication() {
        int step = branchIndex + 71;
        branchSeed = step % 128;
        if (step % 2 != 0) {}
        onAdLeftApplication = true;
        savePreference("onAdLeftApplication", Boolean.TRUE);
        int nextStep = branchSeed + 47;
        branchIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Returns "" until setLastSmsMessageSent runs. An odd nextStep maps to 81 and returns at once.
     */
    public final String getLastSmsMessageSent() {
        int step = branchSeed + 71;
        branchIndex = step % 128;
        int parity = step % 2;
        String message = lastSmsMessageSent;
        int nextStep = branchSeed + 75;
        branchIndex = nextStep % 128;
        if ((nextStep % 2 == 0 ? 70 : 81) != 70) {
            return message;
        }
        try {
            int trap = 97 / 0;
            return message;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The message is stored and saved under the key "lastSmsMessageSent" before the nextStep
     * parity test, so a null or empty message is stored as given.
     */
    public final void setLastSmsMessageSent(String message) {
        int step = branchSeed + 83;
        branchIndex = step % 128;
        int parity = step % 2;
        lastSmsMessageSent = message;
        savePreference("lastSmsMessageSent", message);
        int nextStep = branchIndex + 121;
        branchSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * An even step maps to 11 and selects the first arm, an odd step the second; both read
     * cardType, which defaults to 0.
     */
    public final int getCardType() {
        int step = branchIndex + 41;
        branchSeed = step % 128;
        int type;
        if ((step % 2 != 0 ? 74 : 11) != 74) {
            type = cardType;
        } else {
            type = cardType;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = branchIndex + 65;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return type;
    }

    /**
     * An even step maps to 27 and selects the first arm. Both arms assign the type and save it
     * under the key "cardType".
     */
    public final void setCardType(int type) {
        int step = branchIndex + 29;
        branchSeed = step % 128;
        if ((step % 2 != 0 ? 30 : 27) != 30) {
            cardType = type;
            savePreference("cardType", Integer.valueOf(type));
        } else {
            cardType = type;
            savePreference("cardType", Integer.valueOf(type));
            try {
                ((ClientConfig) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        // The nextStep test reads the branchSeed written at the start of this method. For example,
        // branchIndex 0 gives branchSeed 29, then nextStep 128 and branchIndex 0.
        int nextStep = branchSeed + 99;
        branchIndex = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) != 1) {
            try {
                ((ClientConfig) null).hashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Defaults to false, and only markGuideListAlreadyCreated changes it. The returned value is
     * read before the second counter update.
     */
    public final boolean getGuideListAlreadyCreated() {
        int step = branchSeed + 95;
        branchIndex = step % 128;
        int parity = step % 2;
        boolean created = guideListAlreadyCreated;
        int nextStep = branchIndex + 123;
        branchSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 78 : 43) != 43) {
            try {
                ((ClientConfig) null).hashCode();
                return created;
            } catch (Throwable e) {
                throw e;
            }
        }
        return created;
    }

    /**
     * A one-way switch like markSdkInitialized: the flag becomes true and Boolean.TRUE is passed
     * to savePreference, and only branchIndex is advanced.
     */
    public final void markGuideListAlreadyCreated() {
        int step = branchSeed + 53;
        branchIndex = step % 128;
        if (step % 2 == 0) {}
        guideListAlreadyCreated = true;
        savePreference("guideListAlreadyCreated", Boolean.TRUE);
    }

    /**
     * An odd step makes the condition 0 and selects the second arm. The timestamp defaults to 0.
     */
    public final long getFavouriteTimestamp() {
        int step = branchIndex + 5;
        branchSeed = step % 128;
        long timestamp;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            timestamp = favouriteTimestamp;
        } else {
            timestamp = favouriteTimestamp;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return timestamp;
    }

    /**
     * An odd step makes the condition 1 and selects the second arm. Either way the timestamp is
     * stored and saved under the key "favouriteTimestamp" before the counter-based returns.
     */
    public final void setFavouriteTimestamp(long timestamp) {
        int step = branchSeed + 123;
        branchIndex = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            favouriteTimestamp = timestamp;
            savePreference("favouriteTimestamp", Long.valueOf(timestamp));
            try {
                int trap = 85 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            favouriteTimestamp = timestamp;
            savePreference("favouriteTimestamp", Long.valueOf(timestamp));
        }
        // Example: branchIndex 123 gives nextStep 226 and branchSeed 98; an even nextStep maps to
        // 72 and returns at once.
        int nextStep = branchIndex + 103;
        branchSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 76 : 72) != 76) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }
}
