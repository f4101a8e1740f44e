/*
 * Inflates deleted_item_layout and binds its container, the four thumbnail ImageViews, the
 * FrameLayout and the viewAllButton text into public final fields during construction. inflate
 * creates the root, the constructor looks the children up by id, and getRoot returns that root.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

/**
 * View binding of deleted_item_layout.
 */
public final class DeletedItemLayoutBinding implements ViewBinding {
    public final View rootView;
    public final LinearLayout itemContainer;
    public final ImageView imageThumbnail;
    public final FrameLayout videContainer;
    public final ImageView videoThumbnail;
    public final ImageView audioThumbnail;
    public final ImageView appThumbnail;
    public final TextView viewAllButton;

    /**
     * Children are found under the given root, so passing a view inflated from another layout
     * leaves fields null wherever ids are absent.
     */
    public DeletedItemLayoutBinding(View rootView) {
        this.rootView = rootView;
        this.itemContainer = rootView.findViewById(R.id.itemContainer);
        this.imageThumbnail = rootView.findViewById(R.id.imageThumbnail);
        this.videContainer = rootView.findViewById(R.id.videContainer);
        this.videoThumbnail = rootView.findViewById(R.id.videoThumbnail);
        this.audioThumbnail = rootView.findViewById(R.id.audioThumbnail);
        this.appThumbnail = rootView.findViewById(R.id.appThumbnail);
        this.viewAllButton = rootView.findViewById(R.id.viewAllButton);
    }

    /**
     * No parent is given, so the root's layout_ attributes are not turned into layout parameters
     * at inflation.
     */
    public static DeletedItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it directly.
     */
    public static DeletedItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.deleted_item_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return new DeletedItemLayoutBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
