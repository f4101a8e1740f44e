/*
 * Inflates fragment_images and keeps references to its views, such as the count text, the
 * RecyclerView and the ad container, in public final fields. The constructor does every lookup
 * once against the root that inflate produced, and getRoot returns that root, so reaching a child
 * afterwards needs no further search of the tree.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

/**
 * View binding of fragment_images.
 */
public final class FragmentImagesBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final TextView countText;
    public final View filter;
    public final View actionButton;
    public final View actionIcon;
    public final View selectionHeader;
    public final View recoverButton;
    public final View content;
    /**
     * Cast to RecyclerView at construction; a different class under this id throws
     * ClassCastException there.
     */
    public final RecyclerView recyclerView;
    public final View emptyState;
    public final View scanning;
    public final View recoveredItems;
    public final View deleteButton;
    public final View viewBottom;
    public final LinearLayout adContainer;

    /**
     * Lookups search the whole tree under rootView and take the first view found with each id, so
     * a repeated id binds only that first match.
     */
    public FragmentImagesBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.countText = rootView.findViewById(R.id.countText);
        this.filter = rootView.findViewById(R.id.filter);
        this.actionButton = rootView.findViewById(R.id.actionButton);
        this.actionIcon = rootView.findViewById(R.id.actionIcon);
        this.selectionHeader = rootView.findViewById(R.id.selectionHeader);
        this.recoverButton = rootView.findViewById(R.id.recoverButton);
        this.content = rootView.findViewById(R.id.content);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.emptyState = rootView.findViewById(R.id.emptyState);
        this.scanning = rootView.findViewById(R.id.scanning);
        this.recoveredItems = rootView.findViewById(R.id.recoveredItems);
        this.deleteButton = rootView.findViewById(R.id.deleteButton);
        this.viewBottom = rootView.findViewById(R.id.viewBottom);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes give no layout parameters at
     * this point.
     */
    public static FragmentImagesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the view is added by addView after inflation; a null parent then
     * throws.
     */
    public static FragmentImagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_images, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentImagesBinding((View) root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
