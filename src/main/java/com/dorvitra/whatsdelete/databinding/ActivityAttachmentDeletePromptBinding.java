/*
 * Holds the views of the attachment-delete prompt. inflate builds
 * activity_attachment_delete_prompt with no parent. The constructor then looks up the title,
 * message, ad container and the delete and cancel buttons once by id. An id missing from the
 * layout leaves its field null instead of failing here.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * View binding of activity_attachment_delete_prompt.
 */
public final class ActivityAttachmentDeletePromptBinding implements ViewBinding {
    public final View rootView;
    public final TextView textTitle;
    public final TextView textMessage;
    public final LinearLayout adsContainer;
    public final TextView buttonDelete;
    public final TextView buttonCancel;

    public ActivityAttachmentDeletePromptBinding(View rootView) {
        this.rootView = rootView;
        this.textTitle = rootView.findViewById(R.id.textTitle);
        this.textMessage = rootView.findViewById(R.id.textMessage);
        this.adsContainer = rootView.findViewById(R.id.adsContainer);
        this.buttonDelete = rootView.findViewById(R.id.buttonDelete);
        this.buttonCancel = rootView.findViewById(R.id.buttonCancel);
    }

    public static ActivityAttachmentDeletePromptBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout parameters are not applied at inflation.
        return new ActivityAttachmentDeletePromptBinding(inflater.inflate(R.layout.activity_attachment_delete_prompt, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
