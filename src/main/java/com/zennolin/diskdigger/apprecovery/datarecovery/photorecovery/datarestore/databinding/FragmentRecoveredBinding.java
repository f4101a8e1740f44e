package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

/**
 * View binding of fragment_recovered.
 */
public final class FragmentRecoveredBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final LinearLayout cardViewImageHeader;
    public final TextView newRecoveredImages;
    public final LinearLayout cardViewVideos;
    public final TextView newRecoveredVideos;
    public final LinearLayout cardViewAudios;
    public final TextView newRecoveredAudios;
    public final LinearLayout adLayout;

    public FragmentRecoveredBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.cardViewImageHeader = rootView.findViewById(R.id.cardViewImageHeader);
        this.newRecoveredImages = rootView.findViewById(R.id.newRecoveredImages);
        this.cardViewVideos = rootView.findViewById(R.id.cardViewVideos);
        this.newRecoveredVideos = rootView.findViewById(R.id.newRecoveredVideos);
        this.cardViewAudios = rootView.findViewById(R.id.cardViewAudios);
        this.newRecoveredAudios = rootView.findViewById(R.id.newRecoveredAudios);
        this.adLayout = rootView.findViewById(R.id.adLayout);
    }

    public static FragmentRecoveredBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRecoveredBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recovered, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentRecoveredBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
