/*
 * Binds the tutorial pager screen, whose root is a RelativeLayout, to fields for the pager, the
 * app's circle indicator view, the next and skip controls, the previous and next arrows, the two
 * frame layouts and a text view. inflate turns the layout resource into a view tree and hands it
 * to bind. bind checks each id in a fixed order and throws, naming the first one missing, so a
 * layout must contain all nine views to bind.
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

public final class ActivityTutorialBinding implements ViewBinding {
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

  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnNext is a Button while btnSkip is only a TextView, so code written for one control cannot
   * assume the other has Button's type.
   */
  private ActivityTutorialBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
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
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root suitable layout params;
    // addView below then attaches it and fails on a null parent.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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
      // findViewById has a generic return type, so the cast to CircleIndicatorView happens at this
      // assignment. If the layout put a different view type under this id, a ClassCastException
      // would be thrown here instead of reaching the null check below. The same holds for every
      // typed lookup in these bind methods.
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

      // Requires the bound root to be a RelativeLayout; any other root type raises
      // ClassCastException even when all nine views were found.
      return new ActivityTutorialBinding((RelativeLayout) rootView, btnNext, btnSkip, buttonsLayout,
          circleIndicatorView, ivNext, ivPrev, navigationLayout, tv, vpPager);
    }
    // For a missing pager, the message is "Missing required view with ID:
    // com.q4u.vewdeletedmessage:id/vp_pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
