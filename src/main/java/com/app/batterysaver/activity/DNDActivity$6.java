package com.app.batterysaver.activity;

import android.view.View;

class DNDActivity$6 implements View.OnClickListener {
    public final DNDActivity activity;

    public DNDActivity$6(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 must be stored first because the scheduler reads it. 10 800 000 ms is 3 hours.
        activity.preferences.setSelectedNotification(0);
        activity.preferences.setNotificationTime(10800000L);
        activity.scheduleAlarmFromPreference();
    }
}
