package engine.app.server.v2;

import android.content.Context;

/** App-wide values the engine reads after construction: the channel name and the launch count. */
public class DataHubConstant {
    public static int APP_LAUNCH_COUNT = 0;
    private static String CHANNEL_NAME = "";

    public DataHubConstant(Context context) {
        CHANNEL_NAME = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        APP_LAUNCH_COUNT = new DataHubPreference(context).preferences.getInt("APP_LAUNCH_COUNT", 0);
    }

    public static String getChannelName() {
        return CHANNEL_NAME;
    }
}
