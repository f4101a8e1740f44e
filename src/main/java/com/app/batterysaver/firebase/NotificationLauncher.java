/*
 * Routes a tapped notification to a screen chosen by which extra the launching intent carries,
 * then closes itself. The extras type1 to type8 are tested in that order and only the first
 * non-null one acts, so an intent holding both type2 and type3 opens the type2 link. When no extra
 * matches, the intent is null, or a type2 link fails, openSplash starts SplashActivityV3.
 */
package com.app.batterysaver.firebase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import com.app.batterysaver.activity.SplashActivityV3;

import engine.app.serviceprovider.Utils;
import engine.app.ui.MapperActivity;

public class NotificationLauncher extends Activity {
    /**
     * Finishes this routing activity as it starts the splash, so it does not stay in the back
     * stack.
     */
    public final void openSplash() {
        finish();
        startActivity(new Intent(NotificationLauncher.this, SplashActivityV3.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent i = getIntent();
        if (getIntent() != null) {
            if (i.getStringExtra("type1") != null) {
                System.out.println("please see type 1");
                openSplash();
            } else if (i.getStringExtra("type2") != null) {
                try {
                    System.out.println("please see type 2");
                    // The extra is the URL itself; if no viewer can be started, the exception
                    // leads to the splash.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(i.getStringExtra("type2")));
                    startActivity(browserIntent);
                    finish();
                } catch (Exception e) {
                    System.out.println("please see type 2 excp");
                    openSplash();
                }
            } else if (i.getStringExtra("type3") != null) {
                System.out.println("please see type 3");
                Intent in = new Intent(NotificationLauncher.this, InAppPrompt.class);
                // Passes the text on under the key that InAppPrompt reads, where it is split into
                // an image URL and a tap target.
                in.putExtra("Utility.INAPP_Text", i.getStringExtra("type3"));
                startActivity(in);
                finish();
            } else if (i.getStringExtra("type4") != null) {
                new Utils().openDataUsage(NotificationLauncher.this);
                finish();
            } else if (i.getStringExtra("type5") != null) {
                Utils.openBatteryUsage(NotificationLauncher.this);
                finish();
            } else if (i.getStringExtra("type6") != null) {
                Utils.openStorageUsage(NotificationLauncher.this);
                finish();
            } else if (i.getStringExtra("type7") != null) {
                // Closes without opening anything.
                finish();
            } else if (i.getStringExtra("type8") != null) {
                System.out.println("please see type 8 excp");
                Intent myIntent = new Intent(NotificationLauncher.this, MapperActivity.class);
                // The value is handed to MapperActivity under "value".
                myIntent.putExtra("value", i.getStringExtra("type8"));
                startActivity(myIntent);
                finish();
            } else {
                openSplash();
            }
        } else {
            System.out.println("<<<checking FireBase.onCreate MainActivity ");
            openSplash();
        }

    }
}
