/*
 * Maps the activity_attachment_download layout to five typed view fields plus its RelativeLayout
 * root. Both inflate methods end in bind, which finds each child by ID in a fixed order and throws
 * on the first one that is absent. An instance therefore exists only when the layout holds every
 * expected view, and its fields refer to those views themselves.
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

public final class ActivityAttachmentDownloadBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsBanner;

  @NonNull
  public final RelativeLayout attachmentDownloadCancel;

  @NonNull
  public final RelativeLayout attachmentDownloadRemoveAds;

  @NonNull
  public final RelativeLayout attachmentDownloadSave;

  /**
   * The lowercase d in the field name comes from the tv_attachmentdownload_save ID it is bound to.
   */
  @NonNull
  public final TextView tvAttachmentdownloadSave;

  private ActivityAttachmentDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsBanner, @NonNull RelativeLayout attachmentDownloadCancel,
      @NonNull RelativeLayout attachmentDownloadRemoveAds,
      @NonNull RelativeLayout attachmentDownloadSave,
      @NonNull TextView tvAttachmentdownloadSave) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.attachmentDownloadCancel = attachmentDownloadCancel;
    this.attachmentDownloadRemoveAds = attachmentDownloadRemoveAds;
    this.attachmentDownloadSave = attachmentDownloadSave;
    this.tvAttachmentdownloadSave = tvAttachmentdownloadSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself; attaching with addView
    // afterwards keeps that while still adding it to parent. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_attachment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentDownloadBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the constructor and falls through to the error path
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.ads_banner;
      LinearLayout adsBanner = rootView.findViewById(id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.attachment_download_cancel;
      RelativeLayout attachmentDownloadCancel = rootView.findViewById(id);
      if (attachmentDownloadCancel == null) {
        break missingId;
      }

      id = R.id.attachment_download_removeAds;
      RelativeLayout attachmentDownloadRemoveAds = rootView.findViewById(id);
      if (attachmentDownloadRemoveAds == null) {
        break missingId;
      }

      id = R.id.attachment_download_save;
      RelativeLayout attachmentDownloadSave = rootView.findViewById(id);
      if (attachmentDownloadSave == null) {
        break missingId;
      }

      id = R.id.tv_attachmentdownload_save;
      TextView tvAttachmentdownloadSave = rootView.findViewById(id);
      if (tvAttachmentdownloadSave == null) {
        break missingId;
      }

      // All five views were found here; the cast throws ClassCastException if the root is some
      // other view type.
      return new ActivityAttachmentDownloadBinding((RelativeLayout) rootView, adsBanner,
          attachmentDownloadCancel, attachmentDownloadRemoveAds, attachmentDownloadSave,
          tvAttachmentdownloadSave);
    }
    // The message carries the resource name of the first missing view, not its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
