/*
 * Gives typed access to the screenshot screen: an ads container, an ImageView and an androidx
 * Toolbar under a RelativeLayout root. Both inflate methods end in bind. bind checks three ids in
 * order and throws with the name of the first one missing; otherwise it returns an instance whose
 * fields are all non-null.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class ActivityScreenshotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final ImageView ivScreenShot;

  @NonNull
  public final Toolbar toolbar;

  private ActivityScreenshotBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsbanner, @NonNull ImageView ivScreenShot,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.ivScreenShot = ivScreenShot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the RelativeLayout root, not parent, reaches bind; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenshotBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsbanner = rootView.findViewById(id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.iv_screen_shot;
      ImageView ivScreenShot = rootView.findViewById(id);
      if (ivScreenShot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup result is assigned to the androidx Toolbar type, so a view of any other class
      // under R.id.toolbar throws ClassCastException here rather than returning null.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityScreenshotBinding((RelativeLayout) rootView, adsbanner, ivScreenShot,
          toolbar);
    }
    // Runs only after a break, with id holding R.id.adsbanner, R.id.iv_screen_shot or
    // R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
