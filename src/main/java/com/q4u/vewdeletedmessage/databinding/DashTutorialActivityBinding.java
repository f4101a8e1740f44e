/*
 * Binds the dash_tutorial_activity layout, which has four groups of views named for notification,
 * overlay, phone state and storage, each with a CardView, a LinearLayout, a Button and a TextView.
 * It also has top and bottom RelativeLayouts, an app image, next and skip controls, and a main
 * text view. inflate creates the tree and passes it to bind, which checks twenty-two children in a
 * fixed order. The binding is built only once all of them are found. It holds final references
 * only; showing, hiding or click handling is left to the code that holds it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class DashTutorialActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final ImageView imgApp;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final LinearLayout notiLayout;

  @NonNull
  public final CardView notiPermission;

  @NonNull
  public final Button notificationButton;

  @NonNull
  public final Button overlayButton;

  @NonNull
  public final LinearLayout overlayLayout;

  @NonNull
  public final CardView overlayPermission;

  @NonNull
  public final Button phoneStateButton;

  @NonNull
  public final LinearLayout phoneStateLayout;

  @NonNull
  public final CardView phoneStatePermission;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final Button storageButton;

  @NonNull
  public final LinearLayout storageLayout;

  @NonNull
  public final CardView storagePermission;

  /**
   * topLayout and bottomRl are found by id below the root, so they are distinct views from
   * getRoot() even though all three are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvNotiDelete;

  @NonNull
  public final TextView tvOverlay;

  @NonNull
  public final TextView tvPhoneState;

  @NonNull
  public final TextView tvstorage;

  @NonNull
  public final TextView txtmain;

  /**
   * Private: instances come only from bind, which has already found every argument, so callers can
   * use any field without a null check.
   */
  private DashTutorialActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomRl, @NonNull ImageView imgApp, @NonNull Button nextButton,
      @NonNull LinearLayout notiLayout, @NonNull CardView notiPermission,
      @NonNull Button notificationButton, @NonNull Button overlayButton,
      @NonNull LinearLayout overlayLayout, @NonNull CardView overlayPermission,
      @NonNull Button phoneStateButton, @NonNull LinearLayout phoneStateLayout,
      @NonNull CardView phoneStatePermission, @NonNull TextView skipButton,
      @NonNull Button storageButton, @NonNull LinearLayout storageLayout,
      @NonNull CardView storagePermission, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvNotiDelete, @NonNull TextView tvOverlay, @NonNull TextView tvPhoneState,
      @NonNull TextView tvstorage, @NonNull TextView txtmain) {
    this.rootView = rootView;
    this.bottomRl = bottomRl;
    this.imgApp = imgApp;
    this.nextButton = nextButton;
    this.notiLayout = notiLayout;
    this.notiPermission = notiPermission;
    this.notificationButton = notificationButton;
    this.overlayButton = overlayButton;
    this.overlayLayout = overlayLayout;
    this.overlayPermission = overlayPermission;
    this.phoneStateButton = phoneStateButton;
    this.phoneStateLayout = phoneStateLayout;
    this.phoneStatePermission = phoneStatePermission;
    this.skipButton = skipButton;
    this.storageButton = storageButton;
    this.storageLayout = storageLayout;
    this.storagePermission = storagePermission;
    this.topLayout = topLayout;
    this.tvNotiDelete = tvNotiDelete;
    this.tvOverlay = tvOverlay;
    this.tvPhoneState = tvPhoneState;
    this.tvstorage = tvstorage;
    this.txtmain = txtmain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashTutorialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashTutorialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only resolves the root's layout
    // params. Attaching, when asked, is done once by addView below.
    View root = inflater.inflate(R.layout.dash_tutorial_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashTutorialActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups follow the same order as the constructor's parameters. If both overlay_button
    // and txtmain are absent, the break happens at overlay_button and txtmain is never checked.
    missingId: {
      id = R.id.bottom_rl;
      RelativeLayout bottomRl = rootView.findViewById(id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.img_app;
      ImageView imgApp = rootView.findViewById(id);
      if (imgApp == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.noti_layout;
      LinearLayout notiLayout = rootView.findViewById(id);
      if (notiLayout == null) {
        break missingId;
      }

      id = R.id.noti_permission;
      CardView notiPermission = rootView.findViewById(id);
      // findViewById has a generic return type, so a view under noti_permission that is not a
      // CardView throws a ClassCastException at this assignment rather than reaching the null
      // check.
      if (notiPermission == null) {
        break missingId;
      }

      id = R.id.notification_button;
      Button notificationButton = rootView.findViewById(id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.overlay_button;
      Button overlayButton = rootView.findViewById(id);
      if (overlayButton == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      LinearLayout overlayLayout = rootView.findViewById(id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.overlay_permission;
      CardView overlayPermission = rootView.findViewById(id);
      if (overlayPermission == null) {
        break missingId;
      }

      id = R.id.phone_state_button;
      Button phoneStateButton = rootView.findViewById(id);
      if (phoneStateButton == null) {
        break missingId;
      }

      id = R.id.phone_state_layout;
      LinearLayout phoneStateLayout = rootView.findViewById(id);
      if (phoneStateLayout == null) {
        break missingId;
      }

      id = R.id.phone_state_permission;
      CardView phoneStatePermission = rootView.findViewById(id);
      if (phoneStatePermission == null) {
        break missingId;
      }

      id = R.id.skip_button;
      // skip_button is read as a TextView, so the layout may use a TextView or any subclass of it,
      // Button included.
      TextView skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.storage_button;
      Button storageButton = rootView.findViewById(id);
      if (storageButton == null) {
        break missingId;
      }

      id = R.id.storage_layout;
      LinearLayout storageLayout = rootView.findViewById(id);
      if (storageLayout == null) {
        break missingId;
      }

      id = R.id.storage_permission;
      CardView storagePermission = rootView.findViewById(id);
      if (storagePermission == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_noti_delete;
      TextView tvNotiDelete = rootView.findViewById(id);
      if (tvNotiDelete == null) {
        break missingId;
      }

      id = R.id.tv_overlay;
      TextView tvOverlay = rootView.findViewById(id);
      if (tvOverlay == null) {
        break missingId;
      }

      id = R.id.tv_PhoneState;
      TextView tvPhoneState = rootView.findViewById(id);
      if (tvPhoneState == null) {
        break missingId;
      }

      id = R.id.tvstorage;
      TextView tvstorage = rootView.findViewById(id);
      if (tvstorage == null) {
        break missingId;
      }

      id = R.id.txtmain;
      TextView txtmain = rootView.findViewById(id);
      if (txtmain == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The root cast to RelativeLayout is the
      // last check; if the root has another type, it throws ClassCastException rather than the
      // missing-id error.
      return new DashTutorialActivityBinding((RelativeLayout) rootView, bottomRl, imgApp,
          nextButton, notiLayout, notiPermission, notificationButton, overlayButton, overlayLayout,
          overlayPermission, phoneStateButton, phoneStateLayout, phoneStatePermission, skipButton,
          storageButton, storageLayout, storagePermission, topLayout, tvNotiDelete, tvOverlay,
          tvPhoneState, tvstorage, txtmain);
    }
    // For example, a layout that has every view checked before tv_PhoneState but lacks
    // tv_PhoneState breaks with id set to R.id.tv_PhoneState, and the message ends in
    // id/tv_PhoneState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
