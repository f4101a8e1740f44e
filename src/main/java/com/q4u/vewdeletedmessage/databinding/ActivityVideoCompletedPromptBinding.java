/*
 * Binds the prompt shown when a video completes, whose root is a RelativeLayout, to fields for an
 * ad container, three clickable RelativeLayout rows and a text view. inflate builds the tree and
 * passes it to bind. bind checks the five ids in order and throws, naming the first missing one,
 * so callers get either a complete binding or an exception.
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

public final class ActivityVideoCompletedPromptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout adsBanner;

  @NonNull
  public final RelativeLayout rlBackToList;

  @NonNull
  public final RelativeLayout rlVideoCompletedRemoveAds;

  @NonNull
  public final RelativeLayout rlWatchAgain;

  @NonNull
  public final TextView tvVideoCompleted;

  @NonNull
  private final RelativeLayout rootView;

  private ActivityVideoCompletedPromptBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsBanner, @NonNull RelativeLayout rlBackToList,
      @NonNull RelativeLayout rlVideoCompletedRemoveAds, @NonNull RelativeLayout rlWatchAgain,
      @NonNull TextView tvVideoCompleted) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.rlBackToList = rlBackToList;
    this.rlVideoCompletedRemoveAds = rlVideoCompletedRemoveAds;
    this.rlWatchAgain = rlWatchAgain;
    this.tvVideoCompleted = tvVideoCompleted;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCompletedPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCompletedPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params; attaching waits for addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_completed_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCompletedPromptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This layout uses the id ads_banner and the field adsBanner, unlike adsbanner in the other
      // screens, so shared ad code must use this field name here.
      id = R.id.ads_banner;
      LinearLayout adsBanner = rootView.findViewById(id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.rl_back_to_list;
      RelativeLayout rlBackToList = rootView.findViewById(id);
      if (rlBackToList == null) {
        break missingId;
      }

      id = R.id.rl_video_completed_removeAds;
      RelativeLayout rlVideoCompletedRemoveAds = rootView.findViewById(id);
      if (rlVideoCompletedRemoveAds == null) {
        break missingId;
      }

      id = R.id.rl_watch_again;
      RelativeLayout rlWatchAgain = rootView.findViewById(id);
      if (rlWatchAgain == null) {
        break missingId;
      }

      id = R.id.tv_video_completed;
      TextView tvVideoCompleted = rootView.findViewById(id);
      if (tvVideoCompleted == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, otherwise a ClassCastException is raised after all
      // five lookups succeed.
      return new ActivityVideoCompletedPromptBinding((RelativeLayout) rootView, adsBanner,
          rlBackToList, rlVideoCompletedRemoveAds, rlWatchAgain, tvVideoCompleted);
    }
    // A layout without the watch-again row gives "Missing required view with ID:
    // com.q4u.vewdeletedmessage:id/rl_watch_again".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
