package com.app.batterysaver.activity;

import android.view.View;

import com.app.batterysaver.R;

class DNDActivity$1 implements View.OnClickListener {
    public final DNDActivity activity;

    public DNDActivity$1(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Reads the switch after the click has toggled it. The flag is committed synchronously
        // under the same "_dnd_" key onCreate reads, before the UI changes.
        if (activity.dndSwitch.isChecked()) {
            activity.batteryPreference.editor.putBoolean("_dnd_", true);
            activity.batteryPreference.editor.commit();
            activity.scheduleLayout.setVisibility(View.VISIBLE);
            activity.dndStatusText.setText(activity.getResources().getString(R.string.status_enabled));
        } else {
            activity.batteryPreference.editor.putBoolean("_dnd_", false);
            activity.batteryPreference.editor.commit();
            activity.scheduleLayout.setVisibility(View.GONE);
            activity.dndStatusText.setText(activity.getResources().getString(R.string.status_disabled));
        }
    }
}
