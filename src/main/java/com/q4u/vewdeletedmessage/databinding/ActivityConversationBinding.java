/*
 * Exposes the views of the activity_conversation layout, including a toolbar, a swipe refresh
 * container, a list and two buttons, as typed fields. An instance comes from bind, called directly
 * or through inflate, and bind throws on the first of eight child lookups that fails. One field,
 * parent, is the root itself rather than a looked-up child, so it is never reported missing.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class ActivityConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to the adsbanner ID, spelled without the underscore that the prompt layouts use.
   */
  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup. Unrelated to
   * the parent argument of inflate, which is the container.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeEdit;

  @NonNull
  public final Button replyBtn;

  @NonNull
  public final RelativeLayout rlConversationHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button tracker;

  private ActivityConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsbanner, @NonNull RecyclerView mRecyclerView,
      @NonNull RelativeLayout parent, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RelativeLayout relativeEdit, @NonNull Button replyBtn,
      @NonNull RelativeLayout rlConversationHeader, @NonNull Toolbar toolbar,
      @NonNull Button tracker) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.mRecyclerView = mRecyclerView;
    this.parent = parent;
    this.refreshLayout = refreshLayout;
    this.relativeEdit = relativeEdit;
    this.replyBtn = replyBtn;
    this.rlConversationHeader = rlConversationHeader;
    this.toolbar = toolbar;
    this.tracker = tracker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind gets its root; with attachToParent true, the
    // container parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    int id;
    // id records each ID before its lookup, so the error path names whichever view was absent.
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsbanner = rootView.findViewById(id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // No lookup for this field; if the root is not a RelativeLayout this cast throws
      // ClassCastException before the remaining lookups run.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relative_edit;
      RelativeLayout relativeEdit = rootView.findViewById(id);
      if (relativeEdit == null) {
        break missingId;
      }

      id = R.id.reply_btn;
      Button replyBtn = rootView.findViewById(id);
      if (replyBtn == null) {
        break missingId;
      }

      // The ID keeps its capital C, so the resource name is rl_ConversationHeader.
      id = R.id.rl_ConversationHeader;
      RelativeLayout rlConversationHeader = rootView.findViewById(id);
      if (rlConversationHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tracker;
      Button tracker = rootView.findViewById(id);
      if (tracker == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; rootView and parent refer to the same view.
      return new ActivityConversationBinding((RelativeLayout) rootView, adsbanner, mRecyclerView,
          parent, refreshLayout, relativeEdit, replyBtn, rlConversationHeader, toolbar, tracker);
    }
    // Turns the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
