package engine.app;

import android.util.Log;

/**
 * The engine's debug log.
 */
public class PrintLog {
    public static void print(String message) {
        Log.d("PrintLog", message);
    }
}
