/*
 * Runs a four-slide onboarding on top of the AppIntro library, restyles its skip, done and next
 * controls, and adds a banner under the slides. Pressing back, or pressing skip or done while
 * "_finish_on_skip" is false, goes through completeTutorial. That call records the tutorial as
 * seen in "prefs_NotiBlocker" and returns RESULT_OK. With the extra true, skip and done just close
 * the screen without writing the flag or setting a result.
 */
package com.app.batterysaver.tutorial;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.app.batterysaver.tutorial.fragment.Card1;
import com.app.batterysaver.tutorial.fragment.Card2;
import com.app.batterysaver.tutorial.fragment.Card3;
import com.app.batterysaver.tutorial.fragment.Card4;
import com.github.appintro.AppIntro;
import com.github.appintro.R;

import engine.app.adshandler.AHandler;

public class TutorialActivity extends AppIntro {
    /**
     * False unless the launching intent's extras carry "_finish_on_skip" as true; getBoolean
     * returns false for a missing key.
     */
    public boolean finishOnSkip;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            finishOnSkip = intent.getExtras().getBoolean("_finish_on_skip");
        }
        addSlide(new Card1());
        addSlide(new Card2());
        addSlide(new Card3());
        addSlide(new Card4());

        setIndicatorColor(getColor(com.app.batterysaver.R.color.tutorial_indicator_selected), getColor(com.app.batterysaver.R.color.tutorial_indicator_unselected));

        // These ids come from the AppIntro library's R, and each view is null-checked, so a layout
        // without one of them is simply skipped.
        TextView skip = findViewById(R.id.skip);
        ImageView next = findViewById(R.id.next);
        TextView done = findViewById(R.id.done);

        if (skip != null) {
            // setPadding takes raw pixels: 70 left and right, 5 top and bottom, with no density
            // scaling.
            skip.setPadding(70, 5, 70, 5);
            skip.setTextColor(getResources().getColor(com.app.batterysaver.R.color.text_accent));
        }

        if (done != null) {
            done.setPadding(70, 5, 70, 5);
            done.setTextColor(getResources().getColor(com.app.batterysaver.R.color.tutorial_done_text));
        }

        if (next != null) {
            next.setImageDrawable(ContextCompat.getDrawable(this, com.app.batterysaver.R.drawable.ic_tutorial_next));
        }

        LinearLayout adsHolder = findViewById(R.id.adsHolder);
        adsHolder.addView(AHandler.getInstance().getBannerView(this, "AppIntro"));

    }

    public final void completeTutorial() {
        SharedPreferences settings = getSharedPreferences("prefs_NotiBlocker", MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("PREF_GRANT_TUTORIAL_DEFAULT_VALUE", "true");
        // commit writes synchronously, so the flag is stored before the activity finishes; the
        // stored value is the string "true", not a boolean.
        edit.commit();
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public final void onBackPressed() {
        // Back counts as completion on any slide and ignores finishOnSkip.
        completeTutorial();
    }

    @Override
    public final void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        if (finishOnSkip) {
            finish();
        } else {
            completeTutorial();
        }
    }

    @Override
    public final void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        if (finishOnSkip) {
            finish();
        } else {
            completeTutorial();
        }
    }

}
