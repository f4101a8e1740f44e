/*
 * Drives the app from its launcher screen in Robolectric, as a first run or, with a flag, as a
 * returning user. Each hop gives the main looper 15 seconds and then builds whatever explicit
 * screen the current one started, for at most 10 hops. At the end it lists every visible non-empty
 * text and tries to save the drawn window as a PNG.
 */
package com.app.batterysaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calldorado.Calldorado;

import engine.app.fcm.GCMPreferences;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the app through the manifest's launcher intent, lets the
 * main looper run, follows the screens it opens and prints the one it reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean reads a JVM system property; without it nothing is stored beforehand
        // and the app sees a first run.
        if (Boolean.getBoolean("returning")) {
            // -Dreturning=true: what get-started stores (no longer a first run, conditions accepted)
            // and what the onboarding pages stored on that first run (tutorial seen, permission
            // page skipped, language chosen).
            new GCMPreferences(ApplicationProvider.getApplicationContext()).editor.putString("getFirsttimeString1", "false")
                    .putInt("Key_tutorial_page_display", 1).putBoolean("isSkipPermission", true)
                    .putBoolean("key_language_page_shown", true).commit();
            // Both the EULA and the privacy policy are marked accepted before launch.
            Map<Calldorado.Condition, Boolean> accepted = new HashMap<>();
            accepted.put(Calldorado.Condition.EULA, true);
            accepted.put(Calldorado.Condition.PRIVACY_POLICY, true);
            Calldorado.acceptConditions(ApplicationProvider.getApplicationContext(), accepted);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        // resolveActivity answers null when no launcher activity matches, and the next line then
        // throws.
        ResolveInfo info = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(launcher, 0);
        // An explicit component, so the launcher screen is built with the same intent it names.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // setup runs the activity through create, start, post-create, resume and becoming visible.
        Activity screen = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        // The cap of 10 hops ends the loop even if screens keep opening each other.
        for (int step = 0; step < 10; step++) {
            // Example: a splash that posts its next screen after 3 seconds has started it within
            // this first 15-second idle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The loop stops when nothing was started or the intent names no class, as with a
            // browser or chooser intent, since only a class can be built.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // The next screen gets the intent that started it, so its extras arrive too.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("Screen reached: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        try {
            // At least 1 by 1, because a window that was never laid out measures 0 and
            // createBitmap rejects a zero size.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/start-screen.png");
        } catch (Throwable e) {
            System.out.println("No PNG (native graphics unavailable): " + e);
        }
    }

    private static void printTexts(View view) {
        // A hidden view is skipped whole, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; each text is indented two spaces under the screen name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
