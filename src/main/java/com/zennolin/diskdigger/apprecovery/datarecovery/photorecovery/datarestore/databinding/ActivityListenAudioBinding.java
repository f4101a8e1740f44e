/*
 * Inflates activity_listen_audio and keeps typed references to its views, each found once by id
 * when the binding is built. Both inflate overloads end in the constructor, which fills every
 * public field from the root; getRoot returns that same root, so a caller can show it and reach
 * the children through the fields with no further lookups.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

/**
 * View binding of activity_listen_audio.
 */
public final class ActivityListenAudioBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final LinearLayout adViewContainer;
    public final LottieAnimationView pbPlay;
    public final TextView txtTitle;
    public final View viewGallery;
    public final View viewRecover;
    /**
     * Declared as plain View, so only View members such as click listeners and visibility are
     * reachable without a cast, and the layout may use any view class under this id.
     */
    public final View btnRecover;
    public final View btnOpenWithDiskdigger;
    public final View btnFileInfoRecycle;
    public final View btnClose;
    public final View btnFileInfoListen;
    public final TextView txtPlayedTime;
    public final AppCompatSeekBar seekBar;
    public final ToggleButton playToggle;
    public final TextView totalDuration;
    public final ProgressBar progressBar;

    /**
     * Each lookup searches the tree under rootView and returns null when no view carries the id;
     * the generic result is cast to the field's type, so a view of another class under the same id
     * throws ClassCastException here.
     */
    public ActivityListenAudioBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.adViewContainer = rootView.findViewById(R.id.adViewContainer);
        this.pbPlay = rootView.findViewById(R.id.pbPlay);
        this.txtTitle = rootView.findViewById(R.id.txtTitle);
        this.viewGallery = rootView.findViewById(R.id.viewGallery);
        this.viewRecover = rootView.findViewById(R.id.viewRecover);
        this.btnRecover = rootView.findViewById(R.id.btnRecover);
        this.btnOpenWithDiskdigger = rootView.findViewById(R.id.btnOpenWithDiskdigger);
        this.btnFileInfoRecycle = rootView.findViewById(R.id.btnFileInfoRecycle);
        this.btnClose = rootView.findViewById(R.id.btnClose);
        this.btnFileInfoListen = rootView.findViewById(R.id.btnFileInfoListen);
        this.txtPlayedTime = rootView.findViewById(R.id.txtPlayedTime);
        this.seekBar = rootView.findViewById(R.id.seekBar);
        this.playToggle = rootView.findViewById(R.id.playToggle);
        this.totalDuration = rootView.findViewById(R.id.totalDuration);
        this.progressBar = rootView.findViewById(R.id.progressBar);
    }

    public static ActivityListenAudioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only to build the root's layout parameters; attaching is
     * done afterwards by addView, so a true flag with a null parent throws.
     */
    public static ActivityListenAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_listen_audio, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivityListenAudioBinding((View) root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
