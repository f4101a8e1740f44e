/*
 * Inflates activity_video_completed_prompt without a parent and keeps its LinearLayout root with
 * three child LinearLayouts found by id. inflate() is the only way to build it, and getRoot()
 * hands the root to the caller to show.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * Binding for activity_video_completed_prompt: the banner holder and the replay and back buttons.
 */
public final class ActivityVideoCompletedPromptBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout adContainer;
    public final LinearLayout confirmLayout;
    public final LinearLayout cancelLayout;

    private ActivityVideoCompletedPromptBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null when the id is not under the root, so a field that does not
        // match the layout ends up null here instead of failing.
        this.adContainer = root.findViewById(R.id.replayAdContainer);
        this.confirmLayout = root.findViewById(R.id.replayConfirmLayout);
        this.cancelLayout = root.findViewById(R.id.replayCancelLayout);
    }

    public static ActivityVideoCompletedPromptBinding inflate(LayoutInflater inflater) {
        // With a null parent nothing is attached and the root's XML layout params are not applied.
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityVideoCompletedPromptBinding((LinearLayout) inflater.inflate(R.layout.activity_video_completed_prompt, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
