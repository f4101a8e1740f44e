/*
 * Wraps the item_conversation layout in an object holding its ConstraintLayout root and four child
 * views. inflate builds the tree and passes it to bind. bind looks up the image and the three text
 * views by ID and returns the object only when all four exist. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class ItemConversationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageMessageProfile;

  @NonNull
  public final TextView textMessageName;

  @NonNull
  public final TextView tvConversation;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, and only once all four lookups have succeeded.
   */
  private ItemConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageMessageProfile, @NonNull TextView textMessageName,
      @NonNull TextView tvConversation, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imageMessageProfile = imageMessageProfile;
    this.textMessageName = textMessageName;
    this.tvConversation = tvConversation;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Whether the root is added to it depends solely
    // on attachToParent.
    View root = inflater.inflate(R.layout.item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so if several IDs are absent, the message names
   * image_message_profile before text_message_name, tv_conversation and tv_time.
   */
  @NonNull
  public static ItemConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_message_profile;
      ImageView imageMessageProfile = rootView.findViewById(id);
      if (imageMessageProfile == null) {
        break missingId;
      }

      id = R.id.text_message_name;
      TextView textMessageName = rootView.findViewById(id);
      if (textMessageName == null) {
        break missingId;
      }

      id = R.id.tv_conversation;
      TextView tvConversation = rootView.findViewById(id);
      if (tvConversation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ItemConversationBinding((ConstraintLayout) rootView, imageMessageProfile,
          textMessageName, tvConversation, tvTime);
    }
    // Turns the failing int ID into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
