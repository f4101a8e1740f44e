/*
 * Binds MediaFragment's @BindView and @BindInt fields for ButterKnife.bind. The constructor fills
 * the fields from the inflated view and resources, and unbind nulls the view fields again; it may
 * be called only once.
 */
package com.q4u.vewdeletedmessage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.q4u.vewdeletedmessage.R;

@SuppressWarnings("unchecked")
public class MediaFragment_ViewBinding implements Unbinder {

    private MediaFragment target;

    @UiThread
    public MediaFragment_ViewBinding(MediaFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.parentEmpty = Utils.findRequiredViewAsType(source, R.id.parentEmpty, "field 'parentEmpty'", LinearLayout.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // spanCount is read from the integer resource, not from a view, which is why unbind leaves
        // it untouched.
        target.spanCount = source.getContext().getResources().getInteger(R.integer.media_grid_column);
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.parentEmpty = null;
        target.spinner = null;
        target.refreshLayout = null;
    }
}
