package engine.app.server.v2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The engine's app data (such as the app name under "_appName_3").
 */
public class DataHubPreference {
    public final SharedPreferences preferences;

    public DataHubPreference(Context context) {
        preferences = context.getSharedPreferences("datahub_prefs", Context.MODE_PRIVATE);
    }
}
