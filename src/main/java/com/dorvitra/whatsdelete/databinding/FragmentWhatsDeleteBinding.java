/*
 * Inflates fragment_whats_delete, either on its own or into a parent. It caches the list, the
 * swipe refresh, the empty layout and the action button found by id under its RelativeLayout root.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * Binding for fragment_whats_delete: the messenger apps list, its pull-to-refresh and the empty
 * layout with the access request button.
 */
public final class FragmentWhatsDeleteBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final LinearLayout emptyLayout;
    public final Button actionButton;

    private FragmentWhatsDeleteBinding(RelativeLayout root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.wdRecyclerView);
        this.swipeRefresh = root.findViewById(R.id.wdSwipeRefresh);
        this.emptyLayout = root.findViewById(R.id.wdEmptyLayout);
        this.actionButton = root.findViewById(R.id.wdActionButton);
    }

    public static FragmentWhatsDeleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_whats_delete, parent, attachToParent);
        // When attached, inflate returns the parent instead of the new layout. The root is then
        // taken as the parent's last child, where the inflated view was just appended. When not
        // attached, the returned view is the layout root itself, and either way it must be a
        // RelativeLayout.
        return new FragmentWhatsDeleteBinding((RelativeLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
