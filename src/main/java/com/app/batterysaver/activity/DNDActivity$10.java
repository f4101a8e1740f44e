package com.app.batterysaver.activity;

import android.view.View;

class DNDActivity$10 implements View.OnClickListener {
    public final DNDActivity activity;

    public DNDActivity$10(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Flips Tuesday's selection and commits the same key onCreate reads. The early return
        // stops the second branch from selecting it again.
        if (activity.tuesdayText.isSelected()) {
            activity.tuesdayText.setSelected(false);
            activity.batteryPreference.editor.putBoolean("SCHEDULE_TUESDAY", false);
            activity.batteryPreference.editor.commit();
            return;
        }
        activity.tuesdayText.setSelected(true);
        activity.batteryPreference.editor.putBoolean("SCHEDULE_TUESDAY", true);
        activity.batteryPreference.editor.commit();
    }
}
