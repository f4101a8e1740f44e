/*
 * Walks the app's start chain under Robolectric: the launcher splash, the transition activity that
 * opens onboarding pages for results, and the main screen. launch resolves the launcher activity,
 * builds it with extras and lets fifteen seconds of looper time pass. next reads the started
 * intent, checks its class and builds that screen from the same intent. stepDone answers one
 * onboarding page with RESULT_OK so the transition activity moves on. Onboarding pages are never
 * built; before each answer their effects are written straight into the preferences, and the last
 * tests cover notification taps and what process start schedules.
 */
package com.app.batterysaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.app.batterysaver.R;
import com.app.batterysaver.battery_module.New_MainAcitivity;
import com.app.batterysaver.engine.TransLaunchFullAdsActivity;
import com.application.appsrc.Activity.LanguageActivity;
import com.application.tutorial.activity.TutorialActivityTutorial;
import com.calldorado.Calldorado;
import com.dorvitra.whatsdelete.utils.Constants;

import engine.app.fcm.GCMPreferences;
import engine.app.inapp.BillingListActivitytheme1;
import engine.app.server.v2.SlavePrefs;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    /**
     * The Robolectric application, used by every helper and every preference write.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    private SplashActivityV3 launch(Intent extras) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving the launcher intent through the package manager checks that the manifest
        // really names the splash as the launcher entry.
        String name = app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        assertEquals(SplashActivityV3.class.getName(), name);
        launcher.setClassName(app, name).putExtras(extras);
        SplashActivityV3 splash = Robolectric.buildActivity(SplashActivityV3.class, launcher).setup().get();
        // Fifteen seconds of looper time let delayed splash work run before the caller inspects
        // the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        return splash;
    }

    /** The screen the activity started next, built and shown. */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class name fails the test at the first wrong hop of the chain rather than
        // at the end.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen is built from the exact started intent, so its extras, such as deep link
        // values, reach it.
        Activity screen = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The onboarding screen TransLaunch opened for a result; it answers RESULT_OK. */
    private static void stepDone(TransLaunchFullAdsActivity trans, Class<? extends Activity> expected) {
        // Each call takes one pending for-result start off the shadow's queue, so stepDone calls
        // must follow the order in which the transition activity opens its pages.
        Intent intent = shadowOf(trans).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // A RESULT_OK with no data is the answer that makes the transition activity open its next
        // page or the main screen.
        shadowOf(trans).receiveResult(intent, Activity.RESULT_OK, null);
    }

    @Test
    public void aFreshInstallGetsStartedThenOnboardsTutorialPermissionLanguageThenMain() {
        SplashActivityV3 splash = launch(new Intent());
        View getStarted = splash.findViewById(R.id.splashLayout);
        assertEquals(View.VISIBLE, getStarted.getVisibility());
        // A first run shows the get-started layout with the Welcome title.
        assertEquals("Welcome", ((TextView) splash.findViewById(R.id.txtTitle)).getText().toString());

        // The notification permission is granted before the tap that leaves the splash.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        getStarted.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // Getting started also records the EULA as accepted in the Calldorado conditions.
        assertTrue(Calldorado.getAcceptedConditions(app).get(Calldorado.Condition.EULA));

        TransLaunchFullAdsActivity trans = (TransLaunchFullAdsActivity) next(splash, TransLaunchFullAdsActivity.class);
        // The default order is tutorial, permission, language, then the main screen.
        stepDone(trans, TutorialActivityTutorial.class);
        new GCMPreferences(app).editor.putBoolean("isSkipPermission", true).commit();   // the permission page's skip
        stepDone(trans, PermissionActivity.class);
        new GCMPreferences(app).editor.putBoolean("key_language_page_shown", true).commit();   // the language page's done
        stepDone(trans, LanguageActivity.class);
        // After the last onboarding result, the transition activity starts the main screen.
        next(trans, New_MainAcitivity.class);
    }

    @Test
    public void flowOneStartsWithThePlanPageAndEndsWithTheTutorial() {
        // The instance is discarded; it is built only for what its constructor sets up before the
        // shared SlavePrefs preferences are edited.
        new GCMPreferences(app);
        // Flow type 1 with the billing page enabled changes the order to plan page, permission,
        // language, tutorial.
        SlavePrefs.prefs.edit().putString("ONBOARD_FLOW_TYPE", "1").putString("INAPP_billing_page_enabled", "true").commit();
        // The transition activity is started directly with the Launch ads type, without the
        // splash.
        Intent intent = new Intent(app, TransLaunchFullAdsActivity.class).putExtra("full_ads_type", "Launch");
        TransLaunchFullAdsActivity trans = Robolectric.buildActivity(TransLaunchFullAdsActivity.class, intent).setup().get();

        stepDone(trans, BillingListActivitytheme1.class);
        new GCMPreferences(app).editor.putBoolean("isSkipPermission", true).commit();   // the permission page's skip
        stepDone(trans, PermissionActivity.class);
        new GCMPreferences(app).editor.putBoolean("key_language_page_shown", true).commit();   // the language page's done
        stepDone(trans, LanguageActivity.class);
        stepDone(trans, TutorialActivityTutorial.class);
        next(trans, New_MainAcitivity.class);
    }

    @Test
    public void aLaunchRepeatOfZeroOpensTheMainScreen() {
        new GCMPreferences(app).editor.putBoolean("isSkipPermission", true)
                .putBoolean("key_language_page_shown", true).putInt("Key_tutorial_page_display", 1).commit();
        // With every onboarding flag already set and a launch repeat of 0, nothing is opened for a
        // result and the main screen is started at once.
        SlavePrefs.prefs.edit().putString("LAUNCH_FULL_ADS_repeat", "0").commit();
        Intent intent = new Intent(app, TransLaunchFullAdsActivity.class).putExtra("full_ads_type", "Launch");
        TransLaunchFullAdsActivity trans = Robolectric.buildActivity(TransLaunchFullAdsActivity.class, intent).setup().get();
        next(trans, New_MainAcitivity.class);
    }

    @Test
    public void aReturningUserOpenedFromANotificationReachesTheMainScreenWithItsDeepLink() {
        GCMPreferences prefs = new GCMPreferences(app);
        // Marks the user as past the first run and past every onboarding page.
        prefs.editor.putString("getFirsttimeString1", "false").putBoolean("isSkipPermission", true)
                .putBoolean("key_language_page_shown", true).putInt("Key_tutorial_page_display", 1).commit();
        Map<Calldorado.Condition, Boolean> accepted = new HashMap<>();
        accepted.put(Calldorado.Condition.EULA, true);
        accepted.put(Calldorado.Condition.PRIVACY_POLICY, true);
        Calldorado.acceptConditions(app, accepted);

        SplashActivityV3 splash = launch(new Intent().putExtra("click_type", "deeplink").putExtra("click_value", "notificationcleaner"));
        // With the first-run flag false and both conditions accepted, the splash keeps its
        // get-started layout hidden.
        assertEquals(View.GONE, splash.findViewById(R.id.splashLayout).getVisibility());

        Activity trans = next(splash, TransLaunchFullAdsActivity.class);
        New_MainAcitivity main = (New_MainAcitivity) next(trans, New_MainAcitivity.class);
        // The click value is carried from the launcher extras through splash and transition to the
        // main screen by the intents that next builds from.
        assertEquals("notificationcleaner", main.getClickValue());
        assertEquals(2, main.viewPager.getCurrentItem());   // the cleaner summary's tap opens the cleaner tab
    }

    @Test
    public void afterTheStartTheDeletedMessageAlertOpensTheMainScreenWithItsDeepLink() {
        launch(new Intent());
        Constants.showNotification(app, "WhatsApp", "hello", "Ann");
        // getNotification(0) takes the first posted notification, and the saved intent is the one
        // wrapped in its content pending intent.
        Intent tap = shadowOf(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(New_MainAcitivity.class.getName(), tap.getComponent().getClassName());
        New_MainAcitivity main = Robolectric.buildActivity(New_MainAcitivity.class, tap).setup().get();
        // The alert sets its own click value, distinct from any launcher extras.
        assertEquals("whats_delete", main.getClickValue());
    }

    @Test
    public void theProcessStartCountsTheLaunchAndSchedulesTheEnginesBackgroundWork() throws Exception {
        // The test expects exactly one counted launch from the application start that precedes it.
        assertEquals(1, engine.app.server.v2.DataHubConstant.APP_LAUNCH_COUNT);
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(app);
        // get blocks on the returned future, and the unique work names must match the names the
        // engine enqueues under.
        assertTrue(!workManager.getWorkInfosForUniqueWork("NotificationWorker").get().isEmpty());
        assertTrue(!workManager.getWorkInfosForUniqueWork("PeriodicWork").get().isEmpty());
    }
}
