/*
 * Settings screen whose switches save flags in MediaPreferences and start or stop the media and
 * chat detector services. Radio clicks store a scan interval, or a reminder interval that also
 * schedules a repeating broadcast to AlarmManagerBroadCastReceiver. initialize binds views, which
 * installs the change listeners, and then creates the preferences before restoring switch states.
 * The order matters because setChecked fires those listeners whenever a switch's state actually
 * changes, and the listeners read the preferences.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.activity;

import static com.q4u.vewdeletedmessage.whatsappstatus.AppUtils.View_10;
import static com.q4u.vewdeletedmessage.whatsappstatus.AppUtils.View_3;
import static com.q4u.vewdeletedmessage.whatsappstatus.AppUtils.View_5;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.calldorado.Calldorado;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.base.BaseActivity;
import com.q4u.vewdeletedmessage.service.ChatService;
import com.q4u.vewdeletedmessage.service.MediaDetectorService;
import com.q4u.vewdeletedmessage.utils.Constants;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.MediaPreferences;
import com.q4u.vewdeletedmessage.whatsappstatus.receiver.AlarmManagerBroadCastReceiver;

import engine.app.adshandler.AHandler;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ActivitySetting extends BaseActivity {

    FirebaseAnalytics mFirebaseAnalytics;
    private MediaPreferences preference;

    @BindView(R.id.toggleButton)
    SwitchCompat toggleButton;
    @BindView(R.id.radioButton1)
    RadioButton radioButton1;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.radioButton3)
    RadioButton radioButton3;
    @BindView(R.id.notification_timing)
    RelativeLayout notification_timing;
    @BindView(R.id.sc_media_recovery)
    SwitchCompat sc_media_recovery;
    @BindView(R.id.sc_media_notification)
    SwitchCompat sc_media_notification;
    @BindView(R.id.sc_chat_recovery)
    SwitchCompat sc_chat_recovery;
    @BindView(R.id.sc_chat_notification)
    SwitchCompat sc_chat_notification;
    @BindView(R.id.sc_promotional)
    SwitchCompat sc_promotional;
    @BindView(R.id.rl_backup_chat)
    RelativeLayout rl_backup_chat;
    @BindView(R.id.rl_backup_media)
    RelativeLayout rl_backup_media;
    @BindView(R.id.radioButton1_notificaton)
    RadioButton radioButton1_notificaton;
    @BindView(R.id.radioButton2_notificaton)
    RadioButton radioButton2_notificaton;
    @BindView(R.id.radioButton3_notificaton)
    RadioButton radioButton3_notificaton;
    @BindView(R.id.radioButton4_notificaton)
    RadioButton radioButton4_notificaton;
    @BindView(R.id.adsbanner)
    LinearLayout adsbanner;
    /**
     * Created lazily together with pendingIntent on the first reminder click and reused for later
     * clicks on this instance.
     */
    private AlarmManager alarmManager;
    @BindView(R.id.btn_caller_id)
    Button btn_caller_id;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivitySetting.class));

    }

    /**
     * Turning it on saves the flag, shows the media backup row and starts MediaDetectorService.
     * Turning it off reverses all three. This also runs from initialize when a saved "on" state
     * checks the switch.
     */
    @OnCheckedChanged(R.id.sc_media_recovery)
    void onMediaRecoveryClicked(boolean isChecked) {
        if (isChecked) {
            preference.allowWhatsAppMediaBackUp(true);
            rl_backup_media.setVisibility(View.VISIBLE);
            startService(new Intent(getApplicationContext(), MediaDetectorService.class));
        } else {
            preference.allowWhatsAppMediaBackUp(false);
            rl_backup_media.setVisibility(View.GONE);
            System.out.println("ActivitySetting.onMediaRecoveryClicked false");
            stopService(new Intent(getApplicationContext(), MediaDetectorService.class));
        }
    }

    /**
     * Turning it off does not take effect until the dialog is confirmed. Cancelling re-checks the
     * switch, which runs this handler again with true, so the flag is saved and ChatService is
     * started again.
     */
    @OnCheckedChanged(R.id.sc_chat_recovery)
    void onChatRecoveryClicked(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            preference.enableChatDeleteService(true);
            rl_backup_chat.setVisibility(View.VISIBLE);
            startService(new Intent(getApplicationContext(), ChatService.class));
        } else {
            SwitchCompat sc = (SwitchCompat) button;
            showADialog("You won't be able to recover your chats now", "Ok", "Cancel", new DialogActionListner() {
                @Override
                public void onPositiveButton() {
                    rl_backup_chat.setVisibility(View.GONE);
                    preference.enableChatDeleteService(false);
                    stopService(new Intent(getApplicationContext(), ChatService.class));
                }

                @Override
                public void onCancel() {
                    sc.setChecked(true);
                }
            });
        }
    }

    /**
     * The isPressed check ignores programmatic changes, such as the restore in initialize, so only
     * a real tap goes on. Constants.getAdId runs on an io thread and the preference is written on
     * the main thread. When enabling, an error leaves the preference unchanged; when disabling, it
     * is saved as false on both success and error.
     */
    @OnCheckedChanged(R.id.sc_promotional)
    void onPromotionalNotificationClicked(CompoundButton button, boolean isChecked) {
        if (!button.isPressed()) {
            return;
        }
        if (isChecked) {
            System.out.println("ActivitySetting.onPromotionalNotificationClicked 001");
            Single.<String>create(emitter -> emitter.onSuccess(Constants.getAdId(ActivitySetting.this)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(String s) {
                            preference.allowPromotionalNotification(true);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } else {
            System.out.println("ActivitySetting.onPromotionalNotificationClicked 002");
            Single.<String>create(emitter -> emitter.onSuccess(Constants.getAdId(ActivitySetting.this)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(String s) {
                            preference.allowPromotionalNotification(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            preference.allowPromotionalNotification(false);
                        }
                    });
        }
    }

    @OnCheckedChanged(R.id.sc_media_notification)
    void notifyOnMessageDelete(boolean isChecked) {
        if (isChecked) {
            preference.allowNotificationOnMediaDelete(true);
        } else {
            preference.allowNotificationOnMediaDelete(false);
        }
    }

    @OnCheckedChanged(R.id.sc_chat_notification)
    void notifyOnChatDelete(boolean isChecked) {
        if (isChecked) {
            preference.allowNotificationOnChatDelete(true);
        } else {
            preference.allowNotificationOnChatDelete(false);
        }
    }

    /**
     * On check it saves the flag, shows the timing section and re-selects the radios from the
     * saved indices. Indices outside 0–2 or 0–3 leave those radios as they are.
     */
    @OnCheckedChanged(R.id.toggleButton)
    void onToggleButton(boolean isChecked) {
        if (isChecked) {
            preference.setSettingImage(isChecked);
            notification_timing.setVisibility(View.VISIBLE);
            int radioStatus = preference.getRadioSelected();
            if (radioStatus == 0) {
                radioButton1.setChecked(true);
            } else if (radioStatus == 1) {
                radioButton2.setChecked(true);
            } else if (radioStatus == 2) {
                radioButton3.setChecked(true);
            }

            int radioStatus1 = preference.getRadioAleartpost();
            if (radioStatus1 == 0) {
                radioButton1_notificaton.setChecked(true);
            } else if (radioStatus1 == 1) {
                radioButton2_notificaton.setChecked(true);
            } else if (radioStatus1 == 2) {
                radioButton3_notificaton.setChecked(true);
            } else if (radioStatus1 == 3) {
                radioButton4_notificaton.setChecked(true);
            }
        } else {
            preference.setSettingImage(isChecked);
            notification_timing.setVisibility(View.GONE);

        }
    }

    /**
     * The three scan-interval options each pair a saved index (0, 1, 2) with View_3, View_5 or
     * View_10. initialize and onToggleButton map these indices back to radioButton1–3.
     */
    @OnClick(R.id.rd1)
    void onSwitchCompat1() {
        preference.setRadioSelected(0);
        preference.setServiceTime(View_3);
    }

    @OnClick(R.id.btn_caller_id)
    void onbtn_caller_id() {

        Calldorado.createCalldoradoSettingsActivity(this);
        AHandler.getInstance().showFullAds(ActivitySetting.this, false);

    }

    @OnClick(R.id.rd2)
    void onSwtichCompat2() {
        preference.setRadioSelected(1);
        preference.setServiceTime(View_5);
    }

    @OnClick(R.id.rd3)
    void onSwtichCompat3() {
        preference.setRadioSelected(2);
        preference.setServiceTime(View_10);
    }

    /**
     * The four reminder options store indices 0–3 with 3, 6, 12 and 24 hours in milliseconds, for
     * example 3 × 3,600,000 = 10,800,000. radio7 maps to index 2 and radio6 to index 3, so the
     * click ids are not in numeric order. Each one then reschedules the alarm.
     */
    @OnClick(R.id.radio4)
    void onRadioButton1() {
        preference.setRadioAleartpost(0);
        preference.setNotificationtiming(((long) 3 * 3600000));
        startAlert();
    }

    @OnClick(R.id.radio5)
    void onRadionButton2() {
        preference.setRadioAleartpost(1);
        preference.setNotificationtiming(((long) 6 * 3600000));
        startAlert();
    }

    @OnClick(R.id.radio7)
    void onRadionButton3() {
        preference.setRadioAleartpost(2);
        preference.setNotificationtiming(((long) 12 * 3600000));
        startAlert();
    }

    @OnClick(R.id.radio6)
    void onRadioButton4() {
        preference.setRadioAleartpost(3);
        preference.setNotificationtiming(((long) 24 * 3600000));
        startAlert();
    }


    @Override
    public int getLayoutID() {
        return R.layout.activitysetting;
    }

    @Override
    public void initialize() {
        // Must run first so the bound views exist, and it attaches the change listeners that the
        // setChecked calls below trigger.
        ButterKnife.bind(this);
        setUpToolBar("Settings", true);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Created before any setChecked call, because the listeners fired by those calls write to
        // it.
        preference = new MediaPreferences(this);

        if (preference.isWhatsAppMediaBackUp()) {
            sc_media_recovery.setChecked(true);
        } else {
            sc_media_recovery.setChecked(false);
        }

        if (preference.isNotifyOnMediaDelete()) {
            sc_media_notification.setChecked(true);
        } else {
            sc_media_notification.setChecked(false);
        }
        if (preference.isChatDeleteServiceEnabled()) {
            sc_chat_recovery.setChecked(true);
        } else {
            sc_chat_recovery.setChecked(false);
        }
        if (preference.isNotifyOnChatDelete()) {
            sc_chat_notification.setChecked(true);
        } else {
            sc_chat_notification.setChecked(false);
        }
        if (preference.isPromotionalNotificationOn()) {
            sc_promotional.setChecked(true);
        } else {
            sc_promotional.setChecked(false);
        }
        boolean settingCheck = preference.getSettingImage();
        if (settingCheck) {
            int radioStatus = preference.getRadioSelected();
            if (radioStatus == 0) {
                radioButton1.setChecked(true);
            } else if (radioStatus == 1) {
                radioButton2.setChecked(true);
            } else if (radioStatus == 2) {
                radioButton3.setChecked(true);
            }

            int radioStatus1 = preference.getRadioAleartpost();
            if (radioStatus1 == 0) {
                radioButton1_notificaton.setChecked(true);
            } else if (radioStatus1 == 1) {
                radioButton2_notificaton.setChecked(true);
            } else if (radioStatus1 == 2) {
                radioButton3_notificaton.setChecked(true);
            } else if (radioStatus1 == 3) {
                radioButton4_notificaton.setChecked(true);
            }
            notification_timing.setVisibility(View.VISIBLE);
        } else {
            notification_timing.setVisibility(View.GONE);
        }

        // The rows are set directly here because a switch whose state does not change fires no
        // handler, so the handler would never adjust them.
        if (preference.isChatDeleteServiceEnabled()) {
            rl_backup_chat.setVisibility(View.VISIBLE);
        } else {
            rl_backup_chat.setVisibility(View.GONE);
        }

        if (preference.isWhatsAppMediaBackUp()) {
            rl_backup_media.setVisibility(View.VISIBLE);
        } else {
            rl_backup_media.setVisibility(View.GONE);
        }

        // Set after the radios are restored. If the state changes, onToggleButton runs and writes
        // the same value back.
        toggleButton.setChecked(settingCheck);

        adsbanner.addView(getBanner());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reads back the index just saved and converts it to the same 3, 6, 12 or 24 hour period. Any
     * other index schedules nothing.
     */
    public void startAlert() {
        if (preference.getRadioAleartpost() == 0) {

            getAlarmNotificationTime(((long) 3 * 60 * 60 * 1000));
        } else if (preference.getRadioAleartpost() == 1) {

            getAlarmNotificationTime(((long) 6 * 60 * 60 * 1000));
        } else if (preference.getRadioAleartpost() == 2) {

            getAlarmNotificationTime(((long) 12 * 60 * 60 * 1000));
        } else if (preference.getRadioAleartpost() == 3) {

            getAlarmNotificationTime(((long) 24 * 60 * 60 * 1000));
        }
    }

    private PendingIntent pendingIntent;


    // Schedules the repeating alarm, replacing any earlier one with the new interval
    private void getAlarmNotificationTime(long time) {
        // The PendingIntent and AlarmManager are created once per activity instance.
        if (alarmManager == null && pendingIntent == null) {
            // The receiver is identified by its class and action. PendingIntent matching ignores
            // extras and flags, so a later activity instance building this same intent with
            // request code 0 gets the existing PendingIntent back.
            Intent intent = new Intent(ActivitySetting.this, AlarmManagerBroadCastReceiver.class);

            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            pendingIntent = PendingIntent.getBroadcast(
                    ActivitySetting.this, 0, intent, 0);
            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        }
        // The first broadcast comes 60 seconds from now on the elapsed-time clock and then repeats
        // every `time` ms, for example every 21,600,000 ms for 6 hours. ELAPSED_REALTIME does not
        // wake a sleeping device, so a due broadcast waits until the device wakes.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() +
                        60 * 1000, time, pendingIntent);

    }
}
