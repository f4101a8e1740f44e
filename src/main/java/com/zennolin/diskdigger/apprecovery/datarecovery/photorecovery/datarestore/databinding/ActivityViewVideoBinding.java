/*
 * Inflates activity_view_video and holds its views, including the VideoView, seek bar and play
 * toggle, as public final fields filled by id lookups in the constructor. The inflate overloads
 * produce the root view and pass it to that constructor; getRoot hands back the same root so it
 * can be shown while the fields give direct access to the children.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.VideoView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

/**
 * View binding of activity_view_video.
 */
public final class ActivityViewVideoBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final LinearLayout nativeAdContainer;
    public final TextView permissionTitle;
    public final View viewGallery;
    public final View viewRecover;
    public final View backBtn;
    public final View btnDelete;
    public final View showInfoBtn;
    public final View share;
    public final View recover;
    /**
     * Typed as VideoView, so the view under this id must be a VideoView or a subclass, otherwise
     * construction throws ClassCastException.
     */
    public final VideoView videoView;
    public final TextView currentTime;
    public final AppCompatSeekBar seekBar;
    public final ToggleButton playButton;
    public final ProgressBar progressBar;
    public final TextView totalDuration;

    /**
     * Every field is set from findViewById on the given root; an id absent from the tree yields
     * null rather than an error, so a null field fails only later, when it is used.
     */
    public ActivityViewVideoBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.nativeAdContainer = rootView.findViewById(R.id.nativeAdContainer);
        this.permissionTitle = rootView.findViewById(R.id.permissionTitle);
        this.viewGallery = rootView.findViewById(R.id.viewGallery);
        this.viewRecover = rootView.findViewById(R.id.viewRecover);
        this.backBtn = rootView.findViewById(R.id.backBtn);
        this.btnDelete = rootView.findViewById(R.id.btnDelete);
        this.showInfoBtn = rootView.findViewById(R.id.showInfoBtn);
        this.share = rootView.findViewById(R.id.share);
        this.recover = rootView.findViewById(R.id.recover);
        this.videoView = rootView.findViewById(R.id.videoView);
        this.currentTime = rootView.findViewById(R.id.currentTime);
        this.seekBar = rootView.findViewById(R.id.seekBar);
        this.playButton = rootView.findViewById(R.id.playButton);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.totalDuration = rootView.findViewById(R.id.totalDuration);
    }

    public static ActivityViewVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to inflate but attach false gives the root layout parameters from the parent
     * without adding it; the flag then decides whether addView attaches it, and a null parent with
     * true throws.
     */
    public static ActivityViewVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_view_video, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivityViewVideoBinding((View) root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
