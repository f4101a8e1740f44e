/*
 * Connects StoryImageFragment to its inflated view. The constructor assigns recyclerView and
 * tv_no_status by id, failing if either is absent, and routes fab clicks to onFabClicked through a
 * debouncing listener. unbind reverses this and may run only once.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.vewdeletedmessage.R;

public class StoryImageFragment_ViewBinding implements Unbinder {
  private StoryImageFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View fabView;

  @UiThread
  public StoryImageFragment_ViewBinding(final StoryImageFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.all_post, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_status = Utils.findRequiredViewAsType(source, R.id.tv_no_status, "field 'tv_no_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab, "method 'onFabClicked'");
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFabClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryImageFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_no_status = null;

    // Removing the listener stops the fab from holding the captured fragment.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
