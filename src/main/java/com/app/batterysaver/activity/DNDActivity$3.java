package com.app.batterysaver.activity;

import android.view.View;

class DNDActivity$3 implements View.OnClickListener {
    public final DNDActivity activity;

    public DNDActivity$3(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Index 3 must be stored first because scheduleAlarmFromPreference reads it. 86 400 000 ms
        // is 24 hours.
        activity.preferences.setSelectedNotification(3);
        activity.preferences.setNotificationTime(86400000L);
        activity.scheduleAlarmFromPreference();
    }
}
