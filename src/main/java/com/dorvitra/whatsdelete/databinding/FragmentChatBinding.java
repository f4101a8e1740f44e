/*
 * Holds fragment_chat views that the caller has already looked up and passes in: the root, the
 * list, the empty layout and the swipe refresh. No inflation or findViewById happens here, so each
 * field is only as right as the argument given for it.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_chat; ChatFragment looks the views up and builds it.
 */
public final class FragmentChatBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Arguments are stored exactly as passed, with no null or type checks.
     */
    public FragmentChatBinding(RelativeLayout root, RecyclerView recyclerView, LinearLayout emptyLayout, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
