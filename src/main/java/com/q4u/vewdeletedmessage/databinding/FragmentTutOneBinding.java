/*
 * Wraps the fragment_tut_one layout: a RelativeLayout root with a nested RelativeLayout and two
 * TextViews, each exposed as a final field. The inflate overloads inflate the layout and hand its
 * root to bind. bind looks up the three children in a fixed order and throws on the first one it
 * cannot find. Otherwise it builds the instance, whose getRoot returns the view that was passed
 * in.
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

public final class FragmentTutOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout topImages;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeyabove;

  private FragmentTutOneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout topImages, @NonNull TextView tvDescription,
      @NonNull TextView tvHeyabove) {
    this.rootView = rootView;
    this.topImages = topImages;
    this.tvDescription = tvDescription;
    this.tvHeyabove = tvHeyabove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no container layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the inflated root itself; with true it would be
    // the parent, and bind and the cast would then act on the wrong view.
    View root = inflater.inflate(R.layout.fragment_tut_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.top_images;
      // The lookup's generic type is inferred from the variable, so a view with this id that is
      // not a RelativeLayout fails on assignment with ClassCastException rather than returning
      // null.
      RelativeLayout topImages = rootView.findViewById(id);
      if (topImages == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeyabove;
      TextView tvHeyabove = rootView.findViewById(id);
      if (tvHeyabove == null) {
        break missingId;
      }

      return new FragmentTutOneBinding((RelativeLayout) rootView, topImages, tvDescription,
          tvHeyabove);
    }
    // Lookups stop at the first miss. If both top_images and tvHeyabove were absent, the message
    // names only top_images.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
