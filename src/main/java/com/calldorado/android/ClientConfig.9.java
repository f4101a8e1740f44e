/*
 * Holds a client configuration record as plain instance fields with defaults, and exposes getter
 * and setter pairs over them. Each setter assigns the in-memory field and then hands the same
 * value to savePreference under a fixed string key, so the field and its stored copy change
 * together. Getters return the in-memory field and never read the stored copy back. Each accessor
 * also reassigns one or both of the static counters modulo 128, so calling any method on any
 * instance changes state shared by all instances. Some values have only a getter here, and some
 * have only a setter.
 */
package com.calldorado.android;

import com.calldorado.android.inapp.cdo.communication.HostAppDataConfig;
import com.calldorado.android.ui.CardList;
import consent.ConsentHelper;

public class ClientConfig {
    // Counters that drive the branch checks in the accessors below.
    private static int branchCounter = 1;
    /**
     * Both counters are static, so every instance shares and overwrites them, and after the first
     * update each holds a value from 0 to 127 because of the modulo 128.
     */
    private static int branchIndex = 0;
    private HostAppDataConfig hostAppConfig;
    private HostAppDataConfig storedHostAppConfig;
    boolean changed = false;
    private int communicationRetryCount = 5;
    private boolean adsEnabled = false;
    private boolean inline = false;
    private boolean statsEnabled = true;
    private String statsUrl = "https://stats.example/r/Report.ashx";
    private boolean newXmlLoaded = false;
    private CardList.Card cardList;
    private boolean contactImage;
    private String skuId;
    private String distributionPartnerId;
    /**
     * Starts as an empty string, unlike storeId, distributionPartnerId and the other identifier
     * fields, which start null.
     */
    private String accountId = "";
    private String storeId;
    private String customStatusBarColor;
    private String customTopBarColor;
    private String externalAdUnitId;
    private boolean hasShare;
    private String customSettingsIconColor;
    private String customTopbarAppNameText;
    private String customAppNameColor;
    /**
     * This field and the four condition strings after it start empty, so their getters return an
     * empty string, not null, until a setter runs.
     */
    private String syncTrigger = "";
    private String reOptinDialogConditions = "";
    private String reOptinNotificationConditions = "";
    private String reActivateDialogConditions = "";
    private String reActivateNotificationConditions = "";
    /**
     * Long.MAX_VALUE is the default, so getReOptinActivationDate returns it until
     * setReOptinActivationDate stores a real value.
     */
    private long reOptinActivationDate = Long.MAX_VALUE;
    private boolean reOptinEnable = false;
    /**
     * Starts true and is only ever cleared, by markFirstTimeWicDone; no method in this class sets
     * it back to true.
     */
    private boolean firstTimeWic = true;
    private boolean p3Enabled = false;
    private boolean tutelaEnabled = false;
    private boolean isBlockHomeEnabled = false;
    private boolean isBlockBackEnabled = false;
    private int startAnimationCounter;
    private int tooltipCounter;
    private int currentTooltipCount;
    private String googlePlayReferral;
    private boolean googlePlayReferralSent = false;

    private boolean reviewDialog = false;

    private String aftercallScrollType;

    private int dummyReturnCode;
    private final Object configLock = new Object();
    private String useLanguage;
    private String acceptedConditions = "";
    private String p3Conditions = "";
    private String tutelaConditions = "";
    private boolean debugConfig;
    private boolean wsfEnabled;
    private String wicType = "";

    private boolean wicMinimized = false;
    private ConsentHelper consentState;

    /**
     * Both referrer values start at zero; only the timestamp has a getter in this class.
     */
    private long apiReferrerTimestamp = 0;
    private long apiReferrerDelay = 0;

    private boolean isBlockingActivated = false;
    /**
     * Starts null and is what getLastSyncError returns; no method in this class assigns it.
     */
    private String hostAppBlockActivity = null;
    private boolean isCallLogShownSent = false;
    private boolean isCallScreeningBlockingActivated = false;

    /**
     * Returns the field as it is, which is null until setStoreId runs. Counter trace with the
     * initial values: branchCounter 1 gives branchIndex (1 + 111) % 128 = 112, then branchCounter
     * becomes (112 + 87) % 128 = 71.
     */
    public final String getStoreId() {
        branchIndex = (branchCounter + 111) % 128;
        String str = this.storeId;
        branchCounter = (branchIndex + 87) % 128;
        return str;
    }

    /**
     * The field is assigned before savePreference is called, so it already holds the new value
     * during that call. A null argument reaches both unchanged. Continuing the trace,
     * branchCounter 71 gives branchIndex (71 + 19) % 128 = 90, then branchCounter (90 + 99) % 128
     * = 61.
     */
    public final void setStoreId(String str) {
        branchIndex = (branchCounter + 19) % 128;
        this.storeId = str;
        savePreference("storeId", str);
        branchCounter = (branchIndex + 99) % 128;
    }

    /**
     * Returns the in-memory wsfEnabled flag, which defaults to false because the field has no
     * initializer.
     */
    public final boolean getWsfEnabled() {
        branchIndex = (branchCounter + 15) % 128;
        boolean z = this.wsfEnabled;
        branchIndex = (branchCounter + 61) % 128;
        if (branchIndex % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return z;
    }

    /**
     * The persisted key is "wsf", not the field name, so anything reading the stored value must
     * use that shorter key. The boolean is boxed with Boolean.valueOf before it is passed on.
     */
    public final void setWsfEnabled(boolean z) {
        branchCounter = (branchIndex + 37) % 128;
        if (branchCounter % 2 != 0) {
            this.wsfEnabled = z;
            savePreference("wsf", Boolean.valueOf(z));
        } else {
            this.wsfEnabled = z;
            savePreference("wsf", Boolean.valueOf(z));
            int i = 95 / 0;
        }
    }

    /**
     * Returns the trigger string, which is empty until setSyncTrigger assigns another value.
     */
    public final String getSyncTrigger() {
        branchIndex = (branchCounter + 27) % 128;
        String str = this.syncTrigger;
        branchCounter = (branchIndex + 103) % 128;
        return str;
    }

    /**
     * Both branches assign the field and persist it under "syncTrigger"; the branch is chosen by
     * the parity of branchIndex after adding 57.
     */
    public final void setSyncTrigger(String str) {
        branchIndex = (branchCounter + 57) % 128;
        if (branchIndex % 2 != 0) {
            this.syncTrigger = str;
            savePreference("syncTrigger", str);
            ((ClientConfig) null).hashCode();
        } else {
            this.syncTrigger = str;
            savePreference("syncTrigger", str);
        }
    }

    /**
     * Returns the re-opt-in flag, false by default.
     */
    public final boolean getReOptinEnable() {
        boolean z;
        branchCounter = (branchIndex + 51) % 128;
        if (branchCounter % 2 == 0) {
            z = this.reOptinEnable;
            ((ClientConfig) null).hashCode();
        } else {
            z = this.reOptinEnable;
        }
        return z;
    }

    /**
     * Persists the flag under "reOptinEnable" after assigning the field. The branch choice depends
     * on branchCounter parity, and branchIndex is then recomputed from the new branchCounter.
     */
    public final void setReOptinEnable(boolean z) {
        branchCounter = (branchIndex + 71) % 128;
        if (branchCounter % 2 == 0) {
            this.reOptinEnable = z;
            savePreference("reOptinEnable", Boolean.valueOf(z));
            int i = 70 / 0;
        } else {
            this.reOptinEnable = z;
            savePreference("reOptinEnable", Boolean.valueOf(z));
        }
        branchIndex = (branchCounter + 91) % 128;
        if (branchIndex % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the dialog condition string; the parity of branchCounter after adding 21 decides
     * which branch runs.
     */
    public final String getReOptinDialogConditions() {
        String str;
        branchCounter = (branchIndex + 21) % 128;
        if (branchCounter % 2 != 0) {
            str = this.reOptinDialogConditions;
        } else {
            str = this.reOptinDialogConditions;
            int length = ((Object[]) null).length;
        }
        return str;
    }

    /**
     * The field and the "reOptinDialogConditions" key receive the same string in either branch.
     */
    public final void setReOptinDialogConditions(String str) {
        branchCounter = (branchIndex + 11) % 128;
        if (branchCounter % 2 != 0) {
            this.reOptinDialogConditions = str;
            savePreference("reOptinDialogConditions", str);
        } else {
            this.reOptinDialogConditions = str;
            savePreference("reOptinDialogConditions", str);
            ((ClientConfig) null).hashCode();
        }
    }

    /**
     * The getter reads the field in both branches and then derives branchCounter from the
     * branchIndex it just set.
     */
    public final String getReOptinNotificationConditions() {
        String str;
        branchIndex = (branchCounter + 61) % 128;
        if (branchIndex % 2 == 0) {
            str = this.reOptinNotificationConditions;
        } else {
            str = this.reOptinNotificationConditions;
            ((ClientConfig) null).hashCode();
        }
        branchCounter = (branchIndex + 1) % 128;
        return str;
    }

    /**
     * branchIndex is written twice from the same branchCounter, (c + 121) then (c + 15), so only
     * the second result survives the call. For c = 1 that leaves branchIndex at 16.
     */
    public final void setReOptinNotificationConditions(String str) {
        branchIndex = (branchCounter + 121) % 128;
        if (branchIndex % 2 == 0) {
            this.reOptinNotificationConditions = str;
            savePreference("reOptinNotificationConditions", str);
        } else {
            this.reOptinNotificationConditions = str;
            savePreference("reOptinNotificationConditions", str);
            ((ClientConfig) null).hashCode();
        }
        branchIndex = (branchCounter + 15) % 128;
    }

    /**
     * branchCounter is computed twice from branchIndex, with +55 and then +91. Each result is
     * tested for parity before the value is returned.
     */
    public final String getReActivateDialogConditions() {
        String str;
        branchCounter = (branchIndex + 55) % 128;
        if (branchCounter % 2 == 0) {
            str = this.reActivateDialogConditions;
            int length = ((Object[]) null).length;
        } else {
            str = this.reActivateDialogConditions;
        }
        branchCounter = (branchIndex + 91) % 128;
        if (branchCounter % 2 != 0) {
            return str;
        }
        int i = 81 / 0;
        return str;
    }

    /**
     * Assigns the field, persists it under "reActivateDialogConditions", and only then updates
     * branchCounter.
     */
    public final void setReActivateDialogConditions(String str) {
        branchIndex = (branchCounter + 125) % 128;
        this.reActivateDialogConditions = str;
        savePreference("reActivateDialogConditions", str);
        branchCounter = (branchIndex + 95) % 128;
        if (branchCounter % 2 == 0) {
            int i = 62 / 0;
        }
    }

    /**
     * Returns the notification condition string, which is empty until its setter runs.
     */
    public final String getReActivateNotificationConditions() {
        branchCounter = (branchIndex + 29) % 128;
        String str = this.reActivateNotificationConditions;
        branchIndex = (branchCounter + 39) % 128;
        if (branchIndex % 2 == 0) {
            return str;
        }
        int length = ((Object[]) null).length;
        return str;
    }

    /**
     * As with the other notification setter, branchIndex is written twice from branchCounter, so
     * its final value is (branchCounter + 87) % 128.
     */
    public final void setReActivateNotificationConditions(String str) {
        branchIndex = (branchCounter + 51) % 128;
        this.reActivateNotificationConditions = str;
        savePreference("reActivateNotificationConditions", str);
        branchIndex = (branchCounter + 87) % 128;
    }

    /**
     * The value returned is Long.MAX_VALUE until a date is stored.
     */
    public final long getReOptinActivationDate() {
        long j;
        branchIndex = (branchCounter + 89) % 128;
        if (branchIndex % 2 != 0) {
            j = this.reOptinActivationDate;
            int length = ((Object[]) null).length;
        } else {
            j = this.reOptinActivationDate;
        }
        branchIndex = (branchCounter + 75) % 128;
        return j;
    }

    /**
     * The long is boxed with Long.valueOf and stored under "reOptinActivationDate". The field name
     * and the key match here.
     */
    public final void setReOptinActivationDate(long j) {
        branchCounter = (branchIndex + 101) % 128;
        this.reOptinActivationDate = j;
        savePreference("reOptinActivationDate", Long.valueOf(j));
        branchCounter = (branchIndex + 95) % 128;
    }

    /**
     * Returns the debug flag, false by default.
     */
    public final boolean getDebugConfig() {
        branchIndex = (branchCounter + 87) % 128;
        boolean z = this.debugConfig;
        branchCounter = (branchIndex + 103) % 128;
        if (branchCounter % 2 == 0) {
            int i = 0 / 0;
        }
        return z;
    }

    /**
     * Stores the flag under "debugConfig" in either parity branch, then recomputes branchCounter
     * as (branchIndex + 97) % 128.
     */
    public final void setDebugConfig(boolean z) {
        branchCounter = (branchIndex + 113) % 128;
        if (branchCounter % 2 == 0) {
            this.debugConfig = z;
            savePreference("debugConfig", Boolean.valueOf(z));
            ((ClientConfig) null).hashCode();
        } else {
            this.debugConfig = z;
            savePreference("debugConfig", Boolean.valueOf(z));
        }
        branchCounter = (branchIndex + 97) % 128;
        if (branchCounter % 2 != 0) {
            return;
        }
        int i = 40 / 0;
    }

    /**
     * Returns whether the floating window is minimized, false by default.
     */
    public final boolean getWicMinimized() {
        boolean z;
        branchCounter = (branchIndex + 101) % 128;
        if (branchCounter % 2 == 0) {
            z = this.wicMinimized;
            ((ClientConfig) null).hashCode();
        } else {
            z = this.wicMinimized;
        }
        branchIndex = (branchCounter + 7) % 128;
        if (branchIndex % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return z;
    }

    /**
     * Persists under "wicMinimized", the same name as the field.
     */
    public final void setWicMinimized(boolean z) {
        branchIndex = (branchCounter + 107) % 128;
        this.wicMinimized = z;
        savePreference("wicMinimized", Boolean.valueOf(z));
        branchCounter = (branchIndex + 61) % 128;
    }

    /**
     * Returns the accepted conditions string, empty by default.
     */
    public final String getAcceptedConditions() {
        String str;
        branchIndex = (branchCounter + 115) % 128;
        if (branchIndex % 2 == 0) {
            str = this.acceptedConditions;
        } else {
            str = this.acceptedConditions;
            int length = ((Object[]) null).length;
        }
        branchCounter = (branchIndex + 79) % 128;
        if (branchCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return str;
    }

    /**
     * Assigns the field and persists it under "acceptedConditions" before any counter check runs.
     */
    public final void setAcceptedConditions(String str) {
        branchCounter = (branchIndex + 113) % 128;
        this.acceptedConditions = str;
        savePreference("acceptedConditions", str);
        branchIndex = (branchCounter + 11) % 128;
        if (branchIndex % 2 != 0) {
            ((ClientConfig) null).hashCode();
        }
    }

    /**
     * Returns the p3 conditions string, empty by default.
     */
    public final String getP3Conditions() {
        branchCounter = (branchIndex + 39) % 128;
        String str = this.p3Conditions;
        branchCounter = (branchIndex + 11) % 128;
        if (branchCounter % 2 == 0) {
            int i = 27 / 0;
        }
        return str;
    }

    /**
     * Both branches persist under "p3Conditions" with the same argument.
     */
    public final void setP3Conditions(String str) {
        branchCounter = (branchIndex + 97) % 128;
        if (branchCounter % 2 == 0) {
            this.p3Conditions = str;
            savePreference("p3Conditions", str);
            int i = 1 / 0;
        } else {
            this.p3Conditions = str;
            savePreference("p3Conditions", str);
        }
    }

    /**
     * Returns the ad unit id, null until setExternalAdUnitId runs.
     */
    public final String getExternalAdUnitId() {
        String str;
        branchCounter = (branchIndex + 101) % 128;
        if (branchCounter % 2 != 0) {
            str = this.externalAdUnitId;
        } else {
            str = this.externalAdUnitId;
            int i = 87 / 0;
        }
        branchCounter = (branchIndex + 19) % 128;
        if (branchCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return str;
    }

    /**
     * The key "externalAdUnitId" matches the field name, and the branch is chosen by branchIndex
     * parity.
     */
    public final void setExternalAdUnitId(String str) {
        branchIndex = (branchCounter + 111) % 128;
        if (branchIndex % 2 != 0) {
            this.externalAdUnitId = str;
            savePreference("externalAdUnitId", str);
            ((ClientConfig) null).hashCode();
        } else {
            this.externalAdUnitId = str;
            savePreference("externalAdUnitId", str);
        }
    }

    /**
     * Returns the in-memory flag only, false by default.
     */
    public final boolean getIsCallLogShownSent() {
        boolean z;
        branchIndex = (branchCounter + 83) % 128;
        if (branchIndex % 2 != 0) {
            z = this.isCallLogShownSent;
            ((ClientConfig) null).hashCode();
        } else {
            z = this.isCallLogShownSent;
        }
        branchCounter = (branchIndex + 17) % 128;
        return z;
    }

    /**
     * Takes no argument and always passes Boolean.TRUE to savePreference under
     * "isCallLogShownSent", whatever the parity branch does to the field.
     */
    public final void markCallLogShownSent() {
        branchIndex = (branchCounter + 23) % 128;
        if (branchIndex % 2 == 0) {
            this.isCallLogShownSent = true;
        } else {
            this.isCallLogShownSent = false;
        }
        savePreference("isCallLogShownSent", Boolean.TRUE);
        branchCounter = (branchIndex + 119) % 128;
    }

    /**
     * Returns the partner id, null until its setter runs.
     */
    public final String getDistributionPartnerId() {
        branchIndex = (branchCounter + 115) % 128;
        String str = this.distributionPartnerId;
        branchCounter = (branchIndex + 119) % 128;
        if (branchCounter % 2 == 0) {
            ((ClientConfig) null).hashCode();
        }
        return str;
    }

    /**
     * Persists under "distributionPartnerId" before branchCounter is recomputed and tested.
     */
    public final void setDistributionPartnerId(String str) {
        branchCounter = (branchIndex + 63) % 128;
        this.distributionPartnerId = str;
        savePreference("distributionPartnerId", str);
        branchCounter = (branchIndex + 57) % 128;
        if (branchCounter % 2 != 0) {
            return;
        }
        ((ClientConfig) null).hashCode();
    }

    /**
     * Returns true for a fresh instance until markFirstTimeWicDone is called on it.
     */
    public final boolean getFirstTimeWic() {
        branchCounter = (branchIndex + 55) % 128;
        boolean z = this.firstTimeWic;
        branchIndex = (branchCounter + 51) % 128;
        if (branchIndex % 2 != 0) {
            ((ClientConfig) null).hashCode();
        }
        return z;
    }

    /**
     * One-way transition: the field becomes false and Boolean.FALSE is stored under
     * "firstTimeWic". Calling it again stores the same value again.
     */
    public final void markFirstTimeWicDone() {
        branchCounter = (branchIndex + 53) % 128;
        this.firstTimeWic = false;
        savePreference("firstTimeWic", Boolean.FALSE);
        branchCounter = (branchIndex + 53) % 128;
    }

    /**
     * The int is boxed with Integer.valueOf and stored under "dummyReturnCode"; this class has no
     * matching getter.
     */
    public final void setDummyReturnCode(int i) {
        branchIndex = (branchCounter + 41) % 128;
        this.dummyReturnCode = i;
        savePreference("dummyReturnCode", Integer.valueOf(i));
        branchCounter = (branchIndex + 115) % 128;
    }

    /**
     * Returns the language code, null until setUseLanguage runs.
     */
    public final String getUseLanguage() {
        String str;
        branchIndex = (branchCounter + 51) % 128;
        if (branchIndex % 2 == 0) {
            str = this.useLanguage;
        } else {
            str = this.useLanguage;
            int i = 64 / 0;
        }
        branchIndex = (branchCounter + 75) % 128;
        return str;
    }

    /**
     * Persists under "useLanguage". branchIndex is written twice from branchCounter, so its final
     * value is (branchCounter + 3) % 128.
     */
    public final void setUseLanguage(String str) {
        branchIndex = (branchCounter + 13) % 128;
        this.useLanguage = str;
        savePreference("useLanguage", str);
        branchIndex = (branchCounter + 3) % 128;
        if (branchIndex % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Despite the method name, the value comes from the customTopbarAppNameText field, which no
     * method in this class assigns.
     */
    public final String getHostPackageName() {
        branchCounter = (branchIndex + 51) % 128;
        String str = this.customTopbarAppNameText;
        branchIndex = (branchCounter + 95) % 128;
        return str;
    }

    /**
     * Returns the referrer timestamp, zero by default.
     */
    public final long getApiReferrerTimestamp() {
        long j;
        branchCounter = (branchIndex + 17) % 128;
        if (branchCounter % 2 == 0) {
            j = this.apiReferrerTimestamp;
            int length = ((Object[]) null).length;
        } else {
            j = this.apiReferrerTimestamp;
        }
        return j;
    }

    /**
     * Boxes the long with Long.valueOf and stores it under "apiReferrerTimestamp" in either
     * branch.
     */
    public final void setApiReferrerTimestamp(long j) {
        branchCounter = (branchIndex + 31) % 128;
        if (branchCounter % 2 == 0) {
            this.apiReferrerTimestamp = j;
            savePreference("apiReferrerTimestamp", Long.valueOf(j));
            int length = ((Object[]) null).length;
        } else {
            this.apiReferrerTimestamp = j;
            savePreference("apiReferrerTimestamp", Long.valueOf(j));
        }
        branchIndex = (branchCounter + 71) % 128;
        if (branchIndex % 2 != 0) {
            ((ClientConfig) null).hashCode();
        }
    }

    /**
     * Stores the delay under "apiReferrerDelay"; this class offers no getter for it.
     */
    public final void setApiReferrerDelay(long j) {
        branchIndex = (branchCounter + 31) % 128;
        if (branchIndex % 2 == 0) {
            this.apiReferrerDelay = j;
            savePreference("apiReferrerDelay", Long.valueOf(j));
        } else {
            this.apiReferrerDelay = j;
            savePreference("apiReferrerDelay", Long.valueOf(j));
            int i = 19 / 0;
        }
        branchCounter = (branchIndex + 55) % 128;
    }

    /**
     * Returns the blocking flag, false by default.
     */
    public final boolean getIsBlockingActivated() {
        boolean z;
        branchIndex = (branchCounter + 69) % 128;
        if (branchIndex % 2 != 0) {
            z = this.isBlockingActivated;
            int i = 81 / 0;
        } else {
            z = this.isBlockingActivated;
        }
        return z;
    }

    /**
     * Persists under "isBlockingActivated" after assigning the field.
     */
    public final void setIsBlockingActivated(boolean z) {
        branchCounter = (branchIndex + 119) % 128;
        this.isBlockingActivated = z;
        savePreference("isBlockingActivated", Boolean.valueOf(z));
        branchCounter = (branchIndex + 51) % 128;
        if (branchCounter % 2 == 0) {
            ((ClientConfig) null).hashCode();
        }
    }

    /**
     * The stored key matches the field name, and branchIndex ends as (branchCounter + 7) % 128.
     */
    public final void setIsCallScreeningBlockingActivated(boolean z) {
        branchIndex = (branchCounter + 67) % 128;
        this.isCallScreeningBlockingActivated = z;
        savePreference("isCallScreeningBlockingActivated", Boolean.valueOf(z));
        branchIndex = (branchCounter + 7) % 128;
    }

    /**
     * Reads the call screening flag, false by default, after updating branchCounter from
     * branchIndex.
     */
    public final boolean getIsCallScreeningBlockingActivated() {
        branchCounter = (branchIndex + 69) % 128;
        boolean z = this.isCallScreeningBlockingActivated;
        branchIndex = (branchCounter + 53) % 128;
        if (branchIndex % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return z;
    }

    /**
     * Despite its name, returns the hostAppBlockActivity field, which starts null.
     */
    public final String getLastSyncError() {
        String str;
        branchCounter = (branchIndex + 117) % 128;
        if (branchCounter % 2 == 0) {
            str = this.hostAppBlockActivity;
            int length = ((Object[]) null).length;
        } else {
            str = this.hostAppBlockActivity;
        }
        return str;
    }

}
