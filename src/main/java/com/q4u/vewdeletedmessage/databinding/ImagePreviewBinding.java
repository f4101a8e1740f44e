/*
 * Wraps the image_preview layout in an object exposing ten child views and a RelativeLayout root
 * as final fields. inflate builds the tree and, if asked, adds it to a parent, then hands it to
 * bind. bind looks each child up by ID in a fixed order. It builds the object only when all ten
 * are present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.q4u.vewdeletedmessage.R;

public final class ImagePreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final RelativeLayout delOption;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView download;

  @NonNull
  public final XuanImageView image;

  @NonNull
  public final ImageView priBack;

  @NonNull
  public final ImageView setAsStatus;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView textHeader;

  /**
   * An androidx Toolbar. A view under this ID of any other class makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, once every lookup has returned a view, so no field is ever null.
   */
  private ImagePreviewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsbanner,
      @NonNull RelativeLayout delOption, @NonNull ImageView delete, @NonNull ImageView download,
      @NonNull XuanImageView image, @NonNull ImageView priBack, @NonNull ImageView setAsStatus,
      @NonNull ImageView share, @NonNull TextView textHeader, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.delOption = delOption;
    this.delete = delete;
    this.download = download;
    this.image = image;
    this.priBack = priBack;
    this.setAsStatus = setAsStatus;
    this.share = share;
    this.textHeader = textHeader;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the return type so callers get the RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent-derived LayoutParams.
   */
  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams during inflation. Attaching happens
    // separately below when attachToParent is true.
    View root = inflater.inflate(R.layout.image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants. The first lookup that returns null
   * ends the labeled block with id still set to that view's ID.
   */
  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsbanner = rootView.findViewById(id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.del_option;
      RelativeLayout delOption = rootView.findViewById(id);
      if (delOption == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.image;
      XuanImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pri_back;
      ImageView priBack = rootView.findViewById(id);
      if (priBack == null) {
        break missingId;
      }

      id = R.id.set_as_status;
      ImageView setAsStatus = rootView.findViewById(id);
      if (setAsStatus == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = rootView.findViewById(id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all ten children were found.
      return new ImagePreviewBinding((RelativeLayout) rootView, adsbanner, delOption, delete,
          download, image, priBack, setAsStatus, share, textHeader, toolbar);
    }
    // Converts the numeric ID into its package:type/name form so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
