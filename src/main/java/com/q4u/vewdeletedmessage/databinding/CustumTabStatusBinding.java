/*
 * Binds the custum_tab_status layout, whose LinearLayout root holds a RipplePulseLayout from the
 * ripplepulsebackground library and a tab image view. bind resolves the ripple layout first and
 * the image second. If both are absent, only the ripple layout is reported, so the error does not
 * show whether the image exists.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.q4u.vewdeletedmessage.R;

public final class CustumTabStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as the library's own RipplePulseLayout type, so its methods can be called on this field
   * without a cast.
   */
  @NonNull
  public final RipplePulseLayout layoutRipplepulse;

  @NonNull
  public final ImageView tabImageView;

  private CustumTabStatusBinding(@NonNull LinearLayout rootView,
      @NonNull RipplePulseLayout layoutRipplepulse, @NonNull ImageView tabImageView) {
    this.rootView = rootView;
    this.layoutRipplepulse = layoutRipplepulse;
    this.tabImageView = tabImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustumTabStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustumTabStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custum_tab_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustumTabStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_ripplepulse;
      RipplePulseLayout layoutRipplepulse = rootView.findViewById(id);
      if (layoutRipplepulse == null) {
        break missingId;
      }

      id = R.id.tab_imageView;
      // The same id name appears in CustomTabBinding, but findViewById searches only below this
      // root, so each binding finds the view in its own tree.
      ImageView tabImageView = rootView.findViewById(id);
      if (tabImageView == null) {
        break missingId;
      }

      return new CustumTabStatusBinding((LinearLayout) rootView, layoutRipplepulse, tabImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
