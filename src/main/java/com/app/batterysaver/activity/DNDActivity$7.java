package com.app.batterysaver.activity;

import android.view.View;

class DNDActivity$7 implements View.OnClickListener {
    public final DNDActivity activity;

    public DNDActivity$7(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 marks the start time for TimeSetListener, and the chosen time is shown in
        // startTimeText.
        DNDActivity.showTimePicker(0, activity.startTimeText, activity);
    }
}
