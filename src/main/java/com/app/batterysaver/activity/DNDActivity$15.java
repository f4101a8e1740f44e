package com.app.batterysaver.activity;

import android.view.View;

class DNDActivity$15 implements View.OnClickListener {
    public final DNDActivity activity;

    public DNDActivity$15(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Flips Sunday's selection and commits the same key onCreate reads. The early return stops
        // the second branch from selecting it again.
        if (activity.sundayText.isSelected()) {
            activity.sundayText.setSelected(false);
            activity.batteryPreference.editor.putBoolean("SCHEDULE_SUNDAY", false);
            activity.batteryPreference.editor.commit();
            return;
        }
        activity.sundayText.setSelected(true);
        activity.batteryPreference.editor.putBoolean("SCHEDULE_SUNDAY", true);
        activity.batteryPreference.editor.commit();
    }
}
