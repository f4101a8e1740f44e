package com.dorvitra.whatsdelete.activities;

import android.app.Activity;
import android.view.View;

import com.dorvitra.whatsdelete.fragments.MediaFragment;
import com.dorvitra.whatsdelete.model.MediaData;
import com.dorvitra.whatsdelete.model.SimpleEvent;
import com.dorvitra.whatsdelete.utils.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Delete button handler. It branches on the same className as onCreate.
 */
class AttachmentDeletePrompt$1 implements View.OnClickListener {
    public final com.dorvitra.whatsdelete.activities.AttachmentDeletePrompt activity;

    public AttachmentDeletePrompt$1(com.dorvitra.whatsdelete.activities.AttachmentDeletePrompt activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i;
        MediaData mediaData;
        com.dorvitra.whatsdelete.activities.AttachmentDeletePrompt prompt = this.activity;
        if (prompt.className.equalsIgnoreCase("MediaFragment")) {
            // Iterates over a copy, so removing from fragmentMediaList inside the loop does not
            // shift the indexes being read.
            List arrayList = new ArrayList(prompt.fragmentMediaList);
            for (int index = 0; index < arrayList.size(); index++) {
                mediaData = (MediaData) arrayList.get(index);
                // Items are selected by matching their path against selectedMedia.
                if (prompt.selectedMedia.contains(mediaData.path)) {
                    Constants.deleteRecursively(new File(mediaData.name));
                    prompt.fragmentMediaList.remove(mediaData);
                }
            }
            MediaFragment.pendingFilterRefresh = true;

        } else if (prompt.className.equalsIgnoreCase("JunkNotificationsActivity")) {
            // Nothing is deleted in this branch. Only RESULT_OK goes back to the caller.
            prompt.setResult(Activity.RESULT_OK);
        } else {
            // Deletes the file of every entry in savedStatusList. The first exception ends the
            // loop and is only printed.
            try {
                i = 0;
                while (i < prompt.savedStatusList.size()) {
                    new File(((com.dorvitra.whatsdelete.model.helper.MediaData) prompt.savedStatusList.get(i)).filePath).delete();
                    i++;
                }
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder("AttachmentDeletePrompt.deleteItemForSavedStatus Exception : ");
                sb.append(e);
                System.out.println(sb.toString());
            }
        }
        // The toast, sticky event and finish run for every branch. Posting sticky lets a
        // subscriber that registers later still receive the event.
        prompt.showToast("Deleted");
        EventBus.getDefault().postSticky(new SimpleEvent(9897L));
        prompt.finish();
    }
}
