/*
 * Binds the custom_tab layout, a LinearLayout root holding one image view, either by inflating it
 * or by wrapping an existing view through bind.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class CustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabImageView;

  private CustomTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabImageView) {
    this.rootView = rootView;
    this.tabImageView = tabImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout attributes that depend on a container are not resolved, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tab_imageView;
      ImageView tabImageView = rootView.findViewById(id);
      if (tabImageView == null) {
        break missingId;
      }

      return new CustomTabBinding((LinearLayout) rootView, tabImageView);
    }
    // Reached only when tab_imageView is absent, since it is the sole lookup. getResourceName
    // turns its id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
