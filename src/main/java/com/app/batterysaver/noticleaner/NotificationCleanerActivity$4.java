package com.app.batterysaver.noticleaner;

import android.content.DialogInterface;

class NotificationCleanerActivity$4 implements DialogInterface.OnClickListener {
    NotificationCleanerActivity$4() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before anything else in this handler runs.
        dialog.dismiss();
        throw null;
    }
}
