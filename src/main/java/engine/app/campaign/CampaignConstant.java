package engine.app.campaign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import engine.app.ui.MapperActivity;

/**
 * Opens a campaign's target the way a notification tap does: through MapperActivity, which opens a
 * URL in the browser and hands a deeplink page to the app's launcher screen.
 */
public class CampaignConstant {
    private final Context context;

    public CampaignConstant(Context context) {
        this.context = context;
    }

    public void openDeeplink(Activity activity, String pageId) {
        open(activity, "deeplink", pageId);
    }

    public void openUrl(Activity activity, String url) {
        open(activity, "url", url);
    }

    private void open(Activity activity, String clickType, String clickValue) {
        activity.startActivity(new Intent(context, MapperActivity.class)
                .putExtra("click_type", clickType)
                .putExtra("click_value", clickValue));
    }
}
