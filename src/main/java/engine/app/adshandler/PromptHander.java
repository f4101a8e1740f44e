package engine.app.adshandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import engine.app.R;

/**
 * The engine's prompts.
 */
public class PromptHander {

    /**
     * Asks the user to rate the app; rating opens its store page. fromMenu: the prompt is the menu's
     * (the screen stays); otherwise it is a screen of its own, which closes with the prompt.
     */
    public static void showRateAppPrompt(Activity activity, boolean fromMenu) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException ignored) {
                    }
                })
                .setNegativeButton(R.string.rate_later, null)
                .setOnDismissListener(dialog -> {
                    if (!fromMenu) {
                        activity.finish();
                    }
                })
                .show();
    }
}
