/*
 * Inflates item_audios and binds its audioName text and selectedMark view, resolved once by id in
 * the constructor; getRoot returns the inflated root.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

/**
 * View binding of item_audios.
 */
public final class ItemAudiosBinding implements ViewBinding {
    public final View rootView;
    public final TextView audioName;
    /**
     * Plain View, so any view class fits this id; only View members, such as visibility, are
     * usable without a cast.
     */
    public final View selectedMark;

    public ItemAudiosBinding(View rootView) {
        this.rootView = rootView;
        this.audioName = rootView.findViewById(R.id.audioName);
        this.selectedMark = rootView.findViewById(R.id.selectedMark);
    }

    public static ItemAudiosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is left to addView after inflation, so attachToParent true needs a non-null
     * parent.
     */
    public static ItemAudiosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_audios, parent, false);
        if (attachToParent) parent.addView(root);
        return new ItemAudiosBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
