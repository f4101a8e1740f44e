package engine.app.server.v2;

import android.content.Context;
import android.content.SharedPreferences;

/** The engine's own data preferences (app name, launch count). */
public class DataHubPreference {
    public final SharedPreferences preferences;

    public DataHubPreference(Context context) {
        preferences = context.getSharedPreferences("DataHubPreference", Context.MODE_PRIVATE);
    }
}
