/*
 * Binds the chat fragment layout, holding a RecyclerView, a LinearLayout and a SwipeRefreshLayout
 * found under a RelativeLayout root. Both inflate overloads pass the inflated root to bind, which
 * looks the three views up in a fixed order and returns a binding only when all are present;
 * otherwise it throws naming the first one missing.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class FragmentChatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final LinearLayout parentEmpty;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private FragmentChatBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView mRecyclerView, @NonNull LinearLayout parentEmpty,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.parentEmpty = parentEmpty;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the returned root is detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        // The first missing required view leaves the block with its ID and is reported below.
        int id;
        missingId: {
            // The search covers the root and all descendants; a view with this ID but a different
            // type throws ClassCastException on assignment.
            RecyclerView mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
            if (mRecyclerView == null) {
                id = R.id.mRecyclerView;
                break missingId;
            }

            LinearLayout parentEmpty = rootView.findViewById(R.id.parentEmpty);
            if (parentEmpty == null) {
                id = R.id.parentEmpty;
                break missingId;
            }

            SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
            if (refreshLayout == null) {
                id = R.id.refreshLayout;
                break missingId;
            }

            // The root cast requires the fragment_chat layout to have a RelativeLayout as its root
            // element.
            return new FragmentChatBinding((RelativeLayout) rootView, mRecyclerView, parentEmpty,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
