package com.app.batterysaver.activity;

import android.view.View;

class DNDActivity$11 implements View.OnClickListener {
    public final DNDActivity activity;

    public DNDActivity$11(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Flips Wednesday's selection and commits the same key onCreate reads. The early return
        // stops the second branch from selecting it again.
        if (activity.wednesdayText.isSelected()) {
            activity.wednesdayText.setSelected(false);
            activity.batteryPreference.editor.putBoolean("SCHEDULE_WEDNESDAY", false);
            activity.batteryPreference.editor.commit();
            return;
        }
        activity.wednesdayText.setSelected(true);
        activity.batteryPreference.editor.putBoolean("SCHEDULE_WEDNESDAY", true);
        activity.batteryPreference.editor.commit();
    }
}
