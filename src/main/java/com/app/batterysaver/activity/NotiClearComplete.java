/*
 * A completion screen that shows its layout, links its two rate buttons to the app-rating prompt
 * and its continue button to closing the screen, then asks the ad helper for a full-screen ad. The
 * ad request runs on every onCreate, under the placement name "NotiClearComplete".
 */
package com.app.batterysaver.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.app.batterysaver.R;
import com.app.batterysaver.battery_module.BaseActivity;
import com.app.batterysaver.preference.BatteryPreference;

import engine.app.adshandler.AHandler;
import engine.app.adshandler.PromptHander;

public class NotiClearComplete extends BaseActivity {

	public static final int DEFAULT_INDEX = 0;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.d_notiboost);

		BatteryPreference preference = new BatteryPreference(NotiClearComplete.this);
		// Both counters default to 0 when absent.
		int j = preference.preferences.getInt("setRateCount", 0);
		int k = preference.preferences.getInt("setShowCount", 0);


		LinearLayout native_ads_layout = findViewById(R.id.native_ads_layout);
		LinearLayout adContainer = findViewById(R.id.native_ads_layout2);
		RatingBar ratingBar = findViewById(R.id.ratingbar);
		// Both rate buttons open the rating prompt; continue closes the screen.
		findViewById(R.id.mRateNoliBoost).setOnClickListener(v -> PromptHander.showRateAppPrompt(this, false));
		findViewById(R.id.mContinue).setOnClickListener(v -> finish());
		findViewById(R.id.whats_mRate).setOnClickListener(v -> PromptHander.showRateAppPrompt(this, false));

		// False is passed as the last argument to the ad helper, the same value the rate buttons
		// pass to the prompt.
		AHandler.getInstance().showFullAds(this, "NotiClearComplete", "", false);
	}
}
