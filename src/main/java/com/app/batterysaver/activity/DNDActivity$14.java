package com.app.batterysaver.activity;

import android.view.View;

class DNDActivity$14 implements View.OnClickListener {
    public final DNDActivity activity;

    public DNDActivity$14(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Flips Saturday's selection under "SCHEDULE_SAT", the key onCreate reads. The early
        // return stops the second branch from selecting it again.
        if (activity.saturdayText.isSelected()) {
            activity.saturdayText.setSelected(false);
            activity.batteryPreference.editor.putBoolean("SCHEDULE_SAT", false);
            activity.batteryPreference.editor.commit();
            return;
        }
        activity.saturdayText.setSelected(true);
        activity.batteryPreference.editor.putBoolean("SCHEDULE_SAT", true);
        activity.batteryPreference.editor.commit();
    }
}
