/*
 * Binds the dashboard_adapter_view layout, a RelativeLayout root holding one CircleImageView from
 * the hdodenhof circleimageview library. inflate builds the tree and delegates to bind, which
 * returns the binding or throws if the circular image is absent.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class DashboardAdapterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civAdapter;

  private DashboardAdapterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civAdapter) {
    this.rootView = rootView;
    this.civAdapter = civAdapter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardAdapterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root's width and height resolve against
    // that parent without adding it. A container that adds its children itself can therefore pass
    // false.
    View root = inflater.inflate(R.layout.dashboard_adapter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAdapterViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.civ_adapter;
      // The generic return means a view under civ_adapter that is not a CircleImageView fails with
      // ClassCastException here instead of reaching the null check.
      CircleImageView civAdapter = rootView.findViewById(id);
      if (civAdapter == null) {
        break missingId;
      }

      return new DashboardAdapterViewBinding((RelativeLayout) rootView, civAdapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
