package engine.app.server.v2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import engine.app.campaign.response.Redirection;
import engine.app.server.v4.PageEvents;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Remote config: the values the engine's server hands the app, kept in one preference file.
 * Empty until something stores them; each getter answers from what is stored.
 */
public class SlavePrefs {
    public static SharedPreferences prefs;

    /**
     * Opens the store on the application's preferences; the engine does so at process start.
     */
    public static void attach(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("slave_prefs", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return prefs.getString(key, "");
    }

    private static <T> T fromJson(String key, Type type, T empty) {
        try {
            T value = new Gson().fromJson(get(key), type);
            return value == null ? empty : value;
        } catch (Exception e) {
            return empty;
        }
    }

    public static ArrayList<Billing> getBillingList() {
        return fromJson("BILLING_LIST", new TypeToken<ArrayList<Billing>>() {}.getType(), new ArrayList<>());
    }

    public static ArrayList<BillingPremium> getPremiumFeatureList() {
        return fromJson("PREMIUM_FEATURE_LIST", new TypeToken<ArrayList<BillingPremium>>() {}.getType(), new ArrayList<>());
    }

    /**
     * Page events by page name.
     */
    public static Map<String, List<PageEvents>> getPageEvents() {
        return fromJson("PAGE_EVENTS", new TypeToken<HashMap<String, List<PageEvents>>>() {}.getType(), new HashMap<>());
    }

    public static String getRewardedVideoStatus() {
        return get("REWARDED_VIDEO_status");
    }

    public static String getRewardedVideoCount() {
        return get("REWARDED_VIDEO_count");
    }

    public static String getRewardedVideoPerDayCount() {
        return get("REWARDED_VIDEO_perdaycount");
    }

    public static String getTimeoutValue() {
        return get("TIMEOUT_VALUE");
    }

    public static String getExperimentEnabled() {
        return get("EXPERIMENT_enabled");
    }

    public static String getExperimentType() {
        return get("EXPERIMENT_type");
    }

    public static String getExperimentName() {
        return get("EXPERIMENT_name");
    }

    public static String getExperimentVariant() {
        return get("EXPERIMENT_variant");
    }

    public static String getCountdownEnabled() {
        return get("EXPERIMENT_countdown_enabled");
    }

    public static String getCountdownEndTime() {
        return get("EXPERIMENT_countdown_endtime");
    }

    public static String getCountdownTitle() {
        return get("EXPERIMENT_countdown_title");
    }

    public static String getContinueDelay() {
        return get("EXPERIMENT_continue_delay");
    }

    public static String getHeaderMessage() {
        return get("INAPP_header_message");
    }

    public static String getLogoUrl() {
        return get("INAPP_logo_url");
    }

    public static String getTopBannerUrl() {
        return get("INAPP_top_banner_url");
    }

    public static String getAnimationUrl() {
        return get("INAPP_animation_url");
    }

    public static String getBillingMediaUrl() {
        return get("INAPP_billing_media_url");
    }

    public static String getBillingPageData() {
        return get("INAPP_billing_page_data");
    }

    public static String getProductOfferText() {
        return get("INAPP_product_offer_text");
    }

    public static String getProductButtonText() {
        return get("INAPP_product_button_text");
    }

    public static String getBillingTheme() {
        return get("INAPP_billing_theme");
    }

    /** "1": billing, permission, language, tutorial; any other value: tutorial, permission, language, billing. */
    public static String getOnboardFlowType() {
        return get("ONBOARD_FLOW_TYPE");
    }

    /** Every how many launches the launch full ad shows; empty for never. */
    public static String getLaunchFullAdsRepeat() {
        return get("LAUNCH_FULL_ADS_repeat");
    }

    /** The launches on which the launch full ad shows once. */
    public static ArrayList<LaunchNonRepeat> getLaunchNonRepeatList() {
        return fromJson("LAUNCH_FULL_ADS_nonrepeat", new TypeToken<ArrayList<LaunchNonRepeat>>() {}.getType(), new ArrayList<>());
    }

    /** Whether the plan page is part of onboarding ("true"). */
    public static String getBillingPageEnabled() {
        return get("INAPP_billing_page_enabled");
    }

    /** The text that goes with a shared file. */
    public static String getShareMessage() {
        return get("SHARE_message");
    }

    /** The app's link that goes with a shared file. */
    public static String getShareLink() {
        return get("SHARE_link");
    }

    /** The developer's other apps; empty hides the menu's more-apps row. */
    public static String getMoreAppsUrl() {
        return get("MORE_APPS_url");
    }

    /** The campaign screen's rows. */
    public static ArrayList<Redirection> getCampaignList() {
        return fromJson("CAMPAIGN_LIST", new TypeToken<ArrayList<Redirection>>() {}.getType(), new ArrayList<>());
    }
}
