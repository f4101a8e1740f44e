/*
 * Gives typed access to the status posting screen: an ads container, three RelativeLayout areas
 * and a prompt TextView under a RelativeLayout root. Callers go through inflate or bind. inflate
 * builds the layout detached, attaches it by hand when asked, and passes the root to bind. bind
 * checks five ids in order and returns only when every view is non-null, so callers can use the
 * fields without null checks. A missing view instead raises NullPointerException carrying its
 * resource name.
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

public final class ActivityPostWaStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsBanner;

  @NonNull
  public final RelativeLayout rlPostStatus;

  @NonNull
  public final RelativeLayout rlPostStatusCancel;

  @NonNull
  public final RelativeLayout rlPostStatusRemoveAds;

  @NonNull
  public final TextView tvPostAsStatusPrompt;

  private ActivityPostWaStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsBanner, @NonNull RelativeLayout rlPostStatus,
      @NonNull RelativeLayout rlPostStatusCancel, @NonNull RelativeLayout rlPostStatusRemoveAds,
      @NonNull TextView tvPostAsStatusPrompt) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.rlPostStatus = rlPostStatus;
    this.rlPostStatusCancel = rlPostStatusCancel;
    this.rlPostStatusRemoveAds = rlPostStatusRemoveAds;
    this.tvPostAsStatusPrompt = tvPostAsStatusPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostWaStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostWaStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, so the value passed to
    // bind is always the layout root and never parent.
    View root = inflater.inflate(R.layout.activity_post_wa__status, parent, false);
    // A true flag with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostWaStatusBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // ActivityDownloadSuccessfullyBinding also uses R.id.ads_banner. findViewById searches only
      // under the given root, so each binding resolves its own view.
      id = R.id.ads_banner;
      LinearLayout adsBanner = rootView.findViewById(id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.rl_post_status;
      RelativeLayout rlPostStatus = rootView.findViewById(id);
      if (rlPostStatus == null) {
        break missingId;
      }

      id = R.id.rl_post_status_cancel;
      RelativeLayout rlPostStatusCancel = rootView.findViewById(id);
      if (rlPostStatusCancel == null) {
        break missingId;
      }

      id = R.id.rl_post_status_removeAds;
      RelativeLayout rlPostStatusRemoveAds = rootView.findViewById(id);
      if (rlPostStatusRemoveAds == null) {
        break missingId;
      }

      id = R.id.tv_post_as_status_prompt;
      TextView tvPostAsStatusPrompt = rootView.findViewById(id);
      if (tvPostAsStatusPrompt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityPostWaStatusBinding((RelativeLayout) rootView, adsBanner, rlPostStatus,
          rlPostStatusCancel, rlPostStatusRemoveAds, tvPostAsStatusPrompt);
    }
    // id still holds the value from the lookup that broke out, for example
    // R.id.rl_post_status_cancel if only that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
