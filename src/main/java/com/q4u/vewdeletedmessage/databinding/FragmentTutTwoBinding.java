/*
 * Wraps the fragment_tut_two layout: a RelativeLayout root with a nested RelativeLayout and two
 * TextViews, each exposed as a final field. Either inflate overload inflates the layout without
 * the inflater attaching it, optionally adds the root to the parent, then calls bind. bind
 * resolves top_images, tvDescription and tvHey in that order. It either throws on the first one
 * absent or builds the binding.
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

public final class FragmentTutTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout topImages;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHey;

  private FragmentTutTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout topImages, @NonNull TextView tvDescription, @NonNull TextView tvHey) {
    this.rootView = rootView;
    this.topImages = topImages;
    this.tvDescription = tvDescription;
    this.tvHey = tvHey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root carries no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root; addView below does the
    // attaching when requested.
    View root = inflater.inflate(R.layout.fragment_tut_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.top_images;
      // The generic lookup is typed by the variable, so a non-RelativeLayout view with this id
      // throws ClassCastException on assignment.
      RelativeLayout topImages = rootView.findViewById(id);
      if (topImages == null) {
        break missingId;
      }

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

      // Cast to RelativeLayout; a layout whose root is another type fails here.
      return new FragmentTutTwoBinding((RelativeLayout) rootView, topImages, tvDescription, tvHey);
    }
    // For example, if only tvHey were absent, the message ends in id/tvHey, because id was last
    // set to that value before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
