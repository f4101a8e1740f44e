/*
 * Drives the AHandler singleton on a plain Robolectric activity where every ad request gets no
 * fill. Banner, full, rewarded and app-open listeners append each callback to events, so every
 * test asserts the exact callback sequence. The tests cover banner and full ads leaving an empty
 * container, rewarded ads failing without a reward, app-open ads failing or being skipped once
 * through AppOpenAdsHandler.canShowAppOpenAd, and a paid user flagged by Slave.IS_MONTHLY getting
 * immediate no-ad answers.
 */
package engine.app.adshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;
import engine.app.listener.OnBannerAdsIdLoaded;
import engine.app.listener.OnRewardedEarnedItem;
import engine.app.openads.AppOpenAdsHandler;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.PangleAdsUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AHandlerTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets a fresh activity and
     * event list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    private final OnBannerAdsIdLoaded bannerListener = new OnBannerAdsIdLoaded() {
        @Override
        public void onBannerAdsIdFound() {
            events.add("found");
        }

        @Override
        public void onBannerAdsIdNotFound() {
            events.add("notFound");
        }
    };

    private final AppFullAdsListener fullListener = new AppFullAdsListener() {
        @Override
        public void onFullAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onFullAdFailed(AdsEnum providerName, String errorMsg) {
            // Failures are recorded as the provider's enum name and the message, for example
            // "APP_OPEN_ADS_APPLOVIN No Fill".
            events.add(providerName + " " + errorMsg);
        }

        @Override
        public void onFullAdClosed() {
            events.add("closed");
        }
    };

    @After
    public void unpay() {
        // IS_MONTHLY is static, so it is reset after each test to keep later tests unpaid.
        Slave.IS_MONTHLY = false;
    }

    private static void runLooper() {
        // Runs the queued main-looper tasks so callbacks posted by ad loads arrive before
        // asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerAndFullAdsWithNoFillLeaveAnEmptyContainerAndLetThePageGoOn() {
        ViewGroup container = (ViewGroup) AHandler.getInstance().getBannerView(activity, "Language_I", bannerListener);
        AHandler.getInstance().showFullAds(activity, "Language", "", false);
        runLooper();

        // Pangle banner, Pangle native and Vungle banner all answered no fill
        assertEquals(0, container.getChildCount());
        // Only the banner's not-found callback fires; showFullAds takes no listener, so its
        // failure shows only as no interstitial held and no activity started.
        assertEquals(List.of("notFound"), events);
        assertNull(PangleAdsUtils.getInstance().interstitialAd);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rewardedWithNoFillFailsAndGrantsNothing() {
        // A one-element array lets the lambda record the loader visibility; -1 means it was never
        // called.
        int[] loaderVisibility = {-1};
        AHandler.getInstance().loadRewardedVideo(activity, visibility -> loaderVisibility[0] = visibility);
        AHandler.getInstance().showRewardedVideo(activity, new OnRewardedEarnedItem() {
            @Override
            public void onRewardedLoaded() {
                events.add("loaded");
            }

            @Override
            public void onRewardedFailed(String msg) {
                events.add("failed " + msg);
            }

            @Override
            public void onUserEarnedReward() {
                events.add("earned");
            }

            @Override
            public void onRewardedDismiss() {
                events.add("dismiss");
            }
        });
        runLooper();

        // Only the failure callback fires, with "no fill": nothing is loaded, earned or dismissed.
        assertEquals(List.of("failed no fill"), events);
        assertEquals(View.VISIBLE, loaderVisibility[0]);
        assertFalse(AHandler.getInstance().isRewardedVideoLoaded(activity, 0));
    }

    @Test
    public void appOpenWithNoFillFailsAndAClearedFlagSkipsOneAd() {
        AHandler.getInstance().showAppOpenAd(activity, fullListener);
        runLooper();
        assertEquals(List.of("APP_OPEN_ADS_APPLOVIN No Fill"), events);

        events.clear();
        // With the flag cleared, the next call answers "skipped" synchronously, before any looper
        // run, and sets the flag back to true, so only one ad is skipped.
        AppOpenAdsHandler.canShowAppOpenAd = false;
        AHandler.getInstance().showAppOpenAd(activity, fullListener);
        assertEquals(List.of("APP_OPEN_ADS_APPLOVIN skipped"), events);
        assertTrue(AppOpenAdsHandler.canShowAppOpenAd);
    }

    @Test
    public void aPaidUserGetsNoAdRequest() {
        // A paid user's banner request answers not-found at once, and the app-open request is
        // skipped; the container stays empty.
        Slave.IS_MONTHLY = true;
        ViewGroup container = (ViewGroup) AHandler.getInstance().getBannerView(activity, "Language_I", bannerListener);
        // answered at once, before any network could
        assertEquals(List.of("notFound"), events);

        AHandler.getInstance().showAppOpenAd(activity, fullListener);
        runLooper();
        assertEquals(List.of("notFound", "APP_OPEN_ADS_APPLOVIN skipped"), events);
        assertEquals(0, container.getChildCount());
    }
}
