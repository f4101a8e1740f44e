package com.app.batterysaver.activity;

import android.view.View;

class DNDActivity$12 implements View.OnClickListener {
    public final DNDActivity activity;

    public DNDActivity$12(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Flips Thursday's selection and commits the same key onCreate reads. The early return
        // stops the second branch from selecting it again.
        if (activity.thursdayText.isSelected()) {
            activity.thursdayText.setSelected(false);
            activity.batteryPreference.editor.putBoolean("SCHEDULE_THURSDAY", false);
            activity.batteryPreference.editor.commit();
            return;
        }
        activity.thursdayText.setSelected(true);
        activity.batteryPreference.editor.putBoolean("SCHEDULE_THURSDAY", true);
        activity.batteryPreference.editor.commit();
    }
}
