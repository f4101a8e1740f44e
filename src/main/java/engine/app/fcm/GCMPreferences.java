package engine.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import engine.app.creditsystem.CreditSystemCoinRefreshCallback;
import engine.app.retrofit.api.ApiHelper;

import java.util.UUID;

/**
 * The engine's own preferences: counters of the page-event and rewarded gates, the credit-system ids
 * and coins.
 */
public class GCMPreferences {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;
    private final Context context;

    public GCMPreferences(Context context) {
        preferences = context.getSharedPreferences("gcm_prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
        this.context = context;
    }

    public String getUniqueId() {
        String id = preferences.getString("unique_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            editor.putString("unique_id", id).apply();
        }
        return id;
    }

    public String getIAPuserID() {
        return preferences.getString("iap_user_id", "");
    }

    public void setIAPuserID(String id) {
        editor.putString("iap_user_id", id).apply();
    }

    public String getIAPuserIDOLD() {
        return preferences.getString("iap_user_id_old", "");
    }

    public void setIAPuserIDOLD(String id) {
        editor.putString("iap_user_id_old", id).apply();
    }

    public void setCreditSystemCoinValue(int coins) {
        editor.putInt("credit_system_coin", coins).apply();
    }

    /**
     * Records a coin change on the credit server (status "add", "claim", "deduct" or "expire");
     * the server's new total is stored, then callback is told.
     */
    public void updateCoinValue(String coin, String creditType, String creditStatus, CreditSystemCoinRefreshCallback callback) {
        ApiHelper.INSTANCE.makeApiCallAddHistory(context, creditStatus, creditType, coin, callback);
    }

    /** Limited unlocks used on a page event; the gate stores them under "title" + "Limited". */
    public int getLimitedCount(String pageTitle) {
        return preferences.getInt(pageTitle + "Limited", 0);
    }

    /** Rewarded unlocks used on a page event, stored under "title" + "rewarded". */
    public int getRewardedCount(String pageTitle) {
        return preferences.getInt(pageTitle + "rewarded", 0);
    }

    /** In-house prompts shown for a dialog id, stored under "deeplink_" + id. */
    public int getDeeplinkCount(String dialogId) {
        return preferences.getInt("deeplink_" + dialogId, 0);
    }

    /** Plan pages shown for a dialog id, stored under "iap4_" + id. */
    public int getIap4Count(String dialogId) {
        return preferences.getInt("iap4_" + dialogId, 0);
    }

    /** Rewarded videos watched today. */
    public void setPerDaysCount(int count) {
        editor.putInt("KEY_PER_DAYS_COUNT", count).apply();
    }

    /** A debug counter of the banner requests. */
    public int getCount(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean isFirstTime() {
        return preferences.getBoolean("first_time", true);
    }

    public void setFirstTime(boolean firstTime) {
        editor.putBoolean("first_time", firstTime).apply();
    }

    /** Set once the language page has been completed. */
    public boolean isLanguageSelected() {
        return preferences.getBoolean("key_language_page_shown", false);
    }

    /** Set while a full ad is on screen, so the page under it goes on when the user is back. */
    public void setFullAdsShow(boolean shown) {
        editor.putBoolean("isFullAdsShow", shown).apply();
    }

    /** The disk module's last image scan as "count | size". */
    public void setImagesSummary(String summary) {
        editor.putString("IMAGES_SUMMARY", summary).apply();
    }

    public String getImagesSummary() {
        return preferences.getString("IMAGES_SUMMARY", null);
    }

    /** The disk module's last video scan as "count | size". */
    public void setVideosSummary(String summary) {
        editor.putString("VIDEOS_SUMMARY", summary).apply();
    }

    public String getVideosSummary() {
        return preferences.getString("VIDEOS_SUMMARY", null);
    }

    /** The disk module's last audio scan as "count | size". */
    public void setAudiosSummary(String summary) {
        editor.putString("AUDIOS_SUMMARY", summary).apply();
    }

    public String getAudiosSummary() {
        return preferences.getString("AUDIOS_SUMMARY", null);
    }

    /** Recovered images, videos and audios not yet looked at, and their total. */
    public int getImageRecCount() {
        return preferences.getInt("IMAGE_REC_COUNT", 0);
    }

    public int getVideoRecCount() {
        return preferences.getInt("VIDEO_REC_COUNT", 0);
    }

    public int getAudioRecCount() {
        return preferences.getInt("AUDIO_REC_COUNT", 0);
    }

    public int getTotalRecCount() {
        return preferences.getInt("TOTAL_REC_COUNT", 0);
    }
}
