/*
 * Wraps the gallery_story_case layout in an object whose public final fields point at its views,
 * so callers read them without their own lookups. Both inflate overloads end in bind. bind finds
 * each required child by ID and passes them all to the private constructor. If any child is
 * absent, it stops at the first one and throws a NullPointerException naming it. The root is kept
 * private and handed out through getRoot, for a caller to show or attach. Since every field is
 * final, the references stay fixed for the object's life.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.q4u.vewdeletedmessage.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public final class GalleryStoryCaseBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to RelativeLayout, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final LinearLayout bottomOption;

  @NonNull
  public final Button btnsaved;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout fabSave;

  @NonNull
  public final LinearLayout fabShare;

  @NonNull
  public final LinearLayout fabStory;

  @NonNull
  public final XuanImageView image;

  @NonNull
  public final LinearLayout linDate;

  @NonNull
  public final RelativeLayout llParent;

  @NonNull
  public final ImageView next;

  /**
   * Child found by R.id.parent. It is not the ViewGroup passed to inflate, even though it shares
   * that name.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final ImageView privious;

  /**
   * Typed only as View, so callers get the base View API here without a further cast.
   */
  @NonNull
  public final View reverse;

  @NonNull
  public final RelativeLayout rlToplayout;

  @NonNull
  public final View skip;

  /**
   * Progress view from the storiesprogressview library. It is only looked up here and not
   * configured.
   */
  @NonNull
  public final StoriesProgressView stories;

  @NonNull
  public final VideoView videoView;

  /**
   * Only bind calls this, and only after every lookup has succeeded. Each field therefore holds a
   * non-null view from the same tree.
   */
  private GalleryStoryCaseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsbanner, @NonNull LinearLayout bottomOption,
      @NonNull Button btnsaved, @NonNull TextView date, @NonNull LinearLayout fabSave,
      @NonNull LinearLayout fabShare, @NonNull LinearLayout fabStory,
      @NonNull XuanImageView image, @NonNull LinearLayout linDate,
      @NonNull RelativeLayout llParent, @NonNull ImageView next, @NonNull RelativeLayout parent,
      @NonNull ImageView privious, @NonNull View reverse, @NonNull RelativeLayout rlToplayout,
      @NonNull View skip, @NonNull StoriesProgressView stories, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.bottomOption = bottomOption;
    this.btnsaved = btnsaved;
    this.date = date;
    this.fabSave = fabSave;
    this.fabShare = fabShare;
    this.fabStory = fabStory;
    this.image = image;
    this.linDate = linDate;
    this.llParent = llParent;
    this.next = next;
    this.parent = parent;
    this.privious = privious;
    this.reverse = reverse;
    this.rlToplayout = rlToplayout;
    this.skip = skip;
    this.stories = stories;
    this.videoView = videoView;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static GalleryStoryCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryStoryCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent.
    // The freshly built view is still the one returned, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.gallery_story_case, parent, false);
    // When attachToParent is true, the root is added as the parent's last child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree. findViewById searches the view and all its descendants, so
   * a child nested at any depth is found. The lookups run in a fixed order, and that order decides
   * which ID is reported when several are missing.
   */
  @NonNull
  public static GalleryStoryCaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsbanner = rootView.findViewById(id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.bottom_option;
      LinearLayout bottomOption = rootView.findViewById(id);
      if (bottomOption == null) {
        break missingId;
      }

      id = R.id.btnsaved;
      Button btnsaved = rootView.findViewById(id);
      if (btnsaved == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fab_save;
      LinearLayout fabSave = rootView.findViewById(id);
      if (fabSave == null) {
        break missingId;
      }

      id = R.id.fab_share;
      LinearLayout fabShare = rootView.findViewById(id);
      if (fabShare == null) {
        break missingId;
      }

      id = R.id.fab_story;
      LinearLayout fabStory = rootView.findViewById(id);
      if (fabStory == null) {
        break missingId;
      }

      id = R.id.image;
      XuanImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lin_date;
      LinearLayout linDate = rootView.findViewById(id);
      if (linDate == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      RelativeLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.privious;
      ImageView privious = rootView.findViewById(id);
      if (privious == null) {
        break missingId;
      }

      id = R.id.reverse;
      View reverse = rootView.findViewById(id);
      if (reverse == null) {
        break missingId;
      }

      id = R.id.rl_toplayout;
      RelativeLayout rlToplayout = rootView.findViewById(id);
      if (rlToplayout == null) {
        break missingId;
      }

      id = R.id.skip;
      View skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.stories;
      StoriesProgressView stories = rootView.findViewById(id);
      if (stories == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view.
      return new GalleryStoryCaseBinding((RelativeLayout) rootView, adsbanner, bottomOption,
          btnsaved, date, fabSave, fabShare, fabStory, image, linDate, llParent, next, parent,
          privious, reverse, rlToplayout, skip, stories, videoView);
    }
    // getResourceName turns the int ID into a package:type/name string. For example, a missing
    // date view gives a message ending in id/date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
