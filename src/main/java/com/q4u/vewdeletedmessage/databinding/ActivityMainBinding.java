/*
 * Gives typed access to the three buttons of the main layout, whose root must be a RelativeLayout.
 * Both inflate methods end in bind. bind finds demo, mButton and mButtonInsert in that order and
 * builds the instance only when all three exist. Otherwise it throws with the resource name of the
 * first missing button.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button demo;

  @NonNull
  public final Button mButton;

  @NonNull
  public final Button mButtonInsert;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull Button demo,
      @NonNull Button mButton, @NonNull Button mButtonInsert) {
    this.rootView = rootView;
    this.demo = demo;
    this.mButton = mButton;
    this.mButtonInsert = mButtonInsert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null here. The inflate call above never attaches, so this addView is the
    // only place the root gets attached, and it happens once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.demo;
      Button demo = rootView.findViewById(id);
      if (demo == null) {
        break missingId;
      }

      id = R.id.mButton;
      Button mButton = rootView.findViewById(id);
      if (mButton == null) {
        break missingId;
      }

      id = R.id.mButtonInsert;
      Button mButtonInsert = rootView.findViewById(id);
      if (mButtonInsert == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if the layout's root is
      // any other type.
      return new ActivityMainBinding((RelativeLayout) rootView, demo, mButton, mButtonInsert);
    }
    // Reached only through a break, with id holding the failed lookup; for example, it holds
    // R.id.mButton when demo was found but mButton was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
