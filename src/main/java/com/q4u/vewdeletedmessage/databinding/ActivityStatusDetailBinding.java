/*
 * Binds the status detail screen, whose root is a RelativeLayout, to final fields holding
 * twenty-three child views plus one nested binding for the included toolbar. inflate builds the
 * tree from the layout resource and passes it to bind. bind checks every id in a fixed order and
 * throws on the first absent one. Every binding therefore requires the image container, the video
 * container, the pager and all playback controls to exist in the layout, even if a caller uses
 * only some of them.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.q4u.vewdeletedmessage.R;

public final class ActivityStatusDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final LinearLayout adsholder;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView divTv;

  @NonNull
  public final ImageView imgLoop;

  @NonNull
  public final ImageView imgPause;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgShuffle;

  @NonNull
  public final TextView lblCurrentTime;

  @NonNull
  public final TextView lblTotalTime;

  @NonNull
  public final LinearLayout llLoop;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llShuffle;

  @NonNull
  public final LinearLayout llVideoView;

  @NonNull
  public final RelativeLayout rlSavedOptions;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final RelativeLayout statusImageContainer;

  @NonNull
  public final RelativeLayout statusVideoContainer;

  /**
   * Not a view but the binding of the included toolbar layout, so the toolbar's own children are
   * reached through this object rather than by searching this root.
   */
  @NonNull
  public final LayoutToolbar1ImgTextImgBinding toolbarImgDetail;

  @NonNull
  public final ImageView videoDelete;

  @NonNull
  public final ImageView videoSave;

  @NonNull
  public final ImageView videoShare;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ViewPager viewPagerImgDetail;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Several neighbouring parameters share a type, such as the four ImageViews for loop, pause,
   * play and shuffle. The argument order in bind must match this list exactly, because a swapped
   * pair would still compile but would wire the wrong view to a field.
   */
  private ActivityStatusDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsbanner, @NonNull LinearLayout adsholder,
      @NonNull LinearLayout bottomLayout, @NonNull TextView divTv, @NonNull ImageView imgLoop,
      @NonNull ImageView imgPause, @NonNull ImageView imgPlay, @NonNull ImageView imgShuffle,
      @NonNull TextView lblCurrentTime, @NonNull TextView lblTotalTime, @NonNull LinearLayout llLoop,
      @NonNull LinearLayout llPlay, @NonNull LinearLayout llShuffle,
      @NonNull LinearLayout llVideoView, @NonNull RelativeLayout rlSavedOptions,
      @NonNull SeekBar seekbar, @NonNull RelativeLayout statusImageContainer,
      @NonNull RelativeLayout statusVideoContainer,
      @NonNull LayoutToolbar1ImgTextImgBinding toolbarImgDetail, @NonNull ImageView videoDelete,
      @NonNull ImageView videoSave, @NonNull ImageView videoShare, @NonNull VideoView videoView,
      @NonNull ViewPager viewPagerImgDetail) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.adsholder = adsholder;
    this.bottomLayout = bottomLayout;
    this.divTv = divTv;
    this.imgLoop = imgLoop;
    this.imgPause = imgPause;
    this.imgPlay = imgPlay;
    this.imgShuffle = imgShuffle;
    this.lblCurrentTime = lblCurrentTime;
    this.lblTotalTime = lblTotalTime;
    this.llLoop = llLoop;
    this.llPlay = llPlay;
    this.llShuffle = llShuffle;
    this.llVideoView = llVideoView;
    this.rlSavedOptions = rlSavedOptions;
    this.seekbar = seekbar;
    this.statusImageContainer = statusImageContainer;
    this.statusVideoContainer = statusVideoContainer;
    this.toolbarImgDetail = toolbarImgDetail;
    this.videoDelete = videoDelete;
    this.videoSave = videoSave;
    this.videoShare = videoShare;
    this.videoView = videoView;
    this.viewPagerImgDetail = viewPagerImgDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params; attachment is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_status_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches the whole subtree under rootView, including rootView itself, and
    // returns the first match. If two views in the layout share one of these ids, the first one in
    // tree order is the one bound.
    missingId: {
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

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.div_tv;
      TextView divTv = rootView.findViewById(id);
      if (divTv == null) {
        break missingId;
      }

      id = R.id.img_loop;
      ImageView imgLoop = rootView.findViewById(id);
      if (imgLoop == null) {
        break missingId;
      }

      id = R.id.img_pause;
      ImageView imgPause = rootView.findViewById(id);
      if (imgPause == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_shuffle;
      ImageView imgShuffle = rootView.findViewById(id);
      if (imgShuffle == null) {
        break missingId;
      }

      id = R.id.lbl_currentTime;
      TextView lblCurrentTime = rootView.findViewById(id);
      if (lblCurrentTime == null) {
        break missingId;
      }

      id = R.id.lbl_totalTime;
      TextView lblTotalTime = rootView.findViewById(id);
      if (lblTotalTime == null) {
        break missingId;
      }

      id = R.id.ll_loop;
      LinearLayout llLoop = rootView.findViewById(id);
      if (llLoop == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = rootView.findViewById(id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_shuffle;
      LinearLayout llShuffle = rootView.findViewById(id);
      if (llShuffle == null) {
        break missingId;
      }

      id = R.id.ll_videoView;
      LinearLayout llVideoView = rootView.findViewById(id);
      if (llVideoView == null) {
        break missingId;
      }

      id = R.id.rl_saved_options;
      RelativeLayout rlSavedOptions = rootView.findViewById(id);
      if (rlSavedOptions == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.status_image_container;
      RelativeLayout statusImageContainer = rootView.findViewById(id);
      if (statusImageContainer == null) {
        break missingId;
      }

      id = R.id.status_video_container;
      RelativeLayout statusVideoContainer = rootView.findViewById(id);
      if (statusVideoContainer == null) {
        break missingId;
      }

      id = R.id.toolbarImgDetail;
      // The included toolbar is first found as a plain View, so its absence is reported here with
      // this layout's id before any toolbar binding is attempted.
      View toolbarImgDetail = rootView.findViewById(id);
      if (toolbarImgDetail == null) {
        break missingId;
      }
      // The found view is handed to the toolbar's own bind, so the toolbar's children are resolved
      // inside the included view rather than across this whole screen.
      LayoutToolbar1ImgTextImgBinding binding_toolbarImgDetail = LayoutToolbar1ImgTextImgBinding.bind(toolbarImgDetail);

      id = R.id.video_delete;
      ImageView videoDelete = rootView.findViewById(id);
      if (videoDelete == null) {
        break missingId;
      }

      id = R.id.video_save;
      ImageView videoSave = rootView.findViewById(id);
      if (videoSave == null) {
        break missingId;
      }

      id = R.id.video_share;
      ImageView videoShare = rootView.findViewById(id);
      if (videoShare == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewPager_imgDetail;
      ViewPager viewPagerImgDetail = rootView.findViewById(id);
      if (viewPagerImgDetail == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; getRoot returns this same object
      // with that type.
      return new ActivityStatusDetailBinding((RelativeLayout) rootView, adsbanner, adsholder,
          bottomLayout, divTv, imgLoop, imgPause, imgPlay, imgShuffle, lblCurrentTime, lblTotalTime,
          llLoop, llPlay, llShuffle, llVideoView, rlSavedOptions, seekbar, statusImageContainer,
          statusVideoContainer, binding_toolbarImgDetail, videoDelete, videoSave, videoShare,
          videoView, viewPagerImgDetail);
    }
    // getResourceName returns the package:type/entry form. For example, a missing seek bar yields
    // the message "Missing required view with ID: com.q4u.vewdeletedmessage:id/seekbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
