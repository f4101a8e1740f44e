/*
 * Wraps the view tree inflated from R.layout.activity_setting_new in an object whose final fields
 * give typed access to 45 views found by id, plus the root. Callers either use one of the inflate
 * methods, which inflate the layout and pass the result to bind, or call bind directly on a tree
 * already built from this layout. bind looks up every id in a fixed order and reaches the private
 * constructor only when all of them are found. The first id that is not found stops it with a
 * NullPointerException naming that id. Once built, the object holds no other state and never
 * changes.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class ActivitySettingNewBinding implements ViewBinding {
    /**
     * Kept for getRoot. It is the view bind received, not a child found by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field is non-null because bind builds the object only after each lookup has
     * returned a view. The fields are final, so they point at the same views for the whole life of
     * the binding.
     */
    @NonNull
    public final LinearLayout adsbanner;

    @NonNull
    public final Button btnCallerId;

    @NonNull
    public final RelativeLayout layoutToggle;

    @NonNull
    public final RelativeLayout notificationTiming;

    @NonNull
    public final RelativeLayout postAlert;

    @NonNull
    public final RelativeLayout postDisplay;

    /**
     * The radio button and radio group fields are assigned from their ids alone. Which group each
     * button sits in is decided by the layout, not by this class.
     */
    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final RadioButton radioButton1;

    @NonNull
    public final RadioButton radioButton1Notificaton;

    @NonNull
    public final RadioButton radioButton2;

    @NonNull
    public final RadioButton radioButton2Notificaton;

    @NonNull
    public final RadioButton radioButton3;

    @NonNull
    public final RadioButton radioButton3Notificaton;

    @NonNull
    public final RadioButton radioButton4Notificaton;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioGroup radioGroupNotificaton;

    @NonNull
    public final RelativeLayout relTwo;

    @NonNull
    public final RelativeLayout rlBackupChat;

    @NonNull
    public final RelativeLayout rlBackupMedia;

    @NonNull
    public final RelativeLayout rlChatService;

    @NonNull
    public final RelativeLayout rlMediaService;

    @NonNull
    public final RelativeLayout rlPromotional;

    /**
     * Views stored as SwitchCompat must be declared with that class in the layout. If another view
     * type sits under one of these ids, the generic findViewById cast in bind throws
     * ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final SwitchCompat scChatNotification;

    @NonNull
    public final SwitchCompat scChatRecovery;

    @NonNull
    public final SwitchCompat scMediaNotification;

    @NonNull
    public final SwitchCompat scMediaRecovery;

    @NonNull
    public final SwitchCompat scPromotional;

    @NonNull
    public final ScrollView scroolSetting;

    @NonNull
    public final TextView subTextNotification;

    @NonNull
    public final TextView textNotification;

    @NonNull
    public final TextView textTimer;

    @NonNull
    public final TextView textTimerSubtext;

    @NonNull
    public final SwitchCompat toggleButton;

    /**
     * Typed as the androidx.appcompat Toolbar, not android.widget.Toolbar, so the layout must use
     * the appcompat class for the assignment in bind to succeed.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAttachmentMedia;

    @NonNull
    public final TextView tvBackupMedia;

    @NonNull
    public final TextView tvCalledIdDescription;

    @NonNull
    public final TextView tvChatService;

    @NonNull
    public final TextView tvMediaService;

    @NonNull
    public final TextView tvPromotionalService;

    @NonNull
    public final TextView tvSubtextAttachmentMedia;

    @NonNull
    public final TextView tvSubtextBackupMedia;

    @NonNull
    public final TextView tvSubtextChatService;

    @NonNull
    public final TextView tvSubtextMediaService;

    @NonNull
    public final TextView tvSubtextPromotional;

    private ActivitySettingNewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsbanner,
            @NonNull Button btnCallerId, @NonNull RelativeLayout layoutToggle, @NonNull RelativeLayout notificationTiming,
            @NonNull RelativeLayout postAlert, @NonNull RelativeLayout postDisplay, @NonNull RadioButton radioButton,
            @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton1Notificaton,
            @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton2Notificaton,
            @NonNull RadioButton radioButton3, @NonNull RadioButton radioButton3Notificaton,
            @NonNull RadioButton radioButton4Notificaton, @NonNull RadioGroup radioGroup,
            @NonNull RadioGroup radioGroupNotificaton, @NonNull RelativeLayout relTwo,
            @NonNull RelativeLayout rlBackupChat, @NonNull RelativeLayout rlBackupMedia,
            @NonNull RelativeLayout rlChatService, @NonNull RelativeLayout rlMediaService,
            @NonNull RelativeLayout rlPromotional, @NonNull SwitchCompat scChatNotification,
            @NonNull SwitchCompat scChatRecovery, @NonNull SwitchCompat scMediaNotification,
            @NonNull SwitchCompat scMediaRecovery, @NonNull SwitchCompat scPromotional,
            @NonNull ScrollView scroolSetting, @NonNull TextView subTextNotification,
            @NonNull TextView textNotification, @NonNull TextView textTimer, @NonNull TextView textTimerSubtext,
            @NonNull SwitchCompat toggleButton, @NonNull Toolbar toolbar, @NonNull TextView tvAttachmentMedia,
            @NonNull TextView tvBackupMedia, @NonNull TextView tvCalledIdDescription, @NonNull TextView tvChatService,
            @NonNull TextView tvMediaService, @NonNull TextView tvPromotionalService,
            @NonNull TextView tvSubtextAttachmentMedia, @NonNull TextView tvSubtextBackupMedia,
            @NonNull TextView tvSubtextChatService, @NonNull TextView tvSubtextMediaService,
            @NonNull TextView tvSubtextPromotional) {
        this.rootView = rootView;
        this.adsbanner = adsbanner;
        this.btnCallerId = btnCallerId;
        this.layoutToggle = layoutToggle;
        this.notificationTiming = notificationTiming;
        this.postAlert = postAlert;
        this.postDisplay = postDisplay;
        this.radioButton = radioButton;
        this.radioButton1 = radioButton1;
        this.radioButton1Notificaton = radioButton1Notificaton;
        this.radioButton2 = radioButton2;
        this.radioButton2Notificaton = radioButton2Notificaton;
        this.radioButton3 = radioButton3;
        this.radioButton3Notificaton = radioButton3Notificaton;
        this.radioButton4Notificaton = radioButton4Notificaton;
        this.radioGroup = radioGroup;
        this.radioGroupNotificaton = radioGroupNotificaton;
        this.relTwo = relTwo;
        this.rlBackupChat = rlBackupChat;
        this.rlBackupMedia = rlBackupMedia;
        this.rlChatService = rlChatService;
        this.rlMediaService = rlMediaService;
        this.rlPromotional = rlPromotional;
        this.scChatNotification = scChatNotification;
        this.scChatRecovery = scChatRecovery;
        this.scMediaNotification = scMediaNotification;
        this.scMediaRecovery = scMediaRecovery;
        this.scPromotional = scPromotional;
        this.scroolSetting = scroolSetting;
        this.subTextNotification = subTextNotification;
        this.textNotification = textNotification;
        this.textTimer = textTimer;
        this.textTimerSubtext = textTimerSubtext;
        this.toggleButton = toggleButton;
        this.toolbar = toolbar;
        this.tvAttachmentMedia = tvAttachmentMedia;
        this.tvBackupMedia = tvBackupMedia;
        this.tvCalledIdDescription = tvCalledIdDescription;
        this.tvChatService = tvChatService;
        this.tvMediaService = tvMediaService;
        this.tvPromotionalService = tvPromotionalService;
        this.tvSubtextAttachmentMedia = tvSubtextAttachmentMedia;
        this.tvSubtextBackupMedia = tvSubtextBackupMedia;
        this.tvSubtextChatService = tvSubtextChatService;
        this.tvSubtextMediaService = tvSubtextMediaService;
        this.tvSubtextPromotional = tvSubtextPromotional;
    }

    /**
     * Returns the exact view that was passed to bind, typed as RelativeLayout. After inflate it is
     * the freshly inflated top view, added to the parent only if attachToParent was true.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With no parent, the root's layout_ attributes
     * have nothing to build LayoutParams from, so the caller decides where and how the root is
     * attached.
     */
    @NonNull
    public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used during inflation only to build LayoutParams, because attachToRoot is passed
     * as false. Attaching is done by hand afterwards, so bind always receives the layout's own
     * root. Passing true to LayoutInflater would instead return parent itself.
     */
    @NonNull
    public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting_new, parent, false);
        // When attachToParent is true, parent must be non-null, or addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added. If an id is absent, the root is already inside
        // parent when the exception propagates.
        return bind(root);
    }

    /**
     * Looks up each required id under rootView and returns a binding, or throws
     * NullPointerException naming the first id that was not found. findViewById also matches
     * rootView itself if it carries the id.
     */
    @NonNull
    public static ActivitySettingNewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed, and the code below the block can name it.
        int id;
        // The labeled block stands in for a deep chain of nested ifs. Each failed lookup breaks
        // out to the throw below, and full success returns from inside the block, so the code
        // after the block runs only on failure.
        missingId: {
            // Lookups run in this fixed order, so when several ids are absent only the first in
            // the sequence is reported. For example, if post_alert and toolbar are both absent,
            // the adsbanner through post_display lookups succeed, id is R.id.post_alert at the
            // break, and the toolbar lookup never runs.
            id = R.id.adsbanner;
            LinearLayout adsbanner = rootView.findViewById(id);
            if (adsbanner == null) {
                break missingId;
            }

            id = R.id.btn_caller_id;
            Button btnCallerId = rootView.findViewById(id);
            if (btnCallerId == null) {
                break missingId;
            }

            id = R.id.layoutToggle;
            RelativeLayout layoutToggle = rootView.findViewById(id);
            if (layoutToggle == null) {
                break missingId;
            }

            id = R.id.notification_timing;
            RelativeLayout notificationTiming = rootView.findViewById(id);
            if (notificationTiming == null) {
                break missingId;
            }

            id = R.id.post_alert;
            RelativeLayout postAlert = rootView.findViewById(id);
            if (postAlert == null) {
                break missingId;
            }

            id = R.id.post_display;
            RelativeLayout postDisplay = rootView.findViewById(id);
            if (postDisplay == null) {
                break missingId;
            }

            id = R.id.radioButton;
            RadioButton radioButton = rootView.findViewById(id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.radioButton1;
            RadioButton radioButton1 = rootView.findViewById(id);
            if (radioButton1 == null) {
                break missingId;
            }

            id = R.id.radioButton1_notificaton;
            RadioButton radioButton1Notificaton = rootView.findViewById(id);
            if (radioButton1Notificaton == null) {
                break missingId;
            }

            id = R.id.radioButton2;
            RadioButton radioButton2 = rootView.findViewById(id);
            if (radioButton2 == null) {
                break missingId;
            }

            id = R.id.radioButton2_notificaton;
            RadioButton radioButton2Notificaton = rootView.findViewById(id);
            if (radioButton2Notificaton == null) {
                break missingId;
            }

            id = R.id.radioButton3;
            RadioButton radioButton3 = rootView.findViewById(id);
            if (radioButton3 == null) {
                break missingId;
            }

            id = R.id.radioButton3_notificaton;
            RadioButton radioButton3Notificaton = rootView.findViewById(id);
            if (radioButton3Notificaton == null) {
                break missingId;
            }

            id = R.id.radioButton4_notificaton;
            RadioButton radioButton4Notificaton = rootView.findViewById(id);
            if (radioButton4Notificaton == null) {
                break missingId;
            }

            // Each lookup is independent of the others. Reordering them changes only which id a
            // failure reports, not which layouts are accepted.
            id = R.id.radioGroup;
            RadioGroup radioGroup = rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.radioGroup_notificaton;
            RadioGroup radioGroupNotificaton = rootView.findViewById(id);
            if (radioGroupNotificaton == null) {
                break missingId;
            }

            id = R.id.rel_two;
            RelativeLayout relTwo = rootView.findViewById(id);
            if (relTwo == null) {
                break missingId;
            }

            id = R.id.rl_backup_chat;
            RelativeLayout rlBackupChat = rootView.findViewById(id);
            if (rlBackupChat == null) {
                break missingId;
            }

            id = R.id.rl_backup_media;
            RelativeLayout rlBackupMedia = rootView.findViewById(id);
            if (rlBackupMedia == null) {
                break missingId;
            }

            id = R.id.rl_chat_service;
            RelativeLayout rlChatService = rootView.findViewById(id);
            if (rlChatService == null) {
                break missingId;
            }

            id = R.id.rl_media_service;
            RelativeLayout rlMediaService = rootView.findViewById(id);
            if (rlMediaService == null) {
                break missingId;
            }

            id = R.id.rl_promotional;
            RelativeLayout rlPromotional = rootView.findViewById(id);
            if (rlPromotional == null) {
                break missingId;
            }

            id = R.id.sc_chat_notification;
            SwitchCompat scChatNotification = rootView.findViewById(id);
            if (scChatNotification == null) {
                break missingId;
            }

            id = R.id.sc_chat_recovery;
            SwitchCompat scChatRecovery = rootView.findViewById(id);
            if (scChatRecovery == null) {
                break missingId;
            }

            id = R.id.sc_media_notification;
            SwitchCompat scMediaNotification = rootView.findViewById(id);
            if (scMediaNotification == null) {
                break missingId;
            }

            id = R.id.sc_media_recovery;
            SwitchCompat scMediaRecovery = rootView.findViewById(id);
            if (scMediaRecovery == null) {
                break missingId;
            }

            id = R.id.sc_promotional;
            SwitchCompat scPromotional = rootView.findViewById(id);
            if (scPromotional == null) {
                break missingId;
            }

            id = R.id.scrool_setting;
            ScrollView scroolSetting = rootView.findViewById(id);
            if (scroolSetting == null) {
                break missingId;
            }

            id = R.id.sub_text_notification;
            TextView subTextNotification = rootView.findViewById(id);
            if (subTextNotification == null) {
                break missingId;
            }

            id = R.id.text_notification;
            TextView textNotification = rootView.findViewById(id);
            if (textNotification == null) {
                break missingId;
            }

            id = R.id.text_timer;
            TextView textTimer = rootView.findViewById(id);
            if (textTimer == null) {
                break missingId;
            }

            id = R.id.text_timer_subtext;
            TextView textTimerSubtext = rootView.findViewById(id);
            if (textTimerSubtext == null) {
                break missingId;
            }

            id = R.id.toggleButton;
            SwitchCompat toggleButton = rootView.findViewById(id);
            if (toggleButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_attachment_media;
            TextView tvAttachmentMedia = rootView.findViewById(id);
            if (tvAttachmentMedia == null) {
                break missingId;
            }

            id = R.id.tv_backup_media;
            TextView tvBackupMedia = rootView.findViewById(id);
            if (tvBackupMedia == null) {
                break missingId;
            }

            id = R.id.tv_called_id_description;
            TextView tvCalledIdDescription = rootView.findViewById(id);
            if (tvCalledIdDescription == null) {
                break missingId;
            }

            id = R.id.tv_chat_service;
            TextView tvChatService = rootView.findViewById(id);
            if (tvChatService == null) {
                break missingId;
            }

            id = R.id.tv_media_service;
            TextView tvMediaService = rootView.findViewById(id);
            if (tvMediaService == null) {
                break missingId;
            }

            id = R.id.tv_promotional_service;
            TextView tvPromotionalService = rootView.findViewById(id);
            if (tvPromotionalService == null) {
                break missingId;
            }

            id = R.id.tv_subtext_attachment_media;
            TextView tvSubtextAttachmentMedia = rootView.findViewById(id);
            if (tvSubtextAttachmentMedia == null) {
                break missingId;
            }

            id = R.id.tv_subtext_backup_media;
            TextView tvSubtextBackupMedia = rootView.findViewById(id);
            if (tvSubtextBackupMedia == null) {
                break missingId;
            }

            id = R.id.tv_subtext_chat_service;
            TextView tvSubtextChatService = rootView.findViewById(id);
            if (tvSubtextChatService == null) {
                break missingId;
            }

            id = R.id.tv_subtext_media_service;
            TextView tvSubtextMediaService = rootView.findViewById(id);
            if (tvSubtextMediaService == null) {
                break missingId;
            }

            // Last required lookup. Reaching the return below means every lookup before it found a
            // view.
            id = R.id.tv_subtext_promotional;
            TextView tvSubtextPromotional = rootView.findViewById(id);
            if (tvSubtextPromotional == null) {
                break missingId;
            }

            // rootView is cast only here, after all lookups. A tree whose top view is not a
            // RelativeLayout therefore fails with ClassCastException rather than with the
            // missing-view message.
            return new ActivitySettingNewBinding((RelativeLayout) rootView, adsbanner, btnCallerId, layoutToggle,
                    notificationTiming, postAlert, postDisplay, radioButton, radioButton1, radioButton1Notificaton,
                    radioButton2, radioButton2Notificaton, radioButton3, radioButton3Notificaton,
                    radioButton4Notificaton, radioGroup, radioGroupNotificaton, relTwo, rlBackupChat, rlBackupMedia,
                    rlChatService, rlMediaService, rlPromotional, scChatNotification, scChatRecovery,
                    scMediaNotification, scMediaRecovery, scPromotional, scroolSetting, subTextNotification,
                    textNotification, textTimer, textTimerSubtext, toggleButton, toolbar, tvAttachmentMedia,
                    tvBackupMedia, tvCalledIdDescription, tvChatService, tvMediaService, tvPromotionalService,
                    tvSubtextAttachmentMedia, tvSubtextBackupMedia, tvSubtextChatService, tvSubtextMediaService,
                    tvSubtextPromotional);
        }
        // Reached only through a break, with id holding the id that failed. getResourceName turns
        // it into a full name of the form package:id/entry, for example ending in id/post_alert,
        // which is easier to read in a crash log than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers of inflate and bind never receive
        // a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
