/*
 * Wraps the callrado_include_player_layout view tree so callers reach its play image, clickable
 * layout, player layout and seek bar through typed fields. Either inflate overload builds the tree
 * and hands it to bind, which looks up each child once and passes them to the private constructor.
 * bind can also be called directly on a view that was already inflated.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class CallradoIncludePlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acImageViewplay;

  @NonNull
  public final LinearLayout acLayoutToClick;

  @NonNull
  public final LinearLayout acPlayerlayout;

  @NonNull
  public final SeekBar acSeekBar;

  private CallradoIncludePlayerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView acImageViewplay, @NonNull LinearLayout acLayoutToClick,
      @NonNull LinearLayout acPlayerlayout, @NonNull SeekBar acSeekBar) {
    this.rootView = rootView;
    this.acImageViewplay = acImageViewplay;
    this.acLayoutToClick = acLayoutToClick;
    this.acPlayerlayout = acPlayerlayout;
    this.acSeekBar = acSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallradoIncludePlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallradoIncludePlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching, so the parent only supplies layout
    // parameters. Attaching happens in the next step and only when asked, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.callrado_include_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallradoIncludePlayerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ac_imageViewplay;
      ImageView acImageViewplay = rootView.findViewById(id);
      if (acImageViewplay == null) {
        break missingId;
      }

      id = R.id.ac_LayoutToClick;
      LinearLayout acLayoutToClick = rootView.findViewById(id);
      if (acLayoutToClick == null) {
        break missingId;
      }

      // The root is itself the player layout. This field needs no lookup, never reaches the
      // missing-id path and is the same object getRoot() returns.
      LinearLayout acPlayerlayout = (LinearLayout) rootView;

      id = R.id.ac_seekBar;
      SeekBar acSeekBar = rootView.findViewById(id);
      if (acSeekBar == null) {
        break missingId;
      }

      return new CallradoIncludePlayerLayoutBinding((LinearLayout) rootView, acImageViewplay,
          acLayoutToClick, acPlayerlayout, acSeekBar);
    }
    // id still holds the last value assigned before the break, so the message names the first view
    // not found. For example, a missing seek bar gives a resource name ending in id/ac_seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
