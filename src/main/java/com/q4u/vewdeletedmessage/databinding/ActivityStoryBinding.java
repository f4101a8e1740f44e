/*
 * Binds the story screen layout, whose root is a RelativeLayout, to fields for the app bar, two
 * toolbars, the tab strip, the pager and the ad area. inflate builds the tree and passes it to
 * bind, which looks up each id in order and throws on the first one missing. The parent field is
 * not looked up: it is the root itself, so parent and getRoot return the same object.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.q4u.vewdeletedmessage.R;

public final class ActivityStoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  private final RelativeLayout rootView;

  private ActivityStoryBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsbanner,
      @NonNull AppBarLayout appBar, @NonNull ViewPager pager, @NonNull RelativeLayout parent,
      @NonNull TabLayout tabs, @NonNull RelativeLayout toolbar, @NonNull Toolbar toolbarMain) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.appBar = appBar;
    this.pager = pager;
    this.parent = parent;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; when attachToParent is true, the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsbanner = rootView.findViewById(id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // Taken from the root instead of being found by id, so it can never take the missing-id
      // path. The cast runs before tabs, toolbar and toolbar_main are checked, so a root that is
      // not a RelativeLayout raises ClassCastException before those lookups happen.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = rootView.findViewById(id);
      if (toolbarMain == null) {
        break missingId;
      }

      return new ActivityStoryBinding((RelativeLayout) rootView, adsbanner, appBar, pager, parent,
          tabs, toolbar, toolbarMain);
    }
    // If the tab strip were absent and the earlier ids present, the message would read "Missing
    // required view with ID: com.q4u.vewdeletedmessage:id/tabs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
