package com.app.batterysaver.activity;

import android.view.View;

class DNDActivity$2 implements View.OnClickListener {
    public final DNDActivity activity;

    public DNDActivity$2(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Turning on re-checks the radio button for the stored index 0 to 3, as onCreate does.
        // Turning off only stores false and leaves the radio buttons as they are.
        if (activity.imageSwitch.isChecked()) {
            activity.preferences.editor.putBoolean("enable_image", true);
            activity.preferences.editor.commit();
            int selectedNotification = activity.preferences.getSelectedNotification();
            if (selectedNotification == 0) {
                activity.threeHourButton.setChecked(true);
            } else if (selectedNotification == 1) {
                activity.sixHourButton.setChecked(true);
            } else if (selectedNotification == 2) {
                activity.twelveHourButton.setChecked(true);
            } else if (selectedNotification == 3) {
                activity.dailyButton.setChecked(true);
            }
        } else {
            activity.preferences.editor.putBoolean("enable_image", false);
            activity.preferences.editor.commit();
        }
    }
}
