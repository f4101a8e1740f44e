/*
 * Stand-in for the Calldorado SDK (not served by any registry): only the members the app calls.
 * The accepted conditions are what the app itself stores through acceptConditions (none at first);
 * the overlay check asks the system, as the SDK does. A manual search has no search server to reach:
 * it is never sent and the listener hears that it failed, on the main looper.
 */
package com.calldorado;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.calldorado.search.manual_search.CDOPhoneNumber;
import com.calldorado.search.manual_search.CDOSearchProcessListener;

import java.util.HashMap;
import java.util.Map;

public final class Calldorado {
    public static final String TAG = "Calldorado";

    public enum Condition { EULA, PRIVACY_POLICY }

    private Calldorado() {
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE);
    }

    public static Map<Condition, Boolean> getAcceptedConditions(Context context) {
        Map<Condition, Boolean> conditions = new HashMap<>();
        for (Condition condition : Condition.values()) {
            conditions.put(condition, store(context).getBoolean(condition.name(), false));
        }
        return conditions;
    }

    public static void acceptConditions(Context context, Map<Condition, Boolean> conditions) {
        SharedPreferences.Editor editor = store(context).edit();
        for (Map.Entry<Condition, Boolean> entry : conditions.entrySet()) {
            editor.putBoolean(entry.getKey().name(), entry.getValue());
        }
        editor.apply();
    }

    /** Whether the app may draw over other apps, which the SDK's call screen needs. */
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Manual caller-ID search of one number. */
    public static void search(Context context, CDOPhoneNumber phoneNumber, CDOSearchProcessListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSearchFailed("No search server for " + phoneNumber.getNumber()));
    }
}
