/*
 * Wraps the layout_delete layout in an object holding its LinearLayout root and four child views.
 * inflate builds the tree and passes it to bind. bind looks up each child by ID in a fixed order.
 * It returns the object only when all four exist, and otherwise throws a NullPointerException
 * naming the first missing ID.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.q4u.vewdeletedmessage.R;

public final class LayoutDeleteBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not as a layout, even though its name begins with ll.
   */
  @NonNull
  public final TextView llCancel;

  @NonNull
  public final LinearLayout llOkProceed;

  /**
   * Animation view from the Lottie library. It is only looked up here, and its animation is
   * neither loaded nor started.
   */
  @NonNull
  public final LottieAnimationView rateAppAnimation;

  @NonNull
  public final TextView tvDeleteMsg;

  /**
   * Only bind calls this, once every lookup has returned a view.
   */
  private LayoutDeleteBinding(@NonNull LinearLayout rootView, @NonNull TextView llCancel,
      @NonNull LinearLayout llOkProceed, @NonNull LottieAnimationView rateAppAnimation,
      @NonNull TextView tvDeleteMsg) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.llOkProceed = llOkProceed;
    this.rateAppAnimation = rateAppAnimation;
    this.tvDeleteMsg = tvDeleteMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. The root is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If several IDs are absent, the message names the first in this order: ll_cancel, ll_okProceed,
   * rate_app_animation, tv_delete_msg.
   */
  @NonNull
  public static LayoutDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_cancel;
      TextView llCancel = rootView.findViewById(id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_okProceed;
      LinearLayout llOkProceed = rootView.findViewById(id);
      if (llOkProceed == null) {
        break missingId;
      }

      id = R.id.rate_app_animation;
      LottieAnimationView rateAppAnimation = rootView.findViewById(id);
      if (rateAppAnimation == null) {
        break missingId;
      }

      id = R.id.tv_delete_msg;
      TextView tvDeleteMsg = rootView.findViewById(id);
      if (tvDeleteMsg == null) {
        break missingId;
      }

      return new LayoutDeleteBinding((LinearLayout) rootView, llCancel, llOkProceed,
          rateAppAnimation, tvDeleteMsg);
    }
    // Converts the failing ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
