package engine.app.serviceprovider;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import engine.app.R;
import engine.app.adshandler.AHandler;
import engine.app.listener.OnBannerAdsIdLoaded;
import engine.app.rest.rest_utils.RestUtils;
import engine.app.server.v2.Slave;
import engine.app.server.v2.SlavePrefs;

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

    /**
     * The menu's premium row and more-apps row: premium reads as owned for a paid user; more apps
     * shows only when remote config gives its link.
     */
    public void setupMenuView(Activity activity, TextView premiumText, ImageView premiumIcon, LinearLayout moreApps) {
        boolean paid = Slave.hasPurchased(activity);
        premiumText.setText(paid ? R.string.menu_premium_owned : R.string.menu_go_premium);
        premiumIcon.setVisibility(paid ? View.GONE : View.VISIBLE);
        moreApps.setVisibility(SlavePrefs.getMoreAppsUrl().isEmpty() ? View.GONE : View.VISIBLE);
        moreApps.setOnClickListener(v -> openMoreApps(activity));
    }

    /** Shares the app: remote config's message and link, else the app's store page. */
    public void shareApp(Context context) {
        String link = SlavePrefs.getShareLink().isEmpty() ? storePage(context) : SlavePrefs.getShareLink();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, (SlavePrefs.getShareMessage() + "\n" + link).trim());
        context.startActivity(Intent.createChooser(send, context.getString(R.string.menu_share)));
    }

    /** A mail to the developers, its subject naming the app and its version. */
    public static void sendFeedback(Context context) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.menu_feedback_subject,
                        context.getApplicationInfo().loadLabel(context.getPackageManager()), RestUtils.getAppVersion(context)));
        try {
            context.startActivity(mail);
        } catch (ActivityNotFoundException e) {
            showToast(context, context.getString(R.string.menu_no_mail_app));
        }
    }

    public static void openMoreApps(Context context) {
        openUrl(context, SlavePrefs.getMoreAppsUrl());
    }

    /** The app's store page, where the update is. */
    public static void openAppUpdate(Activity activity) {
        openUrl(activity, storePage(activity));
    }

    private static String storePage(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    private static void openUrl(Context context, String url) {
        openSettings(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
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

    /** Starts a screen of another app, if there is one for it. */
    private static void openSettings(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
