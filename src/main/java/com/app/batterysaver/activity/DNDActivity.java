package com.app.batterysaver.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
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

import unnamed.ButtonClickListener;
import unnamed.PreferenceCheckListener;
import unnamed.TimeSetListener;
import unnamed.ToggleIndexListener;

/**
 * Settings screen for the do-not-disturb schedule, the repeating notification interval and the
 * chat and backup switches. Each change is committed to preferences as soon as it is made.
 */
public class DNDActivity extends BaseActivity implements View.OnClickListener {



	public MediaPreferences preferences;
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
	public AlarmManager alarmManager;
	public PendingIntent alarmIntent;
	public RelativeLayout chatDeleteLayout;
	public RelativeLayout notificationLayout;

	public static final int DEFAULT_INDEX = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dnd);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setTitle(getResources().getString(R.string.app_name));
		getSupportActionBar().s(true);
		getSupportActionBar().w(getDrawable(R.drawable.ic_launcher));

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

		// The legacy card and its text show only on API 29 and below. Any SDK above 29 hides both.
		if (Build.VERSION.SDK_INT > 29) {
			legacyCard.setVisibility(View.GONE);
			legacyText.setVisibility(View.GONE);
		}else {
			legacyCard.setVisibility(View.VISIBLE);
			legacyText.setVisibility(View.VISIBLE);
		}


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

		// Each day's selected state has its own key, defaulting to false. The keys must match the
		// ones the day listeners write, including "SCHEDULE_SAT" for Saturday.
		mondayText.setSelected(batteryPreference.preferences.getBoolean("SCHEDULE_MONDAY", false));
		tuesdayText.setSelected(batteryPreference.preferences.getBoolean("SCHEDULE_TUESDAY", false));
		wednesdayText.setSelected(batteryPreference.preferences.getBoolean("SCHEDULE_WEDNESDAY", false));
		thursdayText.setSelected(batteryPreference.preferences.getBoolean("SCHEDULE_THURSDAY", false));
		fridayText.setSelected(batteryPreference.preferences.getBoolean("SCHEDULE_FRIDAY", false));
		saturdayText.setSelected(batteryPreference.preferences.getBoolean("SCHEDULE_SAT", false));
		sundayText.setSelected(batteryPreference.preferences.getBoolean("SCHEDULE_SUNDAY", false));

		// The schedule section shows only while "_dnd_" is true. Its default is false, so a first
		// run starts with DND off and the schedule hidden.
		if (batteryPreference.preferences.getBoolean("_dnd_", false)) {
			scheduleLayout.setVisibility(View.VISIBLE);
			dndSwitch.setChecked(true);
		} else {
			scheduleLayout.setVisibility(View.GONE);
			dndSwitch.setChecked(false);
		}

		dndSwitch.setOnClickListener(new DNDActivity$1(this));

		imageSwitch.setOnClickListener(new DNDActivity$2(this));

		dailyButton.setOnClickListener(new DNDActivity$3(this));

		twelveHourButton.setOnClickListener(new DNDActivity$4(this));

		sixHourButton.setOnClickListener(new DNDActivity$5(this));

		threeHourButton.setOnClickListener(new DNDActivity$6(this));

		startTimeLayout.setOnClickListener(new DNDActivity$7(this));

		endTimeLayout.setOnClickListener(new DNDActivity$8(this));

		mondayLayout.setOnClickListener(new DNDActivity$9(this));

		tuesdayLayout.setOnClickListener(new DNDActivity$10(this));

		wednesdayLayout.setOnClickListener(new DNDActivity$11(this));

		thursdayLayout.setOnClickListener(new DNDActivity$12(this));

		fridayLayout.setOnClickListener(new DNDActivity$13(this));

		saturdayLayout.setOnClickListener(new DNDActivity$14(this));

		sundayLayout.setOnClickListener(new DNDActivity$15(this));




		// Times are stored as display strings. With nothing saved, the range shown is 22:00 to
		// 08:00.
		startTimeText.setText(batteryPreference.preferences.getString("_start_time_", "22:00"));
		endTimeText.setText(batteryPreference.preferences.getString("_end_time_", "08:00"));

		findViewById(R.id.done).setOnClickListener(new ButtonClickListener(this,5));

		// The radio selection is restored only when "enable_image" is true, which is the default.
		// Indexes 0 to 3 map to 3, 6, 12 and 24 hours; any other index leaves no button checked.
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
		adContainer.addView(createAdView("setting"));


		// This local shadows the field and refers to the same object.
		MediaPreferences preferences = this.preferences;



		SwitchCompat backupSwitch = findViewById(R.id.allowbackupSwitch);
		SwitchCompat notiSwitch = findViewById(R.id.deleteNotiSwitch);
		SwitchCompat chat_deleteSwitch = findViewById(R.id.chatdeleteSwitch);
		SwitchCompat delete_notificationChatSwitch = findViewById(R.id.delete_notificationChatSwitch);
		chatDeleteLayout = findViewById(R.id.chat_delete_layout);
		notificationLayout = findViewById(R.id.noti_delete_layout);

		backupSwitch.setChecked(preferences.isAllowBackup());
		notiSwitch.setChecked(preferences.isDeleteNotificationMedia());
		chat_deleteSwitch.setChecked(preferences.isChatDelete());
		delete_notificationChatSwitch.setChecked(preferences.preferences.getBoolean("_delete_notification_chat",true));

		// The chat delete layout follows isChatDelete and the notification layout follows
		// isAllowBackup, so each is hidden whenever its switch starts off.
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

		backupSwitch.setOnCheckedChangeListener(new PreferenceCheckListener(this,preferences));
		chat_deleteSwitch.setOnCheckedChangeListener(new ChatDeleteCheckListener(this,preferences));
		notiSwitch.setOnCheckedChangeListener(new ToggleIndexListener(preferences,0));
		delete_notificationChatSwitch.setOnCheckedChangeListener(new ToggleIndexListener(preferences,1));

		LinearLayout banner_layout = findViewById(R.id.banner_layout);
		banner_layout.addView(AHandler.getInstance().getBannerView(this, "setting"));


	}

	// Sets the repeating alarm only once per activity instance.
	public final void scheduleAlarm(long time) {
		// Both fields stay null until the first call. Later calls on the same instance are ignored
		// even with a different interval; a new instance schedules again.
		if (alarmManager == null && alarmIntent == null) {
			Intent intent = new Intent(this, AlarmManagerBroadCastReceiver.class);
			intent.setAction(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// Request code 1 with FLAG_UPDATE_CURRENT gives every instance the same PendingIntent,
			// so a later setRepeating replaces the earlier alarm instead of adding a second one.
			// FLAG_MUTABLE states mutability explicitly, which API 31 and later require.
			alarmIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_MUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// ELAPSED_REALTIME counts from boot and does not wake the device. The first broadcast
			// comes 60 000 ms after scheduling, then one every time ms.
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 60 * 1000, time, alarmIntent);
		}
	}


	/**
	 * Maps the stored index to an interval in ms; for example, index 0 gives 3 × 60 × 60 × 1000 =
	 * 10 800 000. An index outside 0 to 3 schedules nothing.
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

	@Override
	public void onClick(View v) {

	}

	/**
	 * value is passed on to TimeSetListener; callers use 0 for the start time and 1 for the end
	 * time. The picker opens at the current time rather than the stored one, in 12-hour mode.
	 */
	public static void showTimePicker(int value,TextView showV,DNDActivity activity) {
		Calendar mcurrentTime = Calendar.getInstance();
		int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
		int minute = mcurrentTime.get(Calendar.MINUTE);
		TimePickerDialog mTimePicker = new TimePickerDialog(activity, new TimeSetListener(value,showV,activity), hour, minute, false);
		mTimePicker.setTitle("Select Time");
		mTimePicker.show();
	}


	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Home closes the screen, but the event still reaches super.
		if (item.getItemId() == android.R.id.home){
			this.finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
