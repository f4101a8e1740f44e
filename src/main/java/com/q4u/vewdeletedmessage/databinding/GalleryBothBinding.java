/*
 * Wraps the gallery_both layout, a RelativeLayout root with seven child views held in final
 * fields. The children are two LinearLayouts, a CheckBox, a TextView, two ImageViews and a nested
 * RelativeLayout. Either inflate overload inflates the layout without attaching it through the
 * inflater, optionally adds it to the parent, and calls bind. bind looks up the seven ids in a
 * fixed order and throws naming the first one absent. Otherwise it builds a binding around the
 * given root.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class GalleryBothBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsLayout;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView datetext;

  @NonNull
  public final ImageView galleryImage;

  /**
   * A RelativeLayout found by the rl id among the root's views, kept separate from the private
   * root field.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final ImageView videoBgThub;

  @NonNull
  public final LinearLayout videoplayBg;

  private GalleryBothBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsLayout,
      @NonNull CheckBox checkbox, @NonNull TextView datetext, @NonNull ImageView galleryImage,
      @NonNull RelativeLayout rl, @NonNull ImageView videoBgThub,
      @NonNull LinearLayout videoplayBg) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.checkbox = checkbox;
    this.datetext = datetext;
    this.galleryImage = galleryImage;
    this.rl = rl;
    this.videoBgThub = videoBgThub;
    this.videoplayBg = videoplayBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBothBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; the manual addView that
    // follows attaches it only when asked.
    View root = inflater.inflate(R.layout.gallery_both, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBothBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ads_layout;
      LinearLayout adsLayout = rootView.findViewById(id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // The CheckBox type means a view under this id of another class throws ClassCastException on
      // assignment, not a missing-view error.
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.datetext;
      TextView datetext = rootView.findViewById(id);
      if (datetext == null) {
        break missingId;
      }

      id = R.id.galleryImage;
      ImageView galleryImage = rootView.findViewById(id);
      if (galleryImage == null) {
        break missingId;
      }

      id = R.id.rl;
      // View.findViewById also checks the view it is called on, so if the root itself carried the
      // rl id, rl would be the root.
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.video_bg_thub;
      ImageView videoBgThub = rootView.findViewById(id);
      if (videoBgThub == null) {
        break missingId;
      }

      // Both video_bg_thub and videoplay_bg must be present as well; a layout variant lacking the
      // video overlay views cannot be bound by this class.
      id = R.id.videoplay_bg;
      LinearLayout videoplayBg = rootView.findViewById(id);
      if (videoplayBg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups succeed; another root type
      // throws ClassCastException here.
      return new GalleryBothBinding((RelativeLayout) rootView, adsLayout, checkbox, datetext,
          galleryImage, rl, videoBgThub, videoplayBg);
    }
    // For example, if datetext were absent, the message ends in id/datetext and the four later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
