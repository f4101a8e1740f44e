package com.app.batterysaver.activity;

import android.view.View;

class DNDActivity$9 implements View.OnClickListener {
    public final DNDActivity activity;

    public DNDActivity$9(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Flips Monday's selection and commits the same key onCreate reads. The early return stops
        // the second branch from selecting it again.
        if (activity.mondayText.isSelected()) {
            activity.mondayText.setSelected(false);
            activity.batteryPreference.editor.putBoolean("SCHEDULE_MONDAY", false);
            activity.batteryPreference.editor.commit();
            return;
        }
        activity.mondayText.setSelected(true);
        activity.batteryPreference.editor.putBoolean("SCHEDULE_MONDAY", true);
        activity.batteryPreference.editor.commit();
    }
}
