/*
 * Wraps the fragment_tutorial layout: a FrameLayout root containing a CardView, an ImageView, two
 * TextViews and one view held as plain View, all exposed as final fields. The inflate overloads
 * inflate the layout detached, optionally add it to the parent, then call bind. bind resolves the
 * five ids in a fixed order, stopping and throwing at the first one absent. Otherwise it builds
 * the binding around the given root.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class FragmentTutorialBinding implements ViewBinding {
  /**
   * The root is kept private and typed as FrameLayout; getRoot returns it with that narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvCardview;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared only as View, so any widget type carrying the view1 id satisfies the binding.
   */
  @NonNull
  public final View view1;

  private FragmentTutorialBinding(@NonNull FrameLayout rootView, @NonNull CardView cvCardview,
      @NonNull ImageView ivImage, @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull View view1) {
    this.rootView = rootView;
    this.cvCardview = cvCardview;
    this.ivImage = ivImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the FrameLayout root instead of the parent; the manual addView
    // afterwards keeps that root for bind.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cv_cardview;
      // CardView is the androidx class, so a view under cv_cardview of a different class causes
      // ClassCastException on assignment.
      CardView cvCardview = rootView.findViewById(id);
      if (cvCardview == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      // Because the target type is View, this lookup can only fail by returning null, never by a
      // cast error.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Unlike most bindings here, the root is cast to FrameLayout; a RelativeLayout or other root
      // throws ClassCastException.
      return new FragmentTutorialBinding((FrameLayout) rootView, cvCardview, ivImage, tvDescription,
          tvTitle, view1);
    }
    // Names the first missing id in check order; with cv_cardview and tv_title both absent, only
    // cv_cardview is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
