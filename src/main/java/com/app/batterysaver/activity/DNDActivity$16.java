package com.app.batterysaver.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.app.batterysaver.battery_module.BaseActivity;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

/**
 * Callbacks for the chat delete dialog. They act on the switch and preferences passed in, which
 * are the ones the screen uses.
 */
class DNDActivity$16 implements BaseActivity.ADialogClicked {
    public final DNDActivity activity;
    public final SwitchCompat switchView;
    public final MediaPreferences preferences;

    public DNDActivity$16(DNDActivity activity, MediaPreferences mediaPreferences, SwitchCompat switchCompat) {
        switchView = switchCompat;
        preferences = mediaPreferences;
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(DialogInterface dialogInterface) {
        // Confirming keeps chat delete on by checking the switch again.
        switchView.setChecked(true);
        dialogInterface.dismiss();
    }

    @Override
    public final void onNegativeClick(DialogInterface dialogInterface) {
        // Declining hides the chat delete options and commits "_chat_delete" as false.
        activity.chatDeleteLayout.setVisibility(View.GONE);
        preferences.editor.putBoolean("_chat_delete", false);
        preferences.editor.commit();
        dialogInterface.dismiss();
    }
}
