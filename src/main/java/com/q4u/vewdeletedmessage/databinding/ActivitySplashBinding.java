/*
 * Wraps the splash screen layout, whose root is a LinearLayout, in an object whose final fields
 * hold seven named child views. The inflate methods build the view tree from the layout resource
 * and pass it to bind. bind looks up each child by id in a fixed order and either builds the
 * instance or throws, naming the first id it could not find. Callers then reach views through the
 * fields and getRoot with no further lookups.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ImageView Logo;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final LinearLayout adsholder;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View layoutPoweredBy;

  @NonNull
  public final RelativeLayout layoutStart;

  @NonNull
  public final View layoutTnc;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind, after every argument has been found; each field is
   * assigned once here and never changes.
   */
  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView Logo,
      @NonNull LinearLayout adsbanner, @NonNull LinearLayout adsholder,
      @NonNull ImageView imageView, @NonNull View layoutPoweredBy,
      @NonNull RelativeLayout layoutStart, @NonNull View layoutTnc) {
    this.rootView = rootView;
    this.Logo = Logo;
    this.adsbanner = adsbanner;
    this.adsholder = adsholder;
    this.imageView = imageView;
    this.layoutPoweredBy = layoutPoweredBy;
    this.layoutStart = layoutStart;
    this.layoutTnc = layoutTnc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching here gives the root layout params that suit that
    // parent; attaching happens separately below, so attachToParent true requires a non-null
    // parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the failing id; if Logo and
    // adsbanner were both absent, the message would name Logo because it is checked first.
    missingId: {
      id = R.id.Logo;
      ImageView Logo = rootView.findViewById(id);
      if (Logo == null) {
        break missingId;
      }

      id = R.id.adsbanner;
      LinearLayout adsbanner = rootView.findViewById(id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.adsholder;
      LinearLayout adsholder = rootView.findViewById(id);
      if (adsholder == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_powered_by;
      View layoutPoweredBy = rootView.findViewById(id);
      if (layoutPoweredBy == null) {
        break missingId;
      }

      id = R.id.layoutStart;
      RelativeLayout layoutStart = rootView.findViewById(id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.layout_tnc;
      View layoutTnc = rootView.findViewById(id);
      if (layoutTnc == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type raises
      // ClassCastException here even when every child was found.
      return new ActivitySplashBinding((LinearLayout) rootView, Logo, adsbanner, adsholder,
          imageView, layoutPoweredBy, layoutStart, layoutTnc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
