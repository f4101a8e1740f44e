/*
 * Wraps the item_conversation_v1 layout in an object holding its RelativeLayout root and five view
 * fields. Four fields are found by ID, while rootView is filled with the root itself. inflate
 * builds the tree and passes it to bind. bind returns the object only when every ID lookup
 * succeeds, and otherwise throws a NullPointerException naming the first missing ID.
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

public final class ItemConversationV1Binding implements ViewBinding {
  /**
   * Backs getRoot. It holds the same object as the public rootView field, and the trailing
   * underscore keeps the two names apart.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final TextView chatCompanyReplyAuthor;

  @NonNull
  public final LinearLayout chatCompanyReplyText;

  @NonNull
  public final RelativeLayout rlParent;

  /**
   * Not looked up by ID: bind passes the root view itself here. As a result, rootView and
   * getRoot() always refer to the same instance.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvConversation;

  @NonNull
  public final TextView tvTime;

  /**
   * Receives the root twice, once for rootView_ and once for rootView.
   */
  private ItemConversationV1Binding(@NonNull RelativeLayout rootView_,
      @NonNull TextView chatCompanyReplyAuthor, @NonNull LinearLayout chatCompanyReplyText,
      @NonNull RelativeLayout rlParent, @NonNull RelativeLayout rootView,
      @NonNull TextView tvConversation, @NonNull TextView tvTime) {
    this.rootView_ = rootView_;
    this.chatCompanyReplyAuthor = chatCompanyReplyAuthor;
    this.chatCompanyReplyText = chatCompanyReplyText;
    this.rlParent = rlParent;
    this.rootView = rootView;
    this.tvConversation = tvConversation;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemConversationV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. Attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.item_conversation_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Its parameter shadows the rootView field name but is the view being bound, not the field.
   */
  @NonNull
  public static ItemConversationV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chat_company_reply_author;
      TextView chatCompanyReplyAuthor = rootView.findViewById(id);
      if (chatCompanyReplyAuthor == null) {
        break missingId;
      }

      id = R.id.chat_company_reply_text;
      LinearLayout chatCompanyReplyText = rootView.findViewById(id);
      if (chatCompanyReplyText == null) {
        break missingId;
      }

      id = R.id.rl_parent;
      RelativeLayout rlParent = rootView.findViewById(id);
      if (rlParent == null) {
        break missingId;
      }

      // The root is cast here instead of being found by ID. A non-RelativeLayout root therefore
      // throws ClassCastException at this point, after the first three lookups succeed and before
      // the last two run.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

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

      // rootView_ is passed twice, to fill both the private root and the public rootView field.
      return new ItemConversationV1Binding(rootView_, chatCompanyReplyAuthor, chatCompanyReplyText,
          rlParent, rootView_, tvConversation, tvTime);
    }
    // Converts the failing int ID into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
