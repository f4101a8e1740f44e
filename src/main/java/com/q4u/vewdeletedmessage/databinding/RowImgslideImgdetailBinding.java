/*
 * Binds a row layout with a LinearLayout root to its XuanImageView and its mainLayout
 * LinearLayout, both found by id. Both inflate methods pass the inflated view to bind, which
 * returns a binding only when both lookups succeed and otherwise throws naming the first id not
 * found.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.q4u.vewdeletedmessage.R;

public final class RowImgslideImgdetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XuanImageView imgDetail;

  @NonNull
  public final LinearLayout mainLayout;

  private RowImgslideImgdetailBinding(@NonNull LinearLayout rootView,
      @NonNull XuanImageView imgDetail, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.imgDetail = imgDetail;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImgslideImgdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImgslideImgdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView lets the parent supply layout
    // parameters while the attach step stays explicit; passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.row_imgslide_imgdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImgslideImgdetailBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.img_detail;
      XuanImageView imgDetail = rootView.findViewById(id);
      if (imgDetail == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      // Reaching this point means both lookups returned views, so every @NonNull field is set; the
      // root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new RowImgslideImgdetailBinding((LinearLayout) rootView, imgDetail, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
