/*
 * Inflates item_recovered_media_disk2 and keeps its ImageView and selectedMark view in public
 * final fields set by id lookups in the constructor; getRoot returns that root.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

/**
 * View binding of item_recovered_media_disk2.
 */
public final class ItemRecoveredMediaDisk2Binding implements ViewBinding {
    public final View rootView;
    public final ImageView image;
    public final View selectedMark;

    /**
     * A missing id leaves its field null, and a view under image that is not an ImageView throws
     * ClassCastException here.
     */
    public ItemRecoveredMediaDisk2Binding(View rootView) {
        this.rootView = rootView;
        this.image = rootView.findViewById(R.id.image);
        this.selectedMark = rootView.findViewById(R.id.selectedMark);
    }

    public static ItemRecoveredMediaDisk2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout parameters only; addView attaches when the flag is true, so a
     * null parent with true throws.
     */
    public static ItemRecoveredMediaDisk2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recovered_media_disk2, parent, false);
        if (attachToParent) parent.addView(root);
        return new ItemRecoveredMediaDisk2Binding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
