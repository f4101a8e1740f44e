/*
 * Wraps the layout_toolbar1_img_text_img layout in an object holding its LinearLayout root and six
 * child views. The children are two LinearLayouts, two ImageViews, a TextView and an androidx
 * Toolbar. inflate builds the tree and passes it to bind. bind looks up each child by ID and
 * returns the object only when all six are present. Otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class LayoutToolbar1ImgTextImgBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout castInTool;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgScreenRotate;

  @NonNull
  public final TextView lblTittle;

  @NonNull
  public final LinearLayout llBack;

  /**
   * An androidx Toolbar. A view of another class under this ID makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after all six lookups have succeeded, so every field is non-null.
   */
  private LayoutToolbar1ImgTextImgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout castInTool, @NonNull ImageView imgBack,
      @NonNull ImageView imgScreenRotate, @NonNull TextView lblTittle,
      @NonNull LinearLayout llBack, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.castInTool = castInTool;
    this.imgBack = imgBack;
    this.imgScreenRotate = imgScreenRotate;
    this.lblTittle = lblTittle;
    this.llBack = llBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbar1ImgTextImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbar1ImgTextImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. The root is added to it below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar1_img_text_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so the six views may sit at any depth,
   * including inside the toolbar.
   */
  @NonNull
  public static LayoutToolbar1ImgTextImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cast_in_tool;
      LinearLayout castInTool = rootView.findViewById(id);
      if (castInTool == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_screenRotate;
      ImageView imgScreenRotate = rootView.findViewById(id);
      if (imgScreenRotate == null) {
        break missingId;
      }

      id = R.id.lbl_tittle;
      TextView lblTittle = rootView.findViewById(id);
      if (lblTittle == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new LayoutToolbar1ImgTextImgBinding((LinearLayout) rootView, castInTool, imgBack,
          imgScreenRotate, lblTittle, llBack, toolbar);
    }
    // Turns the int ID into a package:id/name string. For example, a missing toolbar gives a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
