/*
 * A settings screen that loads saved values into its switches, radio buttons, weekday toggles and
 * time fields, and writes each change back at once with commit. Two stores are in play.
 * BatteryPreference holds the DND flag, the weekday keys and the start and end times.
 * MediaPreferences holds the interval index and the backup and chat-delete flags. A click on an
 * interval button stores an index, and scheduleAlarmFromPreference then turns that index into a
 * repeating alarm through scheduleAlarm. The static showTimePicker writes through the activity's
 * batteryPreference, so it works only after onCreate has set that field.
 */
package com.app.batterysaver.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.app.batterysaver.R;
import com.app.batterysaver.battery_module.BaseActivity;
import com.app.batterysaver.preference.BatteryPreference;
import com.dorvitra.whatsdelete.receivers.AlarmManagerBroadCastReceiver;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import engine.app.adshandler.AHandler;

import java.util.Calendar;
import java.util.Locale;

public class DNDActivity extends BaseActivity implements View.OnClickListener {



	/**
	 * MediaPreferences store for the image switch, the interval index and the backup and
	 * chat-delete flags; the local at 360 points to this same object.
	 */
	public MediaPreferences preferences;
	/**
	 * Store for the DND flag, the seven weekday keys and the start and end times; showTimePicker
	 * also writes through it.
	 */
	public BatteryPreference batteryPreference;
	public SwitchCompat dndSwitch, imageSwitch;
	public RadioButton threeHourButton, sixHourButton, twelveHourButton, dailyButton;
	public CardView legacyCard;
	public TextView legacyText;
	public TextView dndStatusText;
	public LinearLayout scheduleLayout;
	public TextView startTimeText;
	public TextView endTimeText;

	public TextView mondayText;
	public TextView tuesdayText;
	public TextView wednesdayText;
	public TextView thursdayText;
	public TextView fridayText;
	public TextView saturdayText;
	public TextView sundayText;
	/**
	 * Both alarm fields stay null until scheduleAlarm first runs and creates them.
	 */
	public AlarmManager alarmManager;
	public PendingIntent alarmIntent;
	/**
	 * Shown or hidden by the chat-delete switch.
	 */
	public RelativeLayout chatDeleteLayout;
	/**
	 * Shown or hidden by the backup switch.
	 */
	public RelativeLayout notificationLayout;

	public static final int DEFAULT_INDEX = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dnd);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setTitle(getResources().getString(R.string.app_name));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(getDrawable(R.drawable.ic_launcher));

		preferences = new MediaPreferences(this);
		batteryPreference = new BatteryPreference(this);

		dndSwitch = findViewById(R.id.dndSwitch);
		imageSwitch = findViewById(R.id.noti_cleanerSwitch);
		threeHourButton = findViewById(R.id.threeHoursBtn);
		sixHourButton = findViewById(R.id.sixHoursBtn);
		twelveHourButton = findViewById(R.id.twelveHoursBtn);
		dailyButton = findViewById(R.id.dailyBtn);

		legacyCard = findViewById(R.id.legacyCard);
		legacyText = findViewById(R.id.legacyTxt);

		// API 30 and above hide the legacy card and its text; API 29 and below show them.
		if (Build.VERSION.SDK_INT > 29) {
			legacyCard.setVisibility(View.GONE);
			legacyText.setVisibility(View.GONE);
		}else {
			legacyCard.setVisibility(View.VISIBLE);
			legacyText.setVisibility(View.VISIBLE);
		}


		// Only the DND switch listener sets this text, so at startup it shows whatever the layout
		// holds.
		dndStatusText = findViewById(R.id.dndStatus);

		scheduleLayout = findViewById(R.id.scheduleLayout);
		startTimeText = findViewById(R.id.startTime);
		endTimeText = findViewById(R.id.endTime);
		RelativeLayout startTimeLayout = findViewById(R.id.startTimeLayout);
		RelativeLayout endTimeLayout = findViewById(R.id.endTimeLayout);

		LinearLayout mondayLayout = findViewById(R.id.mondayLayout);
		LinearLayout tuesdayLayout = findViewById(R.id.tuesdayLayout);
		LinearLayout wednesdayLayout = findViewById(R.id.wednesdayLayout);
		LinearLayout thursdayLayout = findViewById(R.id.thursdayLayout);
		LinearLayout fridayLayout = findViewById(R.id.fridayLayout);
		LinearLayout saturdayLayout = findViewById(R.id.saturdayLayout);
		LinearLayout sundayLayout = findViewById(R.id.sundayLayout);

		mondayText = findViewById(R.id.mondayText);
		tuesdayText = findViewById(R.id.tuesdayText);
		wednesdayText = findViewById(R.id.wednesdayText);
		thursdayText = findViewById(R.id.thursdayText);
		fridayText = findViewById(R.id.fridayText);
		saturdayText = findViewById(R.id.saturdayText);
		sundayText = findViewById(R.id.sundayText);

		// Each day restores from its own key and defaults to off; Saturday uses "SCHEDULE_SAT",
		// and the listener at 307 must use that same key or the state will not round-trip.
		mondayText.setSelected(batteryPreference.preferences.getBoolean("SCHEDULE_MONDAY", false));
		tuesdayText.setSelected(batteryPreference.preferences.getBoolean("SCHEDULE_TUESDAY", false));
		wednesdayText.setSelected(batteryPreference.preferences.getBoolean("SCHEDULE_WEDNESDAY", false));
		thursdayText.setSelected(batteryPreference.preferences.getBoolean("SCHEDULE_THURSDAY", false));
		fridayText.setSelected(batteryPreference.preferences.getBoolean("SCHEDULE_FRIDAY", false));
		saturdayText.setSelected(batteryPreference.preferences.getBoolean("SCHEDULE_SAT", false));
		sundayText.setSelected(batteryPreference.preferences.getBoolean("SCHEDULE_SUNDAY", false));

		// The stored flag defaults to false and controls both the schedule section and the switch.
		if (batteryPreference.preferences.getBoolean("_dnd_", false)) {
			scheduleLayout.setVisibility(View.VISIBLE);
			dndSwitch.setChecked(true);
		} else {
			scheduleLayout.setVisibility(View.GONE);
			dndSwitch.setChecked(false);
		}

		// This is a click listener, not a checked-change listener, so the setChecked calls above
		// do not trigger a write; isChecked here is already the toggled state.
		dndSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dndSwitch.isChecked()) {
					batteryPreference.editor.putBoolean("_dnd_", true);
					batteryPreference.editor.commit();
					scheduleLayout.setVisibility(View.VISIBLE);
					dndStatusText.setText(getResources().getString(R.string.status_enabled));
				} else {
					batteryPreference.editor.putBoolean("_dnd_", false);
					batteryPreference.editor.commit();
					scheduleLayout.setVisibility(View.GONE);
					dndStatusText.setText(getResources().getString(R.string.status_disabled));
				}
			}
		});

		// Turning the switch on re-checks the radio button for the stored index, and an index
		// outside 0–3 checks none; it does not reschedule the alarm.
		imageSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (imageSwitch.isChecked()) {
					preferences.editor.putBoolean("enable_image", true);
					preferences.editor.commit();
					int selectedNotification = preferences.getSelectedNotification();
					if (selectedNotification == 0) {
						threeHourButton.setChecked(true);
					} else if (selectedNotification == 1) {
						sixHourButton.setChecked(true);
					} else if (selectedNotification == 2) {
						twelveHourButton.setChecked(true);
					} else if (selectedNotification == 3) {
						dailyButton.setChecked(true);
					}
				} else {
					preferences.editor.putBoolean("enable_image", false);
					preferences.editor.commit();
				}
			}
		});

		// Each interval button stores its index first, because scheduleAlarmFromPreference reads
		// the index, not the stored time; 86400000 ms is 24 hours at index 3.
		dailyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				preferences.setSelectedNotification(3);
				preferences.setNotificationTime(86400000L);
				scheduleAlarmFromPreference();
			}
		});

		// 43200000 ms is 12 hours at index 2.
		twelveHourButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				preferences.setSelectedNotification(2);
				preferences.setNotificationTime(43200000L);
				scheduleAlarmFromPreference();
			}
		});

		// 21600000 ms is 6 hours at index 1.
		sixHourButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				preferences.setSelectedNotification(1);
				preferences.setNotificationTime(21600000L);
				scheduleAlarmFromPreference();
			}
		});

		// 10800000 ms is 3 hours at index 0.
		threeHourButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				preferences.setSelectedNotification(0);
				preferences.setNotificationTime(10800000L);
				scheduleAlarmFromPreference();
			}
		});

		// 0 selects the "_start_time_" key.
		startTimeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DNDActivity.showTimePicker(0, startTimeText, DNDActivity.this);
			}
		});

		// 1 selects the "_end_time_" key.
		endTimeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DNDActivity.showTimePicker(1, endTimeText, DNDActivity.this);
			}
		});

		// Each day layout flips its text's selected state and stores the new value; the return
		// stops the off branch from falling through to the write that sets it on.
		mondayLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mondayText.isSelected()) {
					mondayText.setSelected(false);
					batteryPreference.editor.putBoolean("SCHEDULE_MONDAY", false);
					batteryPreference.editor.commit();
					return;
				}
				mondayText.setSelected(true);
				batteryPreference.editor.putBoolean("SCHEDULE_MONDAY", true);
				batteryPreference.editor.commit();
			}
		});

		tuesdayLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (tuesdayText.isSelected()) {
					tuesdayText.setSelected(false);
					batteryPreference.editor.putBoolean("SCHEDULE_TUESDAY", false);
					batteryPreference.editor.commit();
					return;
				}
				tuesdayText.setSelected(true);
				batteryPreference.editor.putBoolean("SCHEDULE_TUESDAY", true);
				batteryPreference.editor.commit();
			}
		});

		wednesdayLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (wednesdayText.isSelected()) {
					wednesdayText.setSelected(false);
					batteryPreference.editor.putBoolean("SCHEDULE_WEDNESDAY", false);
					batteryPreference.editor.commit();
					return;
				}
				wednesdayText.setSelected(true);
				batteryPreference.editor.putBoolean("SCHEDULE_WEDNESDAY", true);
				batteryPreference.editor.commit();
			}
		});

		thursdayLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (thursdayText.isSelected()) {
					thursdayText.setSelected(false);
					batteryPreference.editor.putBoolean("SCHEDULE_THURSDAY", false);
					batteryPreference.editor.commit();
					return;
				}
				thursdayText.setSelected(true);
				batteryPreference.editor.putBoolean("SCHEDULE_THURSDAY", true);
				batteryPreference.editor.commit();
			}
		});

		fridayLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (fridayText.isSelected()) {
					fridayText.setSelected(false);
					batteryPreference.editor.putBoolean("SCHEDULE_FRIDAY", false);
					batteryPreference.editor.commit();
					return;
				}
				fridayText.setSelected(true);
				batteryPreference.editor.putBoolean("SCHEDULE_FRIDAY", true);
				batteryPreference.editor.commit();
			}
		});

		// Saturday's key is "SCHEDULE_SAT", the same key read at 126.
		saturdayLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (saturdayText.isSelected()) {
					saturdayText.setSelected(false);
					batteryPreference.editor.putBoolean("SCHEDULE_SAT", false);
					batteryPreference.editor.commit();
					return;
				}
				saturdayText.setSelected(true);
				batteryPreference.editor.putBoolean("SCHEDULE_SAT", true);
				batteryPreference.editor.commit();
			}
		});

		sundayLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (sundayText.isSelected()) {
					sundayText.setSelected(false);
					batteryPreference.editor.putBoolean("SCHEDULE_SUNDAY", false);
					batteryPreference.editor.commit();
					return;
				}
				sundayText.setSelected(true);
				batteryPreference.editor.putBoolean("SCHEDULE_SUNDAY", true);
				batteryPreference.editor.commit();
			}
		});




		// When nothing is stored, 22:00 and 08:00 are shown but not saved; the picker saves only
		// after a choice is made.
		startTimeText.setText(batteryPreference.preferences.getString("_start_time_", "22:00"));
		endTimeText.setText(batteryPreference.preferences.getString("_end_time_", "08:00"));

		// Done just closes the screen; every change was already committed by its listener.
		findViewById(R.id.done).setOnClickListener(v -> finish());

		// Here "enable_image" defaults to true, and radio buttons are restored only when it is on.
		// The image switch is set afterwards, and because its listener is a click listener, no
		// write follows.
		boolean enabled = preferences.preferences.getBoolean("enable_image", true);
		if (enabled) {
			int index = preferences.getSelectedNotification();
			if (index == 0) {
				threeHourButton.setChecked(true);
			} else if (index == 1) {
				sixHourButton.setChecked(true);
			} else if (index == 2) {
				twelveHourButton.setChecked(true);
			} else if (index == 3) {
				dailyButton.setChecked(true);
			}
		}
		imageSwitch.setChecked(enabled);


		LinearLayout adContainer = findViewById(R.id.inlineBannerContainer);
		// The "setting" string is the placement name passed to the ad helper.
		adContainer.addView(createAdView("setting"));


		// Points to the same MediaPreferences object as the field, so the lambdas below write to
		// the same store.
		MediaPreferences preferences = this.preferences;



		SwitchCompat backupSwitch = findViewById(R.id.allowbackupSwitch);
		SwitchCompat notiSwitch = findViewById(R.id.deleteNotiSwitch);
		SwitchCompat chat_deleteSwitch = findViewById(R.id.chatdeleteSwitch);
		SwitchCompat delete_notificationChatSwitch = findViewById(R.id.delete_notificationChatSwitch);
		chatDeleteLayout = findViewById(R.id.chat_delete_layout);
		notificationLayout = findViewById(R.id.noti_delete_layout);

		// These switches are set before their checked-change listeners are attached. Attaching the
		// listeners first would make these calls write back, and a stored false for chat delete
		// would open the confirm dialog.
		backupSwitch.setChecked(preferences.isAllowBackup());
		notiSwitch.setChecked(preferences.isDeleteNotificationMedia());
		chat_deleteSwitch.setChecked(preferences.isChatDelete());
		// This key defaults to true when absent, unlike the getters used for the other three
		// switches.
		delete_notificationChatSwitch.setChecked(preferences.preferences.getBoolean("_delete_notification_chat",true));

		// Each layout's starting visibility follows its stored flag, matching what the listeners
		// below do on change.
		if (preferences.isChatDelete()){
			chatDeleteLayout.setVisibility(View.VISIBLE);
		}else {
			chatDeleteLayout.setVisibility(View.GONE);
		}
		if (preferences.isAllowBackup()){
			notificationLayout.setVisibility(View.VISIBLE);
		}else {
			notificationLayout.setVisibility(View.GONE);
		}

		// Backup shows or hides the media-notification option below it.
		backupSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			preferences.editor.putBoolean("allow_backup", isChecked);
			preferences.editor.commit();
			notificationLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		});
		// Turning chat delete off asks first; declining the dialog keeps it on.
		chat_deleteSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			// Turning chat delete on saves true and shows its layout without asking.
			if (isChecked) {
				preferences.editor.putBoolean("_chat_delete", true);
				preferences.editor.commit();
				chatDeleteLayout.setVisibility(View.VISIBLE);
			} else {
				// Nothing is stored until a dialog button is pressed. On keep, setChecked(true)
				// runs this listener again through the on branch, which saves true and shows the
				// layout again.
				showConfirmDialog(getString(R.string.dnd_chat_delete_confirm), getString(R.string.dnd_keep_on), getString(R.string.dnd_turn_off), new ADialogClicked() {
					@Override
					public void onPositiveClick(DialogInterface dialogInterface) {
						chat_deleteSwitch.setChecked(true);
						dialogInterface.dismiss();
					}

					@Override
					public void onNegativeClick(DialogInterface dialogInterface) {
						// Only this branch hides the layout and saves false.
						chatDeleteLayout.setVisibility(View.GONE);
						preferences.editor.putBoolean("_chat_delete", false);
						preferences.editor.commit();
						dialogInterface.dismiss();
					}
				});
			}
		});
		// Saves the switch state directly; no layout depends on it.
		notiSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			preferences.editor.putBoolean("_delete_notification_media", isChecked);
			preferences.editor.commit();
		});
		// Saves the switch state directly under the key read at 374.
		delete_notificationChatSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			preferences.editor.putBoolean("_delete_notification_chat", isChecked);
			preferences.editor.commit();
		});

		LinearLayout banner_layout = findViewById(R.id.banner_layout);
		// A second banner, from the AHandler singleton, for the same "setting" placement.
		banner_layout.addView(AHandler.getInstance().getBannerView(this, "setting"));


	}

	// Sets the repeating alarm, replacing any earlier one with the new interval.
	public final void scheduleAlarm(long time) {
		// Both fields stay null until the first call, which creates them; every call schedules
		// with the given interval.
		if (alarmManager == null || alarmIntent == null) {
			// An explicit broadcast to AlarmManagerBroadCastReceiver. Request code 1 with
			// FLAG_UPDATE_CURRENT reuses one PendingIntent, so a later setRepeating replaces the
			// earlier alarm rather than adding one.
			Intent intent = new Intent(this, AlarmManagerBroadCastReceiver.class);
			intent.setAction(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			alarmIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_MUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		}
		// ELAPSED_REALTIME counts from boot and does not wake the device. The first fire comes
		// 60000 ms from now, then repeats every time ms, e.g. 10800000 for 3 hours.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 60 * 1000, time, alarmIntent);
	}


	/**
	 * Works out the interval from the stored index, not from the stored time; for index 2,
	 * 12*60*60*1000 = 43200000 ms. An index outside 0–3 schedules nothing.
	 */
	public final void scheduleAlarmFromPreference() {
		if (preferences.getSelectedNotification() == 0) {
			scheduleAlarm(3 * 60 * 60 * 1000L);
		} else if (preferences.getSelectedNotification() == 1) {
			scheduleAlarm(6 * 60 * 60 * 1000L);
		} else if (preferences.getSelectedNotification() == 2) {
			scheduleAlarm(12 * 60 * 60 * 1000L);
		} else if (preferences.getSelectedNotification() == 3) {
			scheduleAlarm(24 * 60 * 60 * 1000L);
		}
	}

	/**
	 * Does nothing; every view in onCreate has its own listener.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * value picks the key the chosen time is stored under; callers use 0 for the start time and 1
	 * for the end time. The picker opens at the current time rather than the stored one, in 12-hour mode.
	 */
	public static void showTimePicker(int value,TextView showV,DNDActivity activity) {
		// The picker opens at the current hour and minute, not at the stored time.
		Calendar mcurrentTime = Calendar.getInstance();
		int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
		int minute = mcurrentTime.get(Calendar.MINUTE);
		TimePickerDialog mTimePicker = new TimePickerDialog(activity, (view, hourOfDay, minuteOfHour) -> {
			// Stored as the display string that onCreate shows, e.g. "22:00".
			String time = String.format(Locale.US, "%02d:%02d", hourOfDay, minuteOfHour);
			showV.setText(time);
			// Any value other than 0 writes the end-time key.
			activity.batteryPreference.editor.putString(value == 0 ? "_start_time_" : "_end_time_", time);
			activity.batteryPreference.editor.commit();
		}, hour, minute, false);
		mTimePicker.setTitle("Select Time");
		mTimePicker.show();
	}


	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Home closes the screen, and super still runs and supplies the return value.
		if (item.getItemId() == android.R.id.home){
			this.finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
