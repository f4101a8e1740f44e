package engine.app.rest.rest_utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Locale;

/** Values every engine request carries, and the server setting the REST clients read. */
public class RestUtils {
    /**
     * Scheme, host and port that replace the built-in "*.example" hosts (for example
     * "http://127.0.0.1:8080"); null keeps the built-in ones.
     */
    public static String serverHost = null;

    public static String baseUrl(String url) {
        if (serverHost == null) return url;
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return serverHost + url.substring(path);
    }

    public static String getCountryCode(Context context) {
        return Locale.getDefault().getCountry();
    }

    public static String getDeviceVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static String getVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
