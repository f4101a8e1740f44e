/*
 * Wraps the fragment_video layout: a RelativeLayout root with a LinearLayout, a RecyclerView and a
 * TextView exposed as final fields. Either inflate overload inflates the layout without attaching
 * it through the inflater, optionally adds it to the parent, then calls bind. bind checks
 * adsbanner, all_post and tv_no_status in that order. It throws naming the first absent one,
 * otherwise it returns a binding over the given root.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final RecyclerView allPost;

  @NonNull
  public final TextView tvNoStatus;

  private FragmentVideoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsbanner,
      @NonNull RecyclerView allPost, @NonNull TextView tvNoStatus) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.allPost = allPost;
    this.tvNoStatus = tvNoStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root has no container layout params until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root; using the inflater to attach would
    // return the parent and break the cast in bind.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsbanner = rootView.findViewById(id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.all_post;
      // The RecyclerView type is the androidx class, so a view with this id must be that class or
      // a subclass, or assignment throws ClassCastException.
      RecyclerView allPost = rootView.findViewById(id);
      if (allPost == null) {
        break missingId;
      }

      id = R.id.tv_no_status;
      TextView tvNoStatus = rootView.findViewById(id);
      if (tvNoStatus == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and runs only after all three children were found.
      return new FragmentVideoBinding((RelativeLayout) rootView, adsbanner, allPost, tvNoStatus);
    }
    // If adsbanner was present but all_post was not, the message ends in id/all_post and
    // tv_no_status is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
