/*
 * Wraps the fragment_tut_four layout, a RelativeLayout root holding two TextViews, so callers
 * reach those views through final fields instead of repeated id lookups. Either inflate overload
 * reads the layout and passes its root to bind. bind finds each child by id and either stops at
 * the first absent one and throws, or builds the instance. bind can also be called on its own for
 * a view tree that was inflated elsewhere.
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

public final class FragmentTutFourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHey;

  private FragmentTutFourBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDescription, @NonNull TextView tvHey) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvHey = tvHey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, while a non-null parent still supplies layout params. Attaching is done by hand
    // below, so bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_tut_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutFourBinding bind(@NonNull View rootView) {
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

      // The cast assumes the layout's root is a RelativeLayout; a root of any other type fails
      // here with ClassCastException.
      return new FragmentTutFourBinding((RelativeLayout) rootView, tvDescription, tvHey);
    }
    // getResourceName yields a name of the form package:id/entry, such as one ending in id/tvHey
    // when only that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
