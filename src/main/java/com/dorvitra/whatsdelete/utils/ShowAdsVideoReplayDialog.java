/*
 * Shows a prompt screen that requests a full-screen ad as soon as it opens. Users who have not
 * purchased also see a banner. Confirm returns RESULT_OK and cancel returns RESULT_CANCELED to the
 * caller, each finishing the activity.
 */
package com.dorvitra.whatsdelete.utils;

import android.os.Bundle;
import android.view.View;

import com.dorvitra.whatsdelete.activities.BaseActivity;
import com.dorvitra.whatsdelete.databinding.ActivityVideoCompletedPromptBinding;

import engine.app.adshandler.AHandler;
import engine.app.server.v2.Slave;

public class ShowAdsVideoReplayDialog extends BaseActivity {

    public ActivityVideoCompletedPromptBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoCompletedPromptBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AHandler.getInstance().showFullAds(ShowAdsVideoReplayDialog.this, "SHowAdsVideoReplayDialog", "", true);

        // Purchased users get the banner container hidden entirely, so it takes no space.
        if (Slave.hasPurchased(ShowAdsVideoReplayDialog.this)){
            binding.adContainer.setVisibility(View.GONE);
        }else{
            showAdView(binding.adContainer,"ShowAdsVideoReplayDialog");
        }

        binding.confirmLayout.setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
        binding.cancelLayout.setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }
}
