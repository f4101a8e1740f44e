/*
 * Binds a layout with a LinearLayout root to nine child views: three buttons, three LinearLayouts,
 * a RelativeLayout, an ImageView and an AppCompat Toolbar. Both inflate methods end in bind, which
 * looks up each child in a fixed order and either builds the binding or throws naming the first id
 * not found. Instances hold only final references, so each stays tied to the view tree it was made
 * from.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class SingletapLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final LinearLayout adsholder;

  @NonNull
  public final Button deleteImage;

  @NonNull
  public final LinearLayout linShareDelete;

  @NonNull
  public final RelativeLayout mainImg;

  @NonNull
  public final Button setStory;

  @NonNull
  public final Button shareImage;

  @NonNull
  public final ImageView singleDpImage;

  /**
   * toolbarMain is typed as the androidx AppCompat Toolbar, so a view of another class under
   * toolbar_main makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarMain;

  private SingletapLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adsbanner,
      @NonNull LinearLayout adsholder, @NonNull Button deleteImage,
      @NonNull LinearLayout linShareDelete, @NonNull RelativeLayout mainImg,
      @NonNull Button setStory, @NonNull Button shareImage, @NonNull ImageView singleDpImage,
      @NonNull Toolbar toolbarMain) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.adsholder = adsholder;
    this.deleteImage = deleteImage;
    this.linShareDelete = linShareDelete;
    this.mainImg = mainImg;
    this.setStory = setStory;
    this.shareImage = shareImage;
    this.singleDpImage = singleDpImage;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingletapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingletapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it after a
    // detached inflate.
    View root = inflater.inflate(R.layout.singletap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingletapLayoutBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run top to bottom, so if both adsbanner and toolbar_main were absent, the
      // exception names adsbanner and the later lookups never run.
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

      id = R.id.delete_image;
      Button deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.lin_share_delete;
      LinearLayout linShareDelete = rootView.findViewById(id);
      if (linShareDelete == null) {
        break missingId;
      }

      id = R.id.mainImg;
      RelativeLayout mainImg = rootView.findViewById(id);
      if (mainImg == null) {
        break missingId;
      }

      id = R.id.set_story;
      Button setStory = rootView.findViewById(id);
      if (setStory == null) {
        break missingId;
      }

      id = R.id.share_image;
      Button shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.single_dp_image;
      ImageView singleDpImage = rootView.findViewById(id);
      if (singleDpImage == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = rootView.findViewById(id);
      if (toolbarMain == null) {
        break missingId;
      }

      // Every lookup above returned a view, so all nine references passed here are non-null; the
      // root itself is cast to LinearLayout and serves as getRoot().
      return new SingletapLayoutBinding((LinearLayout) rootView, adsbanner, adsholder, deleteImage,
          linShareDelete, mainImg, setStory, shareImage, singleDpImage, toolbarMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
