package engine.app.server.v2;

import android.content.Context;

/**
 * The engine's in-memory state: the plan flags that billing sets and the page event being handled.
 */
public class Slave {
    public static boolean IS_PRO;
    public static boolean IS_WEEKLY;
    public static boolean IS_MONTHLY;
    public static boolean IS_QUARTERLY;
    public static boolean IS_HALF_YEARLY;
    public static boolean IS_YEARLY;

    public static int eventLimitCount;
    public static String backupEventType;
    public static String backupLimitCount;
    public static String inhouseType;
    public static String inhouseImage;
    public static String inhouseUrl;
    public static String inhousePageId;
    public static String deductedCoin;

    /**
     * The paid check: true once any plan is owned.
     */
    public static boolean hasPurchased(Context context) {
        return IS_PRO || IS_WEEKLY || IS_MONTHLY || IS_QUARTERLY || IS_HALF_YEARLY || IS_YEARLY;
    }

    /**
     * The free plan is the one in use while nothing is bought.
     */
    public static boolean isFreeEnabled(Context context) {
        return !hasPurchased(context);
    }

    /**
     * A delay given in seconds by remote config, in milliseconds; 0 when unset or not a number.
     */
    public static long getDelay(String seconds) {
        try {
            return Long.parseLong(seconds.trim()) * 1000L;
        } catch (Exception e) {
            return 0L;
        }
    }
}
