/*
 * Gives typed access to the views of the chat_item layout: an ads container, a user icon, an inner
 * RelativeLayout, and text views for user name, last message and time. The inflate overloads
 * create the tree from the layout and delegate to bind. bind finds each required child in a fixed
 * order and throws on the first one absent, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class ChatItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsLayout;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvLastMessage;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvUserName;

  private ChatItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsLayout,
      @NonNull ImageView ivUserIcon, @NonNull RelativeLayout parent, @NonNull RelativeLayout rl,
      @NonNull TextView tvLastMessage, @NonNull TextView tvMessageTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.ivUserIcon = ivUserIcon;
    this.parent = parent;
    this.rl = rl;
    this.tvLastMessage = tvLastMessage;
    this.tvMessageTime = tvMessageTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent's layout params apply while the view is added at most
    // once, by the step below.
    View root = inflater.inflate(R.layout.chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ads_layout;
      LinearLayout adsLayout = rootView.findViewById(id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.ivUserIcon;
      ImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      // parent is the root cast to RelativeLayout, not a child, and is the same object getRoot()
      // returns. A root of any other type fails here with a ClassCastException.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tvLastMessage;
      TextView tvLastMessage = rootView.findViewById(id);
      if (tvLastMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageTime;
      TextView tvMessageTime = rootView.findViewById(id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ChatItemBinding((RelativeLayout) rootView, adsLayout, ivUserIcon, parent, rl,
          tvLastMessage, tvMessageTime, tvUserName);
    }
    // id is reassigned just before every lookup, so it names exactly the view that failed. With
    // ivUserIcon present but rl absent, the checks stop at rl, the message ends in id/rl, and the
    // text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
