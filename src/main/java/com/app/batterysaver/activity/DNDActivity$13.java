package com.app.batterysaver.activity;

import android.view.View;

class DNDActivity$13 implements View.OnClickListener {
    public final DNDActivity activity;

    public DNDActivity$13(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Flips Friday's selection and commits the same key onCreate reads. The early return stops
        // the second branch from selecting it again.
        if (activity.fridayText.isSelected()) {
            activity.fridayText.setSelected(false);
            activity.batteryPreference.editor.putBoolean("SCHEDULE_FRIDAY", false);
            activity.batteryPreference.editor.commit();
            return;
        }
        activity.fridayText.setSelected(true);
        activity.batteryPreference.editor.putBoolean("SCHEDULE_FRIDAY", true);
        activity.batteryPreference.editor.commit();
    }
}
