/*
 * Holds every control of the settings screen. inflate builds activity_setting_new with no parent,
 * and the constructor looks up each switch, container, radio button and the ad holder once by id.
 * The radio buttons come in two sets: the hour choices 3, 6, 12 and 24, and three selected choices
 * named first, second and third.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * View binding of activity_setting_new.
 */
public final class ActivitySettingNewBinding implements ViewBinding {
    public final View rootView;
    public final SwitchCompat switchAllowBackup;
    public final LinearLayout layoutBackup;
    public final SwitchCompat switchDeleteNotificationMedia;
    public final SwitchCompat switchChatDelete;
    public final LinearLayout layoutChatDelete;
    public final SwitchCompat switchDeleteNotificationChat;
    public final SwitchCompat switchPromotionalNotification;
    public final SwitchCompat switchEnableImage;
    public final LinearLayout layoutEnableImageOptions;
    public final RadioButton radio3Hours;
    public final RadioButton radio6Hours;
    public final RadioButton radio12Hours;
    public final RadioButton radio24Hours;
    public final RadioButton radioSelectedFirst;
    public final RadioButton radioSelectedSecond;
    public final RadioButton radioSelectedThird;
    public final LinearLayout adsContainer;

    /**
     * Public, so a caller can also wrap a root it inflated itself; each field is then what
     * findViewById returns for that root, or null for an id the root lacks.
     */
    public ActivitySettingNewBinding(View rootView) {
        this.rootView = rootView;
        this.switchAllowBackup = rootView.findViewById(R.id.switchAllowBackup);
        this.layoutBackup = rootView.findViewById(R.id.layoutBackup);
        this.switchDeleteNotificationMedia = rootView.findViewById(R.id.switchDeleteNotificationMedia);
        this.switchChatDelete = rootView.findViewById(R.id.switchChatDelete);
        this.layoutChatDelete = rootView.findViewById(R.id.layoutChatDelete);
        this.switchDeleteNotificationChat = rootView.findViewById(R.id.switchDeleteNotificationChat);
        this.switchPromotionalNotification = rootView.findViewById(R.id.switchPromotionalNotification);
        this.switchEnableImage = rootView.findViewById(R.id.switchEnableImage);
        this.layoutEnableImageOptions = rootView.findViewById(R.id.layoutEnableImageOptions);
        // The radio buttons are separate fields, so checking one unchecks the others only if the
        // layout places them in one RadioGroup.
        this.radio3Hours = rootView.findViewById(R.id.radio3Hours);
        this.radio6Hours = rootView.findViewById(R.id.radio6Hours);
        this.radio12Hours = rootView.findViewById(R.id.radio12Hours);
        this.radio24Hours = rootView.findViewById(R.id.radio24Hours);
        this.radioSelectedFirst = rootView.findViewById(R.id.radioSelectedFirst);
        this.radioSelectedSecond = rootView.findViewById(R.id.radioSelectedSecond);
        this.radioSelectedThird = rootView.findViewById(R.id.radioSelectedThird);
        this.adsContainer = rootView.findViewById(R.id.adsContainer);
    }

    /**
     * With a null parent, the root's own layout parameters are not applied at inflation.
     */
    public static ActivitySettingNewBinding inflate(LayoutInflater inflater) {
        return new ActivitySettingNewBinding(inflater.inflate(R.layout.activity_setting_new, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
