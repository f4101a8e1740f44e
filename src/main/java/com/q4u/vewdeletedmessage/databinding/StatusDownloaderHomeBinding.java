/*
 * Binds a layout with a LinearLayout root to 42 typed view references: nine-member groups of
 * RelativeLayouts, CircleImageViews and LinearLayouts, plus two Toolbars, text views, image views
 * and several other LinearLayouts. Both inflate methods pass the inflated root to bind. Bind runs
 * 41 findViewById lookups in a fixed order and reuses the root itself for the one remaining
 * reference. Only when every lookup succeeds does bind call the constructor, which stores each
 * view in a public final field; otherwise it throws naming the first id not found. No state is
 * shared beyond these references.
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

import com.q4u.vewdeletedmessage.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StatusDownloaderHomeBinding implements ViewBinding {
  /**
   * rootView backs getRoot() and is the same object as mLinear, since bind passes the root for
   * both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deleteVideo;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final ImageView icSetting;

  /**
   * linBg1 through linBg9 are nine RelativeLayouts bound to ids lin_bg_1 to lin_bg_9; field n
   * always comes from id lin_bg_n.
   */
  @NonNull
  public final RelativeLayout linBg1;

  @NonNull
  public final RelativeLayout linBg2;

  @NonNull
  public final RelativeLayout linBg3;

  @NonNull
  public final RelativeLayout linBg4;

  @NonNull
  public final RelativeLayout linBg5;

  @NonNull
  public final RelativeLayout linBg6;

  @NonNull
  public final RelativeLayout linBg7;

  @NonNull
  public final RelativeLayout linBg8;

  @NonNull
  public final RelativeLayout linBg9;

  @NonNull
  public final LinearLayout longDelShare;

  /**
   * mLinear is not looked up by id: bind sets it to the root view, so mLinear is the same object
   * as getRoot() and the root's own id has no effect on it.
   */
  @NonNull
  public final LinearLayout mLinear;

  /**
   * mainCircular1 to mainCircular9 use CircleImageView from the hdodenhof library, so the views at
   * main_circular1 to main_circular9 must be that class or a subclass, else the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CircleImageView mainCircular1;

  @NonNull
  public final CircleImageView mainCircular2;

  @NonNull
  public final CircleImageView mainCircular3;

  @NonNull
  public final CircleImageView mainCircular4;

  @NonNull
  public final CircleImageView mainCircular5;

  @NonNull
  public final CircleImageView mainCircular6;

  @NonNull
  public final CircleImageView mainCircular7;

  @NonNull
  public final CircleImageView mainCircular8;

  @NonNull
  public final CircleImageView mainCircular9;

  @NonNull
  public final ImageView removeads;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final LinearLayout shareVideo;

  /**
   * toolbar and toolbarMain share the AppCompat Toolbar type but come from the separate ids
   * toolbar and toolbar_main; both must exist for bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView tvNoStatus;

  @NonNull
  public final TextView tvRecentStatus;

  @NonNull
  public final TextView tvViewAll;

  /**
   * tvViewAlllay is a LinearLayout while tvViewAll is a TextView; the near-identical names map to
   * the different ids tv_viewAlllay and tv_viewAll.
   */
  @NonNull
  public final LinearLayout tvViewAlllay;

  /**
   * videoBg1 to videoBg9 are LinearLayouts bound to video_bg1 to video_bg9, whose ids, unlike
   * lin_bg_n, have no underscore before the digit.
   */
  @NonNull
  public final LinearLayout videoBg1;

  @NonNull
  public final LinearLayout videoBg2;

  @NonNull
  public final LinearLayout videoBg3;

  @NonNull
  public final LinearLayout videoBg4;

  @NonNull
  public final LinearLayout videoBg5;

  @NonNull
  public final LinearLayout videoBg6;

  @NonNull
  public final LinearLayout videoBg7;

  @NonNull
  public final LinearLayout videoBg8;

  @NonNull
  public final LinearLayout videoBg9;

  /**
   * The constructor takes its 43 arguments by position, root first and the rest in field order;
   * several neighbours share a type, such as the nine RelativeLayouts, so swapping two in the call
   * from bind would still compile but tie each field to the wrong view.
   */
  private StatusDownloaderHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deleteVideo, @NonNull ImageView download, @NonNull ImageView homeIcon,
      @NonNull ImageView icSetting, @NonNull RelativeLayout linBg1, @NonNull RelativeLayout linBg2,
      @NonNull RelativeLayout linBg3, @NonNull RelativeLayout linBg4,
      @NonNull RelativeLayout linBg5, @NonNull RelativeLayout linBg6,
      @NonNull RelativeLayout linBg7, @NonNull RelativeLayout linBg8,
      @NonNull RelativeLayout linBg9, @NonNull LinearLayout longDelShare,
      @NonNull LinearLayout mLinear, @NonNull CircleImageView mainCircular1,
      @NonNull CircleImageView mainCircular2, @NonNull CircleImageView mainCircular3,
      @NonNull CircleImageView mainCircular4, @NonNull CircleImageView mainCircular5,
      @NonNull CircleImageView mainCircular6, @NonNull CircleImageView mainCircular7,
      @NonNull CircleImageView mainCircular8, @NonNull CircleImageView mainCircular9,
      @NonNull ImageView removeads, @NonNull ImageView setting, @NonNull LinearLayout shareVideo,
      @NonNull Toolbar toolbar, @NonNull Toolbar toolbarMain, @NonNull TextView tvNoStatus,
      @NonNull TextView tvRecentStatus, @NonNull TextView tvViewAll,
      @NonNull LinearLayout tvViewAlllay, @NonNull LinearLayout videoBg1,
      @NonNull LinearLayout videoBg2, @NonNull LinearLayout videoBg3,
      @NonNull LinearLayout videoBg4, @NonNull LinearLayout videoBg5,
      @NonNull LinearLayout videoBg6, @NonNull LinearLayout videoBg7,
      @NonNull LinearLayout videoBg8, @NonNull LinearLayout videoBg9) {
    this.rootView = rootView;
    this.deleteVideo = deleteVideo;
    this.download = download;
    this.homeIcon = homeIcon;
    this.icSetting = icSetting;
    this.linBg1 = linBg1;
    this.linBg2 = linBg2;
    this.linBg3 = linBg3;
    this.linBg4 = linBg4;
    this.linBg5 = linBg5;
    this.linBg6 = linBg6;
    this.linBg7 = linBg7;
    this.linBg8 = linBg8;
    this.linBg9 = linBg9;
    this.longDelShare = longDelShare;
    this.mLinear = mLinear;
    this.mainCircular1 = mainCircular1;
    this.mainCircular2 = mainCircular2;
    this.mainCircular3 = mainCircular3;
    this.mainCircular4 = mainCircular4;
    this.mainCircular5 = mainCircular5;
    this.mainCircular6 = mainCircular6;
    this.mainCircular7 = mainCircular7;
    this.mainCircular8 = mainCircular8;
    this.mainCircular9 = mainCircular9;
    this.removeads = removeads;
    this.setting = setting;
    this.shareVideo = shareVideo;
    this.toolbar = toolbar;
    this.toolbarMain = toolbarMain;
    this.tvNoStatus = tvNoStatus;
    this.tvRecentStatus = tvRecentStatus;
    this.tvViewAll = tvViewAll;
    this.tvViewAlllay = tvViewAlllay;
    this.videoBg1 = videoBg1;
    this.videoBg2 = videoBg2;
    this.videoBg3 = videoBg3;
    this.videoBg4 = videoBg4;
    this.videoBg5 = videoBg5;
    this.videoBg6 = videoBg6;
    this.videoBg7 = videoBg7;
    this.videoBg8 = videoBg8;
    this.videoBg9 = videoBg9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusDownloaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the result is a free-standing root that the caller must add to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusDownloaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, with parent only supplying layout parameters;
    // attachment is done by the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.status_downloader_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusDownloaderHomeBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checks run in this order and stop at the first null; for instance, a layout lacking
      // lin_bg_3 passes the first six lookups and then throws with lin_bg_3's resource name, and
      // nothing after it, down to video_bg9, is checked.
      id = R.id.delete_video;
      LinearLayout deleteVideo = rootView.findViewById(id);
      if (deleteVideo == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.home_icon;
      ImageView homeIcon = rootView.findViewById(id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.ic_setting;
      ImageView icSetting = rootView.findViewById(id);
      if (icSetting == null) {
        break missingId;
      }

      // Each RelativeLayout is fetched by its own id; findViewById searches the whole tree under
      // the root, so these views need not be direct children.
      id = R.id.lin_bg_1;
      RelativeLayout linBg1 = rootView.findViewById(id);
      if (linBg1 == null) {
        break missingId;
      }

      id = R.id.lin_bg_2;
      RelativeLayout linBg2 = rootView.findViewById(id);
      if (linBg2 == null) {
        break missingId;
      }

      id = R.id.lin_bg_3;
      RelativeLayout linBg3 = rootView.findViewById(id);
      if (linBg3 == null) {
        break missingId;
      }

      id = R.id.lin_bg_4;
      RelativeLayout linBg4 = rootView.findViewById(id);
      if (linBg4 == null) {
        break missingId;
      }

      id = R.id.lin_bg_5;
      RelativeLayout linBg5 = rootView.findViewById(id);
      if (linBg5 == null) {
        break missingId;
      }

      id = R.id.lin_bg_6;
      RelativeLayout linBg6 = rootView.findViewById(id);
      if (linBg6 == null) {
        break missingId;
      }

      id = R.id.lin_bg_7;
      RelativeLayout linBg7 = rootView.findViewById(id);
      if (linBg7 == null) {
        break missingId;
      }

      id = R.id.lin_bg_8;
      RelativeLayout linBg8 = rootView.findViewById(id);
      if (linBg8 == null) {
        break missingId;
      }

      id = R.id.lin_bg_9;
      RelativeLayout linBg9 = rootView.findViewById(id);
      if (linBg9 == null) {
        break missingId;
      }

      id = R.id.long_del_share;
      LinearLayout longDelShare = rootView.findViewById(id);
      if (longDelShare == null) {
        break missingId;
      }

      // The cast reuses the root for mLinear without a lookup; a root of another type throws
      // ClassCastException here, before any of the later ids are checked.
      LinearLayout mLinear = (LinearLayout) rootView;

      // Assigning the found view to CircleImageView is an unchecked cast, so an id that exists on
      // a plain ImageView raises ClassCastException instead of the missing-view
      // NullPointerException.
      id = R.id.main_circular1;
      CircleImageView mainCircular1 = rootView.findViewById(id);
      if (mainCircular1 == null) {
        break missingId;
      }

      id = R.id.main_circular2;
      CircleImageView mainCircular2 = rootView.findViewById(id);
      if (mainCircular2 == null) {
        break missingId;
      }

      id = R.id.main_circular3;
      CircleImageView mainCircular3 = rootView.findViewById(id);
      if (mainCircular3 == null) {
        break missingId;
      }

      id = R.id.main_circular4;
      CircleImageView mainCircular4 = rootView.findViewById(id);
      if (mainCircular4 == null) {
        break missingId;
      }

      id = R.id.main_circular5;
      CircleImageView mainCircular5 = rootView.findViewById(id);
      if (mainCircular5 == null) {
        break missingId;
      }

      id = R.id.main_circular6;
      CircleImageView mainCircular6 = rootView.findViewById(id);
      if (mainCircular6 == null) {
        break missingId;
      }

      id = R.id.main_circular7;
      CircleImageView mainCircular7 = rootView.findViewById(id);
      if (mainCircular7 == null) {
        break missingId;
      }

      id = R.id.main_circular8;
      CircleImageView mainCircular8 = rootView.findViewById(id);
      if (mainCircular8 == null) {
        break missingId;
      }

      id = R.id.main_circular9;
      CircleImageView mainCircular9 = rootView.findViewById(id);
      if (mainCircular9 == null) {
        break missingId;
      }

      id = R.id.removeads;
      ImageView removeads = rootView.findViewById(id);
      if (removeads == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.share_video;
      LinearLayout shareVideo = rootView.findViewById(id);
      if (shareVideo == null) {
        break missingId;
      }

      // The two toolbar lookups use distinct ids, so a layout with a single toolbar fails at
      // whichever of the two ids it lacks.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = rootView.findViewById(id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.tv_no_status;
      TextView tvNoStatus = rootView.findViewById(id);
      if (tvNoStatus == null) {
        break missingId;
      }

      id = R.id.tv_recent_status;
      TextView tvRecentStatus = rootView.findViewById(id);
      if (tvRecentStatus == null) {
        break missingId;
      }

      id = R.id.tv_viewAll;
      TextView tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.tv_viewAlllay;
      LinearLayout tvViewAlllay = rootView.findViewById(id);
      if (tvViewAlllay == null) {
        break missingId;
      }

      // The nine video lookups follow the same pattern as lin_bg_n; a missing video_bg5, say,
      // throws only after the earlier 36 lookups have all succeeded.
      id = R.id.video_bg1;
      LinearLayout videoBg1 = rootView.findViewById(id);
      if (videoBg1 == null) {
        break missingId;
      }

      id = R.id.video_bg2;
      LinearLayout videoBg2 = rootView.findViewById(id);
      if (videoBg2 == null) {
        break missingId;
      }

      id = R.id.video_bg3;
      LinearLayout videoBg3 = rootView.findViewById(id);
      if (videoBg3 == null) {
        break missingId;
      }

      id = R.id.video_bg4;
      LinearLayout videoBg4 = rootView.findViewById(id);
      if (videoBg4 == null) {
        break missingId;
      }

      id = R.id.video_bg5;
      LinearLayout videoBg5 = rootView.findViewById(id);
      if (videoBg5 == null) {
        break missingId;
      }

      id = R.id.video_bg6;
      LinearLayout videoBg6 = rootView.findViewById(id);
      if (videoBg6 == null) {
        break missingId;
      }

      id = R.id.video_bg7;
      LinearLayout videoBg7 = rootView.findViewById(id);
      if (videoBg7 == null) {
        break missingId;
      }

      id = R.id.video_bg8;
      LinearLayout videoBg8 = rootView.findViewById(id);
      if (videoBg8 == null) {
        break missingId;
      }

      id = R.id.video_bg9;
      LinearLayout videoBg9 = rootView.findViewById(id);
      if (videoBg9 == null) {
        break missingId;
      }

      // Reaching this return means all 41 lookups found views; the root cast to LinearLayout
      // becomes rootView, and the argument order must match the constructor's parameter list
      // exactly.
      return new StatusDownloaderHomeBinding((LinearLayout) rootView, deleteVideo, download,
          homeIcon, icSetting, linBg1, linBg2, linBg3, linBg4, linBg5, linBg6, linBg7, linBg8,
          linBg9, longDelShare, mLinear, mainCircular1, mainCircular2, mainCircular3, mainCircular4,
          mainCircular5, mainCircular6, mainCircular7, mainCircular8, mainCircular9, removeads,
          setting, shareVideo, toolbar, toolbarMain, tvNoStatus, tvRecentStatus, tvViewAll,
          tvViewAlllay, videoBg1, videoBg2, videoBg3, videoBg4, videoBg5, videoBg6, videoBg7,
          videoBg8, videoBg9);
    }
    // getResourceName turns the failing id into its full resource name of package, type and entry,
    // so the message identifies the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying that name, thrown from bind and so from
    // both inflate methods; callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
