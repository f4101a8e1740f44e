/*
 * Inflates ad_item_native_audio and exposes its root plus the adsContainer LinearLayout, found
 * once by id in the constructor.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

/**
 * View binding of ad_item_native_audio.
 */
public final class AdItemNativeAudioBinding implements ViewBinding {
    public final View rootView;
    public final LinearLayout adsContainer;

    public AdItemNativeAudioBinding(View rootView) {
        this.rootView = rootView;
        // Null if the layout has no view with this id, and a ClassCastException if that view is
        // not a LinearLayout.
        this.adsContainer = rootView.findViewById(R.id.adsContainer);
    }

    public static AdItemNativeAudioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching happens through addView after inflation, so attachToParent true needs a non-null
     * parent.
     */
    public static AdItemNativeAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ad_item_native_audio, parent, false);
        if (attachToParent) parent.addView(root);
        return new AdItemNativeAudioBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
