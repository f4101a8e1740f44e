/*
 * Gives typed access to the views of the activity_abs_tutorial layout through public final fields.
 * A caller either inflates the layout with one of the inflate methods, which end in bind, or hands
 * an already inflated root to bind directly. bind looks up nine child views by ID and throws if
 * any is missing, so every field is non-null once an instance exists. The fields point at the live
 * views of the hierarchy, so changes made through them show on screen.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.views.CircleIndicatorView;

public final class ActivityAbsTutorialBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the supplied view to RelativeLayout, so
   * the layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final FrameLayout buttonsLayout;

  @NonNull
  public final CircleIndicatorView circleIndicatorView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final FrameLayout navigationLayout;

  @NonNull
  public final TextView tv;

  @NonNull
  public final ViewPager vpPager;

  private ActivityAbsTutorialBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull TextView btnSkip, @NonNull FrameLayout buttonsLayout,
      @NonNull CircleIndicatorView circleIndicatorView, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrev, @NonNull FrameLayout navigationLayout, @NonNull TextView tv,
      @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.buttonsLayout = buttonsLayout;
    this.circleIndicatorView = circleIndicatorView;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.navigationLayout = navigationLayout;
    this.tv = tv;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbsTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbsTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the inflater build layout params from parent without
    // attaching. Passing true would make inflate return parent instead of the layout root that
    // bind needs. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_abs_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbsTutorialBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being checked, so after a break it names the absent view; lookups run
    // in this fixed order and only the first missing one is reported.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      FrameLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.circle_indicator_view;
      CircleIndicatorView circleIndicatorView = rootView.findViewById(id);
      if (circleIndicatorView == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrev;
      ImageView ivPrev = rootView.findViewById(id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      FrameLayout navigationLayout = rootView.findViewById(id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      ViewPager vpPager = rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout, even when
      // every child was found.
      return new ActivityAbsTutorialBinding((RelativeLayout) rootView, btnNext, btnSkip,
          buttonsLayout, circleIndicatorView, ivNext, ivPrev, navigationLayout, tv, vpPager);
    }
    // getResourceName turns the int ID back into its resource name so the exception message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
