/*
 * Holds direct references to the views of the recovered_images layout so callers reach them
 * without repeated lookups. The constructor resolves every field once from a given root view, the
 * inflate overloads build that root from the layout and pass it to the constructor, and getRoot
 * returns it unchanged. Each inflate call yields a fresh view tree and binding.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

/**
 * View binding of recovered_images.
 */
public final class RecoveredImagesBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar topAppBar;
    public final TextView nosOfRec;
    public final TextView select;
    public final LinearLayout selectAll;
    public final TextView imageSelectionText;
    public final ProgressBar progressBar;
    public final ProgressBar progressBarDelete;
    public final TextView noItems;
    public final LinearLayout showItems;
    public final RecyclerView recyclerView;
    public final LinearLayout viewBottom;
    public final TextView shareSelectedBtn;
    public final TextView deleteSelectedBtn;
    public final TextView backToScanBtn;
    public final LinearLayout adsBannerRectangle;
    public final LinearLayout adsbanner;

    /**
     * Each field is looked up by its id under rootView; findViewById returns null for an id the
     * inflated tree lacks, so such a field would be null even though it is final.
     */
    public RecoveredImagesBinding(View rootView) {
        this.rootView = rootView;
        this.topAppBar = rootView.findViewById(R.id.topAppBar);
        this.nosOfRec = rootView.findViewById(R.id.nosOfRec);
        this.select = rootView.findViewById(R.id.select);
        this.selectAll = rootView.findViewById(R.id.selectAll);
        this.imageSelectionText = rootView.findViewById(R.id.imageSelectionText);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.progressBarDelete = rootView.findViewById(R.id.progressBarDelete);
        this.noItems = rootView.findViewById(R.id.noItems);
        this.showItems = rootView.findViewById(R.id.showItems);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.viewBottom = rootView.findViewById(R.id.viewBottom);
        this.shareSelectedBtn = rootView.findViewById(R.id.shareSelectedBtn);
        this.deleteSelectedBtn = rootView.findViewById(R.id.deleteSelectedBtn);
        this.backToScanBtn = rootView.findViewById(R.id.backToScanBtn);
        this.adsBannerRectangle = rootView.findViewById(R.id.adsBannerRectangle);
        this.adsbanner = rootView.findViewById(R.id.adsbanner);
    }

    /**
     * With no parent, the inflater has no container to build layout params from, so the root's
     * layout_ attributes are not applied.
     */
    public static RecoveredImagesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated detached and added afterwards, so a non-null parent still
     * supplies layout params; parent must be non-null when attachToParent is true, or addView
     * throws a NullPointerException.
     */
    public static RecoveredImagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recovered_images, parent, false);
        if (attachToParent) parent.addView(root);
        return new RecoveredImagesBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
