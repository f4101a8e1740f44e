package com.app.batterysaver.activity;

import android.view.View;

class DNDActivity$5 implements View.OnClickListener {
    public final DNDActivity activity;

    public DNDActivity$5(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Index 1 must be stored first because the scheduler reads it. 21 600 000 ms is 6 hours.
        activity.preferences.setSelectedNotification(1);
        activity.preferences.setNotificationTime(21600000L);
        activity.scheduleAlarmFromPreference();
    }
}
