/*
 * Wraps the fragment_tut_three layout: a RelativeLayout root with a nested RelativeLayout and two
 * TextViews exposed as final fields. The inflate overloads inflate the layout detached, optionally
 * add the root to the parent, then delegate to bind. bind resolves the three ids in a fixed order
 * and throws on the first miss. On success it wraps the root.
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

public final class FragmentTutThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlDescription;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRemember;

  private FragmentTutThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlDescription, @NonNull TextView tvDescription,
      @NonNull TextView tvRemember) {
    this.rootView = rootView;
    this.rlDescription = rlDescription;
    this.tvDescription = tvDescription;
    this.tvRemember = tvRemember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching to a parent through the
    // inflater would instead return the parent.
    View root = inflater.inflate(R.layout.fragment_tut_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rl_description;
      RelativeLayout rlDescription = rootView.findViewById(id);
      if (rlDescription == null) {
        break missingId;
      }

      // Looks up the underscored ids tv_description and tv_remember, which are different ids from
      // tvDescription in the other tutorial bindings. A layout that uses the camel-case id would
      // fail here.
      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_remember;
      TextView tvRemember = rootView.findViewById(id);
      if (tvRemember == null) {
        break missingId;
      }

      // Casting assumes the root is a RelativeLayout; otherwise ClassCastException is thrown once
      // all lookups have passed.
      return new FragmentTutThreeBinding((RelativeLayout) rootView, rlDescription, tvDescription,
          tvRemember);
    }
    // The message names the first id that failed. If rl_description were absent, the later two are
    // never checked, even if they are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
