/*
 * Wraps the list_item_footer layout, which has no child views to bind, so the object holds only
 * its RelativeLayout root. inflate builds that root and bind casts and stores it.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

import java.util.Objects;

public final class ListItemFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ListItemFooterBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFooterBinding bind(@NonNull View rootView) {
    // Since there are no child lookups, there is no ID to report. A null root is instead rejected
    // here with a NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    // The cast requires the top element to be a RelativeLayout and throws ClassCastException
    // otherwise.
    return new ListItemFooterBinding((RelativeLayout) rootView);
  }
}
