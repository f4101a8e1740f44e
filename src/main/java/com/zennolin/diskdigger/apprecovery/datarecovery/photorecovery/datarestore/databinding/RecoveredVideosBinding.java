/*
 * Binds the recovered_videos layout: the constructor looks up every view once from the root, the
 * inflate overloads create that root and pass it in, and getRoot returns it. It mirrors the images
 * binding, but the toolbar, count, selection-text and share and delete button ids differ, and it
 * holds no back-to-scan button.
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
 * View binding of recovered_videos.
 */
public final class RecoveredVideosBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final TextView countAndSize;
    public final TextView select;
    public final LinearLayout selectAll;
    public final TextView selectText;
    public final ProgressBar progressBar;
    public final ProgressBar progressBarDelete;
    public final TextView noItems;
    public final LinearLayout showItems;
    public final RecyclerView recyclerView;
    public final LinearLayout viewBottom;
    public final TextView shareButton;
    public final TextView deleteButton;
    public final LinearLayout adsBannerRectangle;
    public final LinearLayout adsbanner;

    /**
     * A missing id leaves its field null, since findViewById returns null rather than throwing.
     */
    public RecoveredVideosBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.countAndSize = rootView.findViewById(R.id.countAndSize);
        this.select = rootView.findViewById(R.id.select);
        this.selectAll = rootView.findViewById(R.id.selectAll);
        this.selectText = rootView.findViewById(R.id.selectText);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.progressBarDelete = rootView.findViewById(R.id.progressBarDelete);
        this.noItems = rootView.findViewById(R.id.noItems);
        this.showItems = rootView.findViewById(R.id.showItems);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.viewBottom = rootView.findViewById(R.id.viewBottom);
        this.shareButton = rootView.findViewById(R.id.shareButton);
        this.deleteButton = rootView.findViewById(R.id.deleteButton);
        this.adsBannerRectangle = rootView.findViewById(R.id.adsBannerRectangle);
        this.adsbanner = rootView.findViewById(R.id.adsbanner);
    }

    /**
     * Passing no parent means the root's layout_ attributes are dropped, as the inflater has no
     * container to derive params from.
     */
    public static RecoveredVideosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false and calling addView separately keeps the parent's layout
     * params on the root either way; a null parent with attachToParent true throws a
     * NullPointerException.
     */
    public static RecoveredVideosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recovered_videos, parent, false);
        if (attachToParent) parent.addView(root);
        return new RecoveredVideosBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
