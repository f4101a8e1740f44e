/*
 * Gives typed access to the activity_chat_message_delete layout: a banner, three RelativeLayout
 * controls and one text view under a RelativeLayout root. Both inflate paths finish in bind, which
 * finds the five children by ID and throws a NullPointerException naming the first absent one. Any
 * instance thus holds non-null references to the views of the hierarchy itself.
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

public final class ActivityChatMessageDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound through the shared ads_banner ID, searched only inside this layout's root.
   */
  @NonNull
  public final LinearLayout adsBanner;

  @NonNull
  public final RelativeLayout chatMessageCancel;

  @NonNull
  public final RelativeLayout chatMessageRemoveAds;

  @NonNull
  public final RelativeLayout chatMessageYesDelete;

  @NonNull
  public final TextView tvChatMessageDelete;

  private ActivityChatMessageDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsBanner, @NonNull RelativeLayout chatMessageCancel,
      @NonNull RelativeLayout chatMessageRemoveAds, @NonNull RelativeLayout chatMessageYesDelete,
      @NonNull TextView tvChatMessageDelete) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.chatMessageCancel = chatMessageCancel;
    this.chatMessageRemoveAds = chatMessageRemoveAds;
    this.chatMessageYesDelete = chatMessageYesDelete;
    this.tvChatMessageDelete = tvChatMessageDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMessageDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMessageDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the layout root as the value bound,
    // while still attaching it when asked. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_message_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMessageDeleteBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block plus the shared id variable let each failed lookup jump to one error path
    // that knows which ID failed.
    missingId: {
      id = R.id.ads_banner;
      LinearLayout adsBanner = rootView.findViewById(id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.chat_message_cancel;
      RelativeLayout chatMessageCancel = rootView.findViewById(id);
      if (chatMessageCancel == null) {
        break missingId;
      }

      id = R.id.chat_message_removeAds;
      RelativeLayout chatMessageRemoveAds = rootView.findViewById(id);
      if (chatMessageRemoveAds == null) {
        break missingId;
      }

      id = R.id.chat_message_yes_delete;
      RelativeLayout chatMessageYesDelete = rootView.findViewById(id);
      if (chatMessageYesDelete == null) {
        break missingId;
      }

      id = R.id.tv_chat_message_delete;
      TextView tvChatMessageDelete = rootView.findViewById(id);
      if (tvChatMessageDelete == null) {
        break missingId;
      }

      // All five views exist here; the root cast throws if the layout's top element is not a
      // RelativeLayout.
      return new ActivityChatMessageDeleteBinding((RelativeLayout) rootView, adsBanner,
          chatMessageCancel, chatMessageRemoveAds, chatMessageYesDelete, tvChatMessageDelete);
    }
    // Resolves the numeric ID to a name such as chat_message_cancel for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
