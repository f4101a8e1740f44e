/*
 * Confirmation screen for deleting media or clearing notifications, set up by the intent extra
 * classname. onCreate reads the count, the selected paths and a list from the intent extras, then
 * sets the message text. The delete button acts by caller. For MediaFragment it deletes the
 * selected files and removes them from the passed list. For JunkNotificationsActivity it only
 * returns RESULT_OK. For any other name it deletes every file in the passed saved-status list.
 * Every branch ends with a toast, a sticky EventBus event and finish.
 */
package com.dorvitra.whatsdelete.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dorvitra.whatsdelete.databinding.ActivityAttachmentDeletePromptBinding;
import com.dorvitra.whatsdelete.fragments.MediaFragment;
import com.dorvitra.whatsdelete.model.MediaData;
import com.dorvitra.whatsdelete.model.SimpleEvent;
import com.dorvitra.whatsdelete.utils.Constants;

import engine.app.adshandler.AHandler;
import engine.app.server.v2.Slave;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.dorvitra.whatsdelete.R;

public class AttachmentDeletePrompt extends BaseActivity {
    public ActivityAttachmentDeletePromptBinding binding;
    public int count = 0;
    public String className;
    public List fragmentMediaList;
    public List savedStatusList;
    public ArrayList<String> selectedMedia;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAttachmentDeletePromptBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        className = getIntent().getStringExtra("classname");

        // Only these two callers supply a count, selected paths and a list. The list goes into
        // fragmentMediaList or savedStatusList depending on the caller, and the other field stays
        // null.
        if (className.equalsIgnoreCase("MediaFragment") || className.equalsIgnoreCase("GalleryAdapterWhats")) {
            count = getIntent().getIntExtra("count", 0);
            selectedMedia = getIntent().getStringArrayListExtra("mSelectedMedia");

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (className.equalsIgnoreCase("MediaFragment")) {
                    fragmentMediaList = (List) bundle.getSerializable("mediaDat_list");
                } else {
                    savedStatusList = (List) bundle.getSerializable("mediaDat_list");
                }
            }
            // With a count of 3, the message is the before-string, then " 3 ", then the
            // after-string; count defaults to 0 if the extra is absent.
            binding.textMessage.setText(getResources().getString(R.string.delete_prompt_count_before) + " " + count + " " + getResources().getString(R.string.delete_prompt_count_after));
        }

        // Replaces both title and message with fixed text; no extras are read for this caller.
        if (className.equalsIgnoreCase("JunkNotificationsActivity")) {
            binding.textTitle.setText("Clear Notification");
            binding.textMessage.setText("Are you sure you want to clear all the notifications?");
        }

        // Purchasers get no ad container at all.
        if (Slave.hasPurchased(this)) {
            binding.adsContainer.setVisibility(View.GONE);
        } else {
            showAdView(binding.adsContainer, "AttachmentDeletePrompt");
        }

        binding.buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int i;
                MediaData mediaData;
                AttachmentDeletePrompt prompt = AttachmentDeletePrompt.this;
                if (prompt.className.equalsIgnoreCase("MediaFragment")) {
                    // Iterates over a copy because matching entries are removed from
                    // fragmentMediaList inside the loop. Removing from the list being indexed
                    // would skip the element after each removal.
                    List arrayList = new ArrayList(prompt.fragmentMediaList);
                    for (int index = 0; index < arrayList.size(); index++) {
                        mediaData = (MediaData) arrayList.get(index);
                        // An entry is deleted only when its path appears in selectedMedia.
                        if (prompt.selectedMedia.contains(mediaData.path)) {
                            Constants.deleteRecursively(new File(mediaData.path));
                            prompt.fragmentMediaList.remove(mediaData);
                        }
                    }
                    // The static flag on MediaFragment is set after the loop whether or not any
                    // path matched.
                    MediaFragment.pendingFilterRefresh = true;

                } else if (prompt.className.equalsIgnoreCase("JunkNotificationsActivity")) {
                    // No files are deleted here; the calling activity only receives RESULT_OK.
                    prompt.setResult(Activity.RESULT_OK);
                } else {
                    try {
                        i = 0;
                        // Deletes the file of every entry in savedStatusList, without consulting
                        // selectedMedia. An exception ends the loop and is only printed, and the
                        // boolean returned by delete is ignored.
                        while (i < prompt.savedStatusList.size()) {
                            new File(((MediaData) prompt.savedStatusList.get(i)).path).delete();
                            i++;
                        }
                    } catch (Exception e) {
                        StringBuilder sb = new StringBuilder("AttachmentDeletePrompt.deleteItemForSavedStatus Exception : ");
                        sb.append(e);
                        System.out.println(sb.toString());
                    }
                }
                // Runs after any branch. The sticky post makes EventBus keep the event so
                // subscribers that register later still receive it.
                prompt.showToast("Deleted");
                EventBus.getDefault().postSticky(new SimpleEvent(9897L));
                prompt.finish();
            }
        });
        binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Cancel deletes nothing; it requests a full-screen ad and then closes.
                AHandler.getInstance().showFullAds(AttachmentDeletePrompt.this, "AttachmentDeletePrompt", "", false);
                finish();
            }
        });
    }
}
