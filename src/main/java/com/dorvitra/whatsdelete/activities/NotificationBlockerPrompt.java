/*
 * Asks the user to confirm removing entries from a blocked list and returns the answer to the
 * caller as an activity result.
 */
package com.dorvitra.whatsdelete.activities;

import android.os.Bundle;
import android.view.View;

import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.databinding.BindingNotificationBlockerListBinding;

import engine.app.adshandler.AHandler;

public class NotificationBlockerPrompt extends BaseActivity {
    public BindingNotificationBlockerListBinding binding;

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = BindingNotificationBlockerListBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // The count comes from the "BLockListCount" extra, 0 if absent, and fills the format
        // argument of the message string.
        binding.messageText.setText(getString(R.string.remove_from_blocked_list, getIntent().getIntExtra("BLockListCount", 0)));
        binding.confirmLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Confirm returns RESULT_OK (-1) for the caller to act on.
                NotificationBlockerPrompt.this.setResult(-1);
                NotificationBlockerPrompt.this.finish();
            }
        });
        binding.cancelLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Cancel asks for a full-screen ad first, then returns RESULT_CANCELED (0).
                AHandler.getInstance().showFullAds(NotificationBlockerPrompt.this, NotificationBlockerPrompt.this.getClass().getSimpleName(), "", false);
                NotificationBlockerPrompt.this.setResult(0);
                NotificationBlockerPrompt.this.finish();
            }
        });
        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Closing gives the same cancel result as the cancel button, but with no ad.
                NotificationBlockerPrompt.this.setResult(0);
                NotificationBlockerPrompt.this.finish();
            }
        });
    }
}
