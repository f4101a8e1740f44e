/*
 * Binds the settings screen's layout views to fields on the activity and sends switch,
 * radio-button and button events to its handler methods, then undoes all of it in unbind. The
 * constructor looks up each view by id in the source view, assigns it to the target field, and,
 * for interactive views, keeps its own reference and attaches a listener that calls into the
 * target. Switches report through checked-change listeners; radio buttons and the caller-id button
 * report through debounced click listeners. Call unbind once, after which the target's view fields
 * are null.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.vewdeletedmessage.R;

public class ActivitySetting_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; it becomes null there, and unbind checks it to detect
     * a second call.
     */
    private ActivitySetting target;

    /**
     * These references exist only for views that got a listener, so unbind can detach each
     * listener. Views bound without a listener, such as the ad banner and layout containers, are
     * not kept here.
     */
    private View mediaRecoveryView;
    private View mediaNotificationView;
    private View chatRecoveryView;
    private View chatNotificationView;
    private View toggleButtonView;
    private View radioButton1View;
    private View radioButton2View;
    private View radioButton3View;
    private View radioButton1NotificationView;
    private View radioButton2NotificationView;
    private View radioButton3NotificationView;
    private View radioButton4NotificationView;
    private View promotionalView;
    private View callerIdButtonView;

    /**
     * Looks up views from the window's decor view, so the activity's content layout must already
     * be set or the required lookups below fail.
     */
    public ActivitySetting_ViewBinding(ActivitySetting target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so a layout missing any of these ids, or holding one with the
     * wrong widget type, throws during binding. Fields assigned before the failing lookup stay set
     * on the target.
     */
    public ActivitySetting_ViewBinding(final ActivitySetting target, View source) {
        this.target = target;

        View view;
        // The description string only labels the field and handler in the exception message if the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.sc_media_recovery, "field 'sc_media_recovery' and method 'onMediaRecoveryClicked'");
        // The cast is checked against SwitchCompat, so swapping the widget type in the layout
        // breaks binding here.
        target.sc_media_recovery = Utils.castView(view, R.id.sc_media_recovery, "field 'sc_media_recovery'", SwitchCompat.class);
        mediaRecoveryView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Android calls checked-change listeners for programmatic setChecked as well as
                // user taps, so the activity setting this switch's initial state will also reach
                // onMediaRecoveryClicked.
                target.onMediaRecoveryClicked(isChecked);
            }
        });

        view = Utils.findRequiredView(source, R.id.sc_media_notification, "field 'sc_media_notification' and method 'notifyOnMessageDelete'");
        target.sc_media_notification = Utils.castView(view, R.id.sc_media_notification, "field 'sc_media_notification'", SwitchCompat.class);
        mediaNotificationView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.notifyOnMessageDelete(isChecked);
            }
        });

        view = Utils.findRequiredView(source, R.id.sc_chat_recovery, "field 'sc_chat_recovery' and method 'onChatRecoveryClicked'");
        target.sc_chat_recovery = Utils.castView(view, R.id.sc_chat_recovery, "field 'sc_chat_recovery'", SwitchCompat.class);
        chatRecoveryView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Unlike the media handlers, this one also receives the switch itself, so the
                // handler can act on the widget directly.
                target.onChatRecoveryClicked(button, isChecked);
            }
        });

        view = Utils.findRequiredView(source, R.id.sc_chat_notification, "field 'sc_chat_notification' and method 'notifyOnChatDelete'");
        target.sc_chat_notification = Utils.castView(view, R.id.sc_chat_notification, "field 'sc_chat_notification'", SwitchCompat.class);
        chatNotificationView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.notifyOnChatDelete(isChecked);
            }
        });

        // Bound as a plain LinearLayout with no listener, so nothing about it is tracked for
        // unbind beyond clearing the field.
        target.adsbanner = Utils.findRequiredViewAsType(source, R.id.adsbanner, "field 'adsbanner'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.toggleButton, "field 'toggleButton' and method 'onToggleButton'");
        target.toggleButton = Utils.castView(view, R.id.toggleButton, "field 'toggleButton'", SwitchCompat.class);
        toggleButtonView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // The toggle reports through a checked-change listener, so its handler also runs
                // on programmatic changes.
                target.onToggleButton(isChecked);
            }
        });

        view = Utils.findRequiredView(source, R.id.radioButton1, "field 'radioButton1' and method 'onSwitchCompat1'");
        target.radioButton1 = Utils.castView(view, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
        radioButton1View = view;
        // Radio buttons use click listeners, not checked-change listeners, so checking them from
        // code does not call the handler; only user clicks do. The debouncing listener drops a
        // further click that arrives before the previous one has been reset on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onSwitchCompat1();
            }
        });

        view = Utils.findRequiredView(source, R.id.radioButton2, "field 'radioButton2' and method 'onSwtichCompat2'");
        target.radioButton2 = Utils.castView(view, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
        radioButton2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onSwtichCompat2();
            }
        });

        view = Utils.findRequiredView(source, R.id.radioButton3, "field 'radioButton3' and method 'onSwtichCompat3'");
        target.radioButton3 = Utils.castView(view, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
        radioButton3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onSwtichCompat3();
            }
        });

        // The notification-timing container is bound without a listener.
        target.notification_timing = Utils.findRequiredViewAsType(source, R.id.notification_timing, "field 'notification_timing'", RelativeLayout.class);

        // The four notification radio buttons each call their own handler; they are not wired
        // through a shared group listener here.
        view = Utils.findRequiredView(source, R.id.radioButton1_notificaton, "field 'radioButton1_notificaton' and method 'onRadioButton1'");
        target.radioButton1_notificaton = Utils.castView(view, R.id.radioButton1_notificaton, "field 'radioButton1_notificaton'", RadioButton.class);
        radioButton1NotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onRadioButton1();
            }
        });

        view = Utils.findRequiredView(source, R.id.radioButton2_notificaton, "field 'radioButton2_notificaton' and method 'onRadionButton2'");
        target.radioButton2_notificaton = Utils.castView(view, R.id.radioButton2_notificaton, "field 'radioButton2_notificaton'", RadioButton.class);
        radioButton2NotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onRadionButton2();
            }
        });

        view = Utils.findRequiredView(source, R.id.radioButton3_notificaton, "field 'radioButton3_notificaton' and method 'onRadionButton3'");
        target.radioButton3_notificaton = Utils.castView(view, R.id.radioButton3_notificaton, "field 'radioButton3_notificaton'", RadioButton.class);
        radioButton3NotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onRadionButton3();
            }
        });

        view = Utils.findRequiredView(source, R.id.radioButton4_notificaton, "field 'radioButton4_notificaton' and method 'onRadioButton4'");
        target.radioButton4_notificaton = Utils.castView(view, R.id.radioButton4_notificaton, "field 'radioButton4_notificaton'", RadioButton.class);
        radioButton4NotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onRadioButton4();
            }
        });

        view = Utils.findRequiredView(source, R.id.sc_promotional, "field 'sc_promotional' and method 'onPromotionalNotificationClicked'");
        target.sc_promotional = Utils.castView(view, R.id.sc_promotional, "field 'sc_promotional'", SwitchCompat.class);
        promotionalView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Like chat recovery, the promotional switch passes the switch itself along with
                // the new state.
                target.onPromotionalNotificationClicked(button, isChecked);
            }
        });

        // Backup containers are bound without listeners, so only their fields are cleared in
        // unbind.
        target.rl_backup_chat = Utils.findRequiredViewAsType(source, R.id.rl_backup_chat, "field 'rl_backup_chat'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.btn_caller_id, "field 'btn_caller_id' and method 'onbtn_caller_id'");
        target.btn_caller_id = Utils.castView(view, R.id.btn_caller_id, "field 'btn_caller_id'", Button.class);
        callerIdButtonView = view;
        // The caller-id button uses the same debounced click handling as the radio buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onbtn_caller_id();
            }
        });

        target.rl_backup_media = Utils.findRequiredViewAsType(source, R.id.rl_backup_media, "field 'rl_backup_media'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the target's fields be cleared after the binding's own reference has
        // been dropped.
        ActivitySetting target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the reference before the fields means any later unbind call hits the check
        // above and throws instead of running twice.
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind; any handler
        // reading these fields afterwards gets null.
        target.sc_media_recovery = null;
        target.sc_media_notification = null;
        target.sc_chat_recovery = null;
        target.sc_chat_notification = null;
        target.adsbanner = null;
        target.toggleButton = null;
        target.radioButton1 = null;
        target.radioButton2 = null;
        target.radioButton3 = null;
        target.notification_timing = null;
        target.radioButton1_notificaton = null;
        target.radioButton2_notificaton = null;
        target.radioButton3_notificaton = null;
        target.radioButton4_notificaton = null;
        target.sc_promotional = null;
        target.rl_backup_chat = null;
        target.btn_caller_id = null;
        target.rl_backup_media = null;

        ((CompoundButton) mediaRecoveryView).setOnCheckedChangeListener(null);
        mediaRecoveryView = null;
        ((CompoundButton) mediaNotificationView).setOnCheckedChangeListener(null);
        mediaNotificationView = null;
        ((CompoundButton) chatRecoveryView).setOnCheckedChangeListener(null);
        chatRecoveryView = null;
        ((CompoundButton) chatNotificationView).setOnCheckedChangeListener(null);
        chatNotificationView = null;
        ((CompoundButton) toggleButtonView).setOnCheckedChangeListener(null);
        toggleButtonView = null;
        // The switch views above are cast back to CompoundButton to remove checked-change
        // listeners; these views only had click listeners, so they are cleared through View
        // directly. Each stored reference is nulled after its listener is removed.
        radioButton1View.setOnClickListener(null);
        radioButton1View = null;
        radioButton2View.setOnClickListener(null);
        radioButton2View = null;
        radioButton3View.setOnClickListener(null);
        radioButton3View = null;
        radioButton1NotificationView.setOnClickListener(null);
        radioButton1NotificationView = null;
        radioButton2NotificationView.setOnClickListener(null);
        radioButton2NotificationView = null;
        radioButton3NotificationView.setOnClickListener(null);
        radioButton3NotificationView = null;
        radioButton4NotificationView.setOnClickListener(null);
        radioButton4NotificationView = null;
        ((CompoundButton) promotionalView).setOnCheckedChangeListener(null);
        promotionalView = null;
        callerIdButtonView.setOnClickListener(null);
        callerIdButtonView = null;
    }
}
