/*
 * Settings screen that mirrors stored preferences onto switches and radio buttons, then writes
 * each user change back, mostly with commit. onCreate reads every saved value first and only then
 * attaches listeners, so restoring the saved state writes nothing and schedules nothing. The
 * frequency radios and the image switch feed scheduleAlarmByFrequency, which turns the stored
 * index into an interval and hands it to startAlarm, which reuses one AlarmManager and
 * PendingIntent kept in fields. The chat-delete switch also starts or stops NLService, asking for
 * confirmation before turning off.
 */
package com.dorvitra.whatsdelete.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.app.batterysaver.noticleaner.NLService;
import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.databinding.ActivitySettingNewBinding;
import com.dorvitra.whatsdelete.receivers.AlarmManagerBroadCastReceiver;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

public class ActivitySetting extends BaseActivity {

    public MediaPreferences mediaPreferences;
    public static final int defaultFrequency = 0;
    public ActivitySettingNewBinding binding;
    public PendingIntent alarmIntent;
    public AlarmManager alarmManager;

    /**
     * Schedules the repeating broadcast; a later call replaces it with the new freq. Both fields
     * are created on the first call.
     */
    public final void startAlarm(long freq) {
        if (alarmManager == null && alarmIntent == null) {
            Intent _intent = new Intent(this, AlarmManagerBroadCastReceiver.class);
            _intent.setAction(Intent.ACTION_MAIN);
            _intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Newer Android releases require a mutability flag on PendingIntents. Request code 0
            // with the same intent yields a matching PendingIntent, which is why setRepeating
            // replaces the earlier alarm instead of adding another. ELAPSED_REALTIME does not wake
            // the device, so an alarm that falls due during sleep is delivered when the device
            // next wakes.
            alarmIntent = PendingIntent.getBroadcast(this, 0, _intent, PendingIntent.FLAG_IMMUTABLE);
            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        }
        // First run one minute from now, then repeat at the chosen interval
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 60000, freq, alarmIntent);
    }


    /**
     * Maps the stored frequency index to a millisecond interval: 0 gives 3 h, 1 gives 6 h, 2 gives
     * 12 h and 3 gives 24 h. Any other index schedules nothing and leaves an existing alarm as it
     * was. For example, index 2 gives 12*60*60*1000 = 43,200,000 ms. The interval comes from the
     * index alone, not from the time stored by setNotificationTime. The int products stay below
     * Integer.MAX_VALUE (24 h is 86,400,000) and widen to long on the call.
     */
    public final void scheduleAlarmByFrequency() {
        if (mediaPreferences.getSelectedNotification() == 0) {
            startAlarm(3 * 60 * 60 * 1000);
        } else if (mediaPreferences.getSelectedNotification() == 1) {
            startAlarm(6 * 60 * 60 * 1000);
        } else if (mediaPreferences.getSelectedNotification() == 2) {
            startAlarm(12 * 60 * 60 * 1000);
        } else if (mediaPreferences.getSelectedNotification() == 3) {
            startAlarm(24 * 60 * 60 * 1000);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingNewBinding.inflate(getLayoutInflater());
        mediaPreferences = new MediaPreferences(this);

        if (mediaPreferences.isAllowBackup()) {
            binding.switchAllowBackup.setChecked(true);
        } else {
            binding.switchAllowBackup.setChecked(false);
        }

        if (mediaPreferences.isDeleteNotificationMedia()) {
            binding.switchDeleteNotificationMedia.setChecked(true);
        } else {
            binding.switchDeleteNotificationMedia.setChecked(false);
        }

        if (mediaPreferences.isChatDelete()) {
            binding.switchChatDelete.setChecked(true);
        } else {
            binding.switchChatDelete.setChecked(false);
        }

        // These two keys are read straight from the preferences with a default of true, so both
        // switches show on until the user first turns them off.
        if (mediaPreferences.preferences.getBoolean("_delete_notification_chat", true)) {
            binding.switchDeleteNotificationChat.setChecked(true);
        } else {
            binding.switchDeleteNotificationChat.setChecked(false);
        }

        if (mediaPreferences.preferences.getBoolean("_promotional_echo_notification", true)) {
            binding.switchPromotionalNotification.setChecked(true);
        } else {
            binding.switchPromotionalNotification.setChecked(false);
        }

        // enable_image defaults to true. When it is off, neither radio group is restored or shown,
        // so this code leaves their checked state untouched.
        boolean enableFor = mediaPreferences.preferences.getBoolean("enable_image", true);
        if (enableFor) {

            // key_selected defaults to 1, the second radio. A stored value outside 0..2 leaves all
            // three unchecked.
            int selected = mediaPreferences.preferences.getInt("key_selected", 1);
            if (selected == 0) {
                binding.radioSelectedFirst.setChecked(true);
            } else if (selected == 1) {
                binding.radioSelectedSecond.setChecked(true);
            } else if (selected == 2) {
                binding.radioSelectedThird.setChecked(true);
            }

            // The frequency index uses the same 0..3 scale as scheduleAlarmByFrequency. Any other
            // value leaves all four radios unchecked.
            selected = mediaPreferences.getSelectedNotification();
            if (selected == 0) {
                binding.radio3Hours.setChecked(true);
            } else if (selected == 1) {
                binding.radio6Hours.setChecked(true);
            } else if (selected == 2) {
                binding.radio12Hours.setChecked(true);
            } else if (selected == 3) {
                binding.radio24Hours.setChecked(true);
            }
            binding.layoutEnableImageOptions.setVisibility(View.VISIBLE);
        } else {
            binding.layoutEnableImageOptions.setVisibility(View.GONE);
        }

        if (mediaPreferences.isChatDelete()) {
            binding.layoutChatDelete.setVisibility(View.VISIBLE);
        } else {
            binding.layoutChatDelete.setVisibility(View.GONE);

        }
        if (mediaPreferences.isAllowBackup()) {
            binding.layoutBackup.setVisibility(View.VISIBLE);
        } else {
            binding.layoutBackup.setVisibility(View.GONE);
        }

        binding.switchEnableImage.setChecked(enableFor);

        // The interval literals equal the products in scheduleAlarmByFrequency; for example,
        // 3*60*60*1000 = 10800000 for 3 h.
        binding.radio24Hours.setOnClickListener(v -> selectNotification(3, 86400000L));
        binding.radio12Hours.setOnClickListener(v -> selectNotification(2, 43200000L));
        binding.radio6Hours.setOnClickListener(v -> selectNotification(1, 21600000L));
        binding.radio3Hours.setOnClickListener(v -> selectNotification(0, 10800000L));
        binding.radioSelectedFirst.setOnClickListener(v -> selectKey(0));
        binding.radioSelectedSecond.setOnClickListener(v -> selectKey(1));
        binding.radioSelectedThird.setOnClickListener(v -> selectKey(2));
        // Turning the option on reschedules the alarm from the stored frequency index. Turning it
        // off only saves the flag and hides the options.
        binding.switchEnableImage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mediaPreferences.editor.putBoolean("enable_image", isChecked).commit();
            binding.layoutEnableImageOptions.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) {
                scheduleAlarmByFrequency();
            }
        });
        binding.switchPromotionalNotification.setOnCheckedChangeListener((buttonView, isChecked) -> mediaPreferences.editor.putBoolean("_promotional_echo_notification", isChecked).commit());
        binding.switchDeleteNotificationMedia.setOnCheckedChangeListener((buttonView, isChecked) -> mediaPreferences.editor.putBoolean("_delete_notification_media", isChecked).commit());
        binding.switchDeleteNotificationChat.setOnCheckedChangeListener((buttonView, isChecked) -> mediaPreferences.editor.putBoolean("_delete_notification_chat", isChecked).commit());
        // buttonView is cast to SwitchCompat so the dialog's cancel path can re-check that same
        // switch.
        binding.switchChatDelete.setOnCheckedChangeListener((buttonView, isChecked) -> onChatDeleteChecked((SwitchCompat) buttonView, isChecked));
        binding.switchAllowBackup.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mediaPreferences.editor.putBoolean("allow_backup", isChecked).commit();
            binding.layoutBackup.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        showBannerAd(binding.adsContainer, "ActivitySetting");

        setContentView(binding.getRoot());

    }

    // Radios 24/12/6/3 h store their index 3..0 and interval, then schedule the alarm.
    private void selectNotification(int selected, long time) {
        mediaPreferences.setSelectedNotification(selected);
        mediaPreferences.setNotificationTime(time);
        scheduleAlarmByFrequency();
    }

    /**
     * Stores which of the three radios is selected (0..2) under key_selected, which onCreate reads
     * back with a default of 1.
     */
    private void selectKey(int selected) {
        mediaPreferences.editor.putInt("key_selected", selected).commit();
    }

    // Turning chat delete on records chats again; turning it off asks first.
    private void onChatDeleteChecked(SwitchCompat switchView, boolean isChecked) {
        // Enabling needs no confirmation: the flag is committed, the layout is shown and NLService
        // is started at once.
        if (isChecked) {
            mediaPreferences.editor.putBoolean("_chat_delete", true).commit();
            binding.layoutChatDelete.setVisibility(View.VISIBLE);
            startService(new Intent(getApplicationContext(), NLService.class));
            return;
        }
        // Dialog callbacks for turning chat delete off. Cancelling turns the switch back on.
        DialogActionListner listener = new DialogActionListner() {
            @Override
            public void onConfirm() {
                binding.layoutChatDelete.setVisibility(View.GONE);
                // commit writes synchronously, so "_chat_delete" is false before the service is stopped.
                mediaPreferences.editor.putBoolean("_chat_delete", false).commit();
                stopService(new Intent(getApplicationContext(), NLService.class));
            }

            @Override
            public void onCancel() {
                // Re-checking the switch fires its checked listener again with true. That runs the
                // enabling branch above, so the flag is committed as true and NLService is started
                // again.
                switchView.setChecked(true);
            }
        };
        // setCancelable(false) stops a back press or an outside touch from dismissing the dialog,
        // so it closes only through one of the two buttons.
        new AlertDialog.Builder(this)
                .setMessage(R.string.setting_chat_delete_confirm)
                .setPositiveButton(R.string.setting_ok, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(R.string.setting_cancel, (dialog, which) -> listener.onCancel())
                .setCancelable(false)
                .show();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up button; here it simply finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
