/*
 * Gives typed access to the five named child views of the activity_attachment_delete_prompt
 * layout, whose root must be a RelativeLayout. Instances come only from bind, called directly or
 * through the inflate methods. bind fails with a NullPointerException naming the first absent
 * view, so no field of a built instance is null.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class ActivityAttachmentDeletePromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the ads_banner ID, which several other bindings also use, each searching only its
   * own layout.
   */
  @NonNull
  public final LinearLayout adsBanner;

  @NonNull
  public final RelativeLayout attachmentCancel;

  @NonNull
  public final RelativeLayout attachmentRemoveAds;

  @NonNull
  public final RelativeLayout attachmentYesDelete;

  @NonNull
  public final TextView tvAttachmentDelete;

  private ActivityAttachmentDeletePromptBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsBanner, @NonNull RelativeLayout attachmentCancel,
      @NonNull RelativeLayout attachmentRemoveAds, @NonNull RelativeLayout attachmentYesDelete,
      @NonNull TextView tvAttachmentDelete) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.attachmentCancel = attachmentCancel;
    this.attachmentRemoveAds = attachmentRemoveAds;
    this.attachmentYesDelete = attachmentYesDelete;
    this.tvAttachmentDelete = tvAttachmentDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentDeletePromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentDeletePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so the value passed to bind is
    // always the layout root rather than the container. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_attachment_delete_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentDeletePromptBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.ads_banner;
      LinearLayout adsBanner = rootView.findViewById(id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.attachment_cancel;
      RelativeLayout attachmentCancel = rootView.findViewById(id);
      if (attachmentCancel == null) {
        break missingId;
      }

      id = R.id.attachment_removeAds;
      RelativeLayout attachmentRemoveAds = rootView.findViewById(id);
      if (attachmentRemoveAds == null) {
        break missingId;
      }

      id = R.id.attachment_yes_delete;
      RelativeLayout attachmentYesDelete = rootView.findViewById(id);
      if (attachmentYesDelete == null) {
        break missingId;
      }

      id = R.id.tv_attachment_delete;
      TextView tvAttachmentDelete = rootView.findViewById(id);
      if (tvAttachmentDelete == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast fails if the root is not a
      // RelativeLayout.
      return new ActivityAttachmentDeletePromptBinding((RelativeLayout) rootView, adsBanner,
          attachmentCancel, attachmentRemoveAds, attachmentYesDelete, tvAttachmentDelete);
    }
    // Converts the numeric ID to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
