/*
 * Gives typed references to the parts of one inflated item layout: a check box, two text views,
 * two image views and a RelativeLayout root. A caller either inflates the layout through one of
 * the two inflate methods or hands an already-inflated view to bind. Both paths end in bind, which
 * looks up each child by id and builds the object only when every lookup succeeds. The binding
 * holds nothing but final view references, so one instance stays tied to the one view tree it was
 * bound to.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class OwnGallaryWhatsItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView datetext;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView galleryImage;

  /**
   * rl is not a child lookup: bind fills it with the root itself, so rl and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final ImageView videoPlay;

  private OwnGallaryWhatsItemsBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView datetext, @NonNull TextView fileSize, @NonNull ImageView galleryImage,
      @NonNull RelativeLayout rl, @NonNull ImageView videoPlay) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.datetext = datetext;
    this.fileSize = fileSize;
    this.galleryImage = galleryImage;
    this.rl = rl;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OwnGallaryWhatsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwnGallaryWhatsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, with parent used only for layout parameters; attaching
    // happens on the next line, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.own_gallary_whats_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnGallaryWhatsItemsBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.datetext;
      TextView datetext = rootView.findViewById(id);
      if (datetext == null) {
        break missingId;
      }

      id = R.id.fileSize;
      TextView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.galleryImage;
      ImageView galleryImage = rootView.findViewById(id);
      if (galleryImage == null) {
        break missingId;
      }

      // The cast assumes the root view is a RelativeLayout; any other root type fails here with
      // ClassCastException rather than with the missing-view error.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.videoPlay;
      ImageView videoPlay = rootView.findViewById(id);
      if (videoPlay == null) {
        break missingId;
      }

      return new OwnGallaryWhatsItemsBinding((RelativeLayout) rootView, checkbox, datetext,
          fileSize, galleryImage, rl, videoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
