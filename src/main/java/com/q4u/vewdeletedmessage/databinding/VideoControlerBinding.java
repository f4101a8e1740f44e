/*
 * Binds the video_controler layout, a RelativeLayout root holding two image buttons, a seek bar
 * and two text views that are exposed as final fields. inflate creates the tree without attaching
 * it, adds it to parent if asked, then defers to bind. bind casts the root first and then resolves
 * the five children by id, so an instance exists only when every one of them is present. The same
 * vcv ids are read by the other video bindings here from their own layouts.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class VideoControlerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout relVideocontrols;

    @NonNull
    public final ImageButton vcvImgFullscreen;

    @NonNull
    public final ImageButton vcvImgPlay;

    @NonNull
    public final SeekBar vcvSeekbar;

    @NonNull
    public final TextView vcvTxtElapsed;

    @NonNull
    public final TextView vcvTxtTotal;

    private VideoControlerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout relVideocontrols,
                                  @NonNull ImageButton vcvImgFullscreen, @NonNull ImageButton vcvImgPlay,
                                  @NonNull SeekBar vcvSeekbar, @NonNull TextView vcvTxtElapsed,
                                  @NonNull TextView vcvTxtTotal) {
        this.rootView = rootView;
        this.relVideocontrols = relVideocontrols;
        this.vcvImgFullscreen = vcvImgFullscreen;
        this.vcvImgPlay = vcvImgPlay;
        this.vcvSeekbar = vcvSeekbar;
        this.vcvTxtElapsed = vcvTxtElapsed;
        this.vcvTxtTotal = vcvTxtTotal;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoControlerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the result stands alone until the caller adds getRoot to
        // a view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoControlerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent with false keeps that parent's layout params type but returns this
        // layout's root, which is what bind expects.
        View root = inflater.inflate(R.layout.video_controler, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoControlerBinding bind(@NonNull View rootView) {
        // Required views are looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            // The cast comes before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException even when children are also missing.
            RelativeLayout relVideocontrols = (RelativeLayout) rootView;

            id = R.id.vcv_img_fullscreen;
            ImageButton vcvImgFullscreen = rootView.findViewById(id);
            if (vcvImgFullscreen == null) {
                break missingId;
            }

            id = R.id.vcv_img_play;
            ImageButton vcvImgPlay = rootView.findViewById(id);
            if (vcvImgPlay == null) {
                break missingId;
            }

            id = R.id.vcv_seekbar;
            SeekBar vcvSeekbar = rootView.findViewById(id);
            if (vcvSeekbar == null) {
                break missingId;
            }

            id = R.id.vcv_txt_elapsed;
            TextView vcvTxtElapsed = rootView.findViewById(id);
            if (vcvTxtElapsed == null) {
                break missingId;
            }

            id = R.id.vcv_txt_total;
            TextView vcvTxtTotal = rootView.findViewById(id);
            if (vcvTxtTotal == null) {
                break missingId;
            }

            return new VideoControlerBinding((RelativeLayout) rootView, relVideocontrols, vcvImgFullscreen,
                    vcvImgPlay, vcvSeekbar, vcvTxtElapsed, vcvTxtTotal);
        }
        // If both buttons resolve but the seek bar does not, id still equals R.id.vcv_seekbar and
        // that resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
