package com.dorvitra.whatsdelete.activities;

import android.os.Bundle;
import android.view.View;

import com.dorvitra.whatsdelete.databinding.ActivityAttachmentDeletePromptBinding;

import engine.app.server.v2.Slave;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirmation screen. The caller's name in the "classname" extra decides which list is loaded and
 * what Delete does.
 */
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

        // Callers must pass "classname". It is dereferenced below with no null check.
        className = getIntent().getStringExtra("classname");

        // Both callers pass count and the selected paths. The same bundle key "mediaDat_list"
        // fills a different field depending on the caller.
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
            // The count sits between two string resources, separated by spaces.
            binding.textMessage.setText(getResources().getString(2132017335) + " " + count + " " + getResources().getString(2132018123));
        }

        // For junk notifications only the title and message change. No list is loaded.
        if (className.equalsIgnoreCase("JunkNotificationsActivity")) {
            binding.textTitle.setText("Clear Notification");
            binding.textMessage.setText("Are you sure you want to clear all the notifications?");
        }

        // Ad-free users get the ad container hidden instead of an ad.
        if (Slave.hasPurchased(this)) {
            binding.adsContainer.setVisibility(View.GONE);
        } else {
            showAdView(binding.adsContainer, "AttachmentDeletePrompt");
        }

        binding.buttonDelete.setOnClickListener(new AttachmentDeletePrompt$1(this));
        binding.buttonCancel.setOnClickListener(new AttachmentDeletePrompt$2(this));
    }
}
