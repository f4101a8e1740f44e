package com.app.batterysaver.activity;

import android.view.View;

class DNDActivity$4 implements View.OnClickListener {
    public final DNDActivity activity;

    public DNDActivity$4(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Index 2 must be stored first because the scheduler reads it. 43 200 000 ms is 12 hours.
        activity.preferences.setSelectedNotification(2);
        activity.preferences.setNotificationTime(43200000L);
        activity.scheduleAlarmFromPreference();
    }
}
