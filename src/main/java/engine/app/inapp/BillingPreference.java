/*
 * Keeps one boolean per plan in the private "billing_prefs" SharedPreferences file, so that
 * BillingListActivitytheme1.setOwned can write a flag and read it straight back into Slave.
 */
package engine.app.inapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The plans bought, kept across launches.
 */
public class BillingPreference {
    private final SharedPreferences preferences;

    public BillingPreference(Context context) {
        preferences = context.getSharedPreferences("billing_prefs", Context.MODE_PRIVATE);
    }

    /**
     * apply() writes to disk in the background but updates the in-memory value at once, so an is*
     * call made right after it already sees the new value.
     */
    private void set(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A key that was never written reads as false, so a fresh install owns no plan.
     */
    public boolean isWeekly() {
        return preferences.getBoolean("weekly", false);
    }

    public void setWeekly(boolean value) {
        set("weekly", value);
    }

    public boolean isMonthly() {
        return preferences.getBoolean("monthly", false);
    }

    public void setMonthly(boolean value) {
        set("monthly", value);
    }

    public boolean isQuarterly() {
        return preferences.getBoolean("quarterly", false);
    }

    public void setQuarterly(boolean value) {
        set("quarterly", value);
    }

    /**
     * The half-yearly flag is stored under "half_yearly", not under the plan type "halfYear".
     */
    public boolean isHalfYearly() {
        return preferences.getBoolean("half_yearly", false);
    }

    public void setHalfYearly(boolean value) {
        set("half_yearly", value);
    }

    public boolean isYearly() {
        return preferences.getBoolean("yearly", false);
    }

    public void setYearly(boolean value) {
        set("yearly", value);
    }

    public boolean isPro() {
        return preferences.getBoolean("pro", false);
    }

    public void setPro(boolean value) {
        set("pro", value);
    }
}
