/*
 * Gives typed access to the views of the download-complete screen so callers don't repeat lookups.
 * Callers either inflate the layout through one of the two inflate methods, both of which end in
 * bind, or pass an already inflated view straight to bind. bind looks up seven child ids in a
 * fixed order and builds the instance only when all of them are found. The first missing id stops
 * it with an exception that names that id.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class ActivityDownloadSuccessfullyBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to RelativeLayout; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsBanner;

  @NonNull
  public final ImageView ivFiletypeImg;

  @NonNull
  public final RelativeLayout rlBackToList;

  @NonNull
  public final RelativeLayout rlDownloadCompletedRemoveAds;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvDownloadCompleted;

  @NonNull
  public final TextView tvFiletypeText;

  private ActivityDownloadSuccessfullyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsBanner, @NonNull ImageView ivFiletypeImg,
      @NonNull RelativeLayout rlBackToList, @NonNull RelativeLayout rlDownloadCompletedRemoveAds,
      @NonNull RelativeLayout rlPlay, @NonNull TextView tvDownloadCompleted,
      @NonNull TextView tvFiletypeText) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.ivFiletypeImg = ivFiletypeImg;
    this.rlBackToList = rlBackToList;
    this.rlDownloadCompletedRemoveAds = rlDownloadCompletedRemoveAds;
    this.rlPlay = rlPlay;
    this.tvDownloadCompleted = tvDownloadCompleted;
    this.tvFiletypeText = tvFiletypeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and gets no parent-derived
    // layout params; the caller must attach it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that LayoutInflater returns the layout's own root
    // rather than parent. A non-null parent still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_download_successfully, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadSuccessfullyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    // The labeled block lets each failed lookup jump past the constructor to the shared error
    // path. On success the return inside the block leaves the method, so the lines after the block
    // run only on failure.
    missingId: {
      // Lookups run in this order, so if several views are missing, the exception names the first
      // one in the sequence (ads_banner before iv_filetype_img, and so on).
      id = R.id.ads_banner;
      LinearLayout adsBanner = rootView.findViewById(id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.iv_filetype_img;
      ImageView ivFiletypeImg = rootView.findViewById(id);
      if (ivFiletypeImg == null) {
        break missingId;
      }

      id = R.id.rl_back_to_list;
      RelativeLayout rlBackToList = rootView.findViewById(id);
      if (rlBackToList == null) {
        break missingId;
      }

      id = R.id.rl_download_completed_removeAds;
      RelativeLayout rlDownloadCompletedRemoveAds = rootView.findViewById(id);
      if (rlDownloadCompletedRemoveAds == null) {
        break missingId;
      }

      id = R.id.rl_play;
      RelativeLayout rlPlay = rootView.findViewById(id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.tv_download_completed;
      TextView tvDownloadCompleted = rootView.findViewById(id);
      if (tvDownloadCompleted == null) {
        break missingId;
      }

      id = R.id.tv_filetype_text;
      TextView tvFiletypeText = rootView.findViewById(id);
      if (tvFiletypeText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDownloadSuccessfullyBinding((RelativeLayout) rootView, adsBanner,
          ivFiletypeImg, rlBackToList, rlDownloadCompletedRemoveAds, rlPlay, tvDownloadCompleted,
          tvFiletypeText);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
