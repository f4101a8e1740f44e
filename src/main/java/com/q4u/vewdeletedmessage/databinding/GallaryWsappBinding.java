/*
 * Wraps the gallary_wsapp layout, a RelativeLayout root with ten child views held in final fields.
 * The children are a LinearLayout, a RecyclerView, a HorizontalScrollView, two ImageViews, two
 * Buttons, an appcompat Toolbar and two TextViews. The inflate overloads inflate the layout
 * detached, optionally add it to the parent, and pass the root to bind. bind resolves the ten ids
 * one after another and throws at the first that is absent. Only when all are found does it build
 * the binding, whose getRoot returns the view passed in.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class GallaryWsappBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the public fields are all descendants found under this
   * root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalScrollView scroolView;

  @NonNull
  public final ImageView statusDelete;

  @NonNull
  public final Button statusImages;

  @NonNull
  public final ImageView statusShare;

  @NonNull
  public final Button statusVideo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtNoitem;

  private GallaryWsappBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsbanner, @NonNull RecyclerView recyclerView,
      @NonNull HorizontalScrollView scroolView, @NonNull ImageView statusDelete,
      @NonNull Button statusImages, @NonNull ImageView statusShare, @NonNull Button statusVideo,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView txtNoitem) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.recyclerView = recyclerView;
    this.scroolView = scroolView;
    this.statusDelete = statusDelete;
    this.statusImages = statusImages;
    this.statusShare = statusShare;
    this.statusVideo = statusVideo;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtNoitem = txtNoitem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GallaryWsappBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GallaryWsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself; the parent, when given, only provides
    // layout params until addView below.
    View root = inflater.inflate(R.layout.gallary_wsapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GallaryWsappBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsbanner = rootView.findViewById(id);
      if (adsbanner == null) {
        break missingId;
      }

      // The id is recycler_View with that mixed case; the lookup matches only that exact resource
      // name.
      id = R.id.recycler_View;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrool_view;
      HorizontalScrollView scroolView = rootView.findViewById(id);
      if (scroolView == null) {
        break missingId;
      }

      id = R.id.status_delete;
      ImageView statusDelete = rootView.findViewById(id);
      if (statusDelete == null) {
        break missingId;
      }

      id = R.id.status_images;
      // Both status_images and status_video are typed Button, so a view of another class under
      // either id throws ClassCastException on assignment.
      Button statusImages = rootView.findViewById(id);
      if (statusImages == null) {
        break missingId;
      }

      id = R.id.status_share;
      ImageView statusShare = rootView.findViewById(id);
      if (statusShare == null) {
        break missingId;
      }

      id = R.id.status_video;
      Button statusVideo = rootView.findViewById(id);
      if (statusVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar here is androidx.appcompat.widget.Toolbar, so a platform android.widget.Toolbar
      // under this id does not satisfy the assignment.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_noitem;
      TextView txtNoitem = rootView.findViewById(id);
      if (txtNoitem == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order; the
      // root cast requires a RelativeLayout.
      return new GallaryWsappBinding((RelativeLayout) rootView, adsbanner, recyclerView,
          scroolView, statusDelete, statusImages, statusShare, statusVideo, toolbar, toolbarTitle,
          txtNoitem);
    }
    // Reports only the first gap in check order. If adsbanner and txt_noitem were both absent, the
    // message ends in id/adsbanner and the remaining nine ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
