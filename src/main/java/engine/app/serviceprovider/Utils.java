package engine.app.serviceprovider;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Toast;

import engine.app.adshandler.AHandler;
import engine.app.listener.OnBannerAdsIdLoaded;

import engine.app.server.v2.Slave;

import java.util.Calendar;

/**
 * The engine's small helpers.
 */
public class Utils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Ads are shown to users who have not bought a plan. */
    public static boolean isAdsEnabled(Context context) {
        return !Slave.hasPurchased(context);
    }

    /**
     * The launch banner: the activity (an OnBannerAdsIdLoaded) hears whether it filled.
     */
    public static void loadBanner(Activity activity, ViewGroup container, boolean firstLaunch) {
        container.addView(AHandler.getInstance().getBannerView(activity, firstLaunch ? "Splash_FirstLaunch" : "Splash",
                (OnBannerAdsIdLoaded) activity));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A number from remote config; -1 when it is missing or not a number.
     */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Today as yyyyMMdd, the form remote config writes start dates in.
     */
    public static long getCurrentDate(Context context) {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) * 10000L + (c.get(Calendar.MONTH) + 1) * 100L + c.get(Calendar.DAY_OF_MONTH);
    }

    /** The system's data usage screen. */
    public void openDataUsage(Context context) {
        openSettings(context, new Intent(Settings.ACTION_DATA_USAGE_SETTINGS));
    }

    /** The system's battery usage screen. */
    public static void openBatteryUsage(Context context) {
        openSettings(context, new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
    }

    /** The system's storage screen. */
    public static void openStorageUsage(Context context) {
        openSettings(context, new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
    }

    private static void openSettings(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
