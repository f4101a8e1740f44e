package com.app.batterysaver.activity;

import android.view.View;

class DNDActivity$8 implements View.OnClickListener {
    public final DNDActivity activity;

    public DNDActivity$8(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 1 marks the end time, and the chosen time is shown in endTimeText.
        DNDActivity.showTimePicker(1, activity.endTimeText, activity);
    }
}
