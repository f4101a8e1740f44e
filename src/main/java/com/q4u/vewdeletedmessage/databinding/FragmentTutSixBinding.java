/*
 * Wraps the fragment_tut_six layout, a RelativeLayout root holding three TextViews, so callers get
 * the views as final fields. Either inflate overload inflates the layout without attaching through
 * the inflater, optionally adds the root to the parent, then calls bind. bind resolves the three
 * ids in order and throws naming the first missing one. Otherwise it constructs the binding around
 * the given root.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class FragmentTutSixBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHey;

  @NonNull
  public final TextView tvSettings;

  private FragmentTutSixBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDescription, @NonNull TextView tvHey, @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvHey = tvHey;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutSixBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than the parent; the
    // manual addView that follows gives the same attachment while keeping that root for bind.
    View root = inflater.inflate(R.layout.fragment_tut_six, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutSixBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHey;
      TextView tvHey = rootView.findViewById(id);
      if (tvHey == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      TextView tvSettings = rootView.findViewById(id);
      if (tvSettings == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException here,
      // after all three lookups have succeeded.
      return new FragmentTutSixBinding((RelativeLayout) rootView, tvDescription, tvHey, tvSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the id held in the variable when the block was left, for example a name ending in
    // id/tvSettings if the first two views were found and that one was not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
