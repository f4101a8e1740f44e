/*
 * Binds the custom_tab_v2 layout: a LinearLayout root with a single text view. bind finds the text
 * view, reuses the root as parentCustum, and passes both plus the root to the constructor.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class CustomTabV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView custumTabText;

  /**
   * Same object as rootView, exposed under this name. It is taken from the root and never looked
   * up by id, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout parentCustum;

  private CustomTabV2Binding(@NonNull LinearLayout rootView, @NonNull TextView custumTabText,
      @NonNull LinearLayout parentCustum) {
    this.rootView = rootView;
    this.custumTabText = custumTabText;
    this.parentCustum = parentCustum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab_v2, parent, false);
    // A true attachToParent requires a non-null parent. The view is added only after inflating, so
    // it ends up attached once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.custum_tab_text;
      TextView custumTabText = rootView.findViewById(id);
      if (custumTabText == null) {
        break missingId;
      }

      LinearLayout parentCustum = (LinearLayout) rootView;

      // The root is cast twice to the same type; a root that is not a LinearLayout already fails
      // at the earlier cast.
      return new CustomTabV2Binding((LinearLayout) rootView, custumTabText, parentCustum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
