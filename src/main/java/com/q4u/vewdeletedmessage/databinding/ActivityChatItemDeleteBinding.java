/*
 * Binds the activity_chat_item_delete layout's banner, three RelativeLayout controls and text view
 * to typed fields. Callers obtain an instance only through bind or the inflate methods that call
 * it. bind checks each view in a fixed order and throws on the first one missing, so every field
 * of a built instance refers to a real view in the hierarchy.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class ActivityChatItemDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the same ads_banner ID as the other delete and download prompts, resolved within this
   * layout only.
   */
  @NonNull
  public final LinearLayout adsBanner;

  @NonNull
  public final RelativeLayout chatItemCancel;

  @NonNull
  public final RelativeLayout chatItemRemoveAds;

  @NonNull
  public final RelativeLayout chatItemYesDelete;

  @NonNull
  public final TextView tvChatItemDelete;

  private ActivityChatItemDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsBanner, @NonNull RelativeLayout chatItemCancel,
      @NonNull RelativeLayout chatItemRemoveAds, @NonNull RelativeLayout chatItemYesDelete,
      @NonNull TextView tvChatItemDelete) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.chatItemCancel = chatItemCancel;
    this.chatItemRemoveAds = chatItemRemoveAds;
    this.chatItemYesDelete = chatItemYesDelete;
    this.tvChatItemDelete = tvChatItemDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatItemDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatItemDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false and attached afterwards so the return value is the layout root, not
    // parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_chat_item_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatItemDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break reports the exact view that was not found.
    missingId: {
      id = R.id.ads_banner;
      LinearLayout adsBanner = rootView.findViewById(id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.chat_item_cancel;
      RelativeLayout chatItemCancel = rootView.findViewById(id);
      if (chatItemCancel == null) {
        break missingId;
      }

      id = R.id.chat_item_removeAds;
      RelativeLayout chatItemRemoveAds = rootView.findViewById(id);
      if (chatItemRemoveAds == null) {
        break missingId;
      }

      id = R.id.chat_item_yes_delete;
      RelativeLayout chatItemYesDelete = rootView.findViewById(id);
      if (chatItemYesDelete == null) {
        break missingId;
      }

      id = R.id.tv_chat_item_delete;
      TextView tvChatItemDelete = rootView.findViewById(id);
      if (tvChatItemDelete == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast fails if the root is not a
      // RelativeLayout.
      return new ActivityChatItemDeleteBinding((RelativeLayout) rootView, adsBanner,
          chatItemCancel, chatItemRemoveAds, chatItemYesDelete, tvChatItemDelete);
    }
    // Looks up the resource name of the missing ID so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
