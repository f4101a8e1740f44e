package com.dorvitra.whatsdelete.activities;

import android.view.View;

import engine.app.adshandler.AHandler;

class AttachmentDeletePrompt$2 implements View.OnClickListener {
    public final com.dorvitra.whatsdelete.activities.AttachmentDeletePrompt activity;

    public AttachmentDeletePrompt$2(final com.dorvitra.whatsdelete.activities.AttachmentDeletePrompt activity) {
        this.activity = activity;
    }

    /**
     * Cancel shows a full-screen ad, then closes without deleting anything or setting a result.
     */
    @Override
    public final void onClick(View view) {
        AHandler.getInstance().showFullAds(activity, "AttachmentDeletePrompt", "", false);
        activity.finish();
    }
}
