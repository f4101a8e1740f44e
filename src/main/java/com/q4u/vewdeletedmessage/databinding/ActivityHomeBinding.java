/*
 * Gives typed access to the home screen layout, whose root is a DrawerLayout holding a
 * NavigationView and an ads container. Both inflate methods lead to bind. bind looks up two child
 * ids and treats the root itself as the drawer, throwing with the resource name of the first id it
 * cannot find.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.q4u.vewdeletedmessage.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  /**
   * Holds the same object as rootView, because bind assigns both from the root, so this field and
   * getRoot return the identical DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout adsbanner,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the DrawerLayout is returned unattached, ready for
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the DrawerLayout root is what gets returned; attachToParent
    // true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsbanner = rootView.findViewById(id);
      if (adsbanner == null) {
        break missingId;
      }

      // The drawer needs no lookup because the root is the drawer. This cast cannot report a
      // missing view, but it throws ClassCastException if the root has another type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityHomeBinding((DrawerLayout) rootView, adsbanner, drawerLayout, navView);
    }
    // Reached only through a break, with id holding either R.id.adsbanner or R.id.nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
