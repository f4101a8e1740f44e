/*
 * Wraps an inflated status_row_view tree as a ViewBinding that holds its required child views as
 * final fields, so callers need no repeated findViewById calls. Both inflate overloads end in
 * bind. bind walks the tree, stops at the first absent id, and otherwise builds the only instance
 * through the private constructor. The fields never change after construction, and getRoot returns
 * the same LinearLayout that bind received.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.q4u.vewdeletedmessage.R;

public final class StatusRowViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView defImgMediaVideo;

    @NonNull
    public final FrameLayout flMainLayoutVideo;

    @NonNull
    public final RoundedImageView imgMediaVideo;

    @NonNull
    public final ImageView imgVideoImgTick;

    @NonNull
    public final LinearLayout llMainLayoutVideo;

    /**
     * Not found through a child lookup: bind assigns the root LinearLayout itself, so this field
     * refers to the whole row.
     */
    @NonNull
    public final LinearLayout parentClick;

    private StatusRowViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView defImgMediaVideo,
                                 @NonNull FrameLayout flMainLayoutVideo, @NonNull RoundedImageView imgMediaVideo,
                                 @NonNull ImageView imgVideoImgTick, @NonNull LinearLayout llMainLayoutVideo,
                                 @NonNull LinearLayout parentClick) {
        this.rootView = rootView;
        this.defImgMediaVideo = defImgMediaVideo;
        this.flMainLayoutVideo = flMainLayoutVideo;
        this.imgMediaVideo = imgMediaVideo;
        this.imgVideoImgTick = imgVideoImgTick;
        this.llMainLayoutVideo = llMainLayoutVideo;
        this.parentClick = parentClick;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusRowViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout attributes in the XML are not turned into layout
        // params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusRowViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // false is always passed, so inflate returns this layout's own root rather than parent,
        // while parent still decides the type of layout params; attaching is done by hand below.
        View root = inflater.inflate(R.layout.status_row_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusRowViewBinding bind(@NonNull View rootView) {
        // Required views are looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            // findViewById searches rootView and all its descendants; a view found under this id
            // but of another class throws ClassCastException on assignment instead of the
            // missing-view message.
            id = R.id.defImg_media_video;
            ImageView defImgMediaVideo = rootView.findViewById(id);
            if (defImgMediaVideo == null) {
                break missingId;
            }

            id = R.id.fl_mainLayout_video;
            FrameLayout flMainLayoutVideo = rootView.findViewById(id);
            if (flMainLayoutVideo == null) {
                break missingId;
            }

            id = R.id.img_media_Video;
            RoundedImageView imgMediaVideo = rootView.findViewById(id);
            if (imgMediaVideo == null) {
                break missingId;
            }

            id = R.id.img_video_imgTick;
            ImageView imgVideoImgTick = rootView.findViewById(id);
            if (imgVideoImgTick == null) {
                break missingId;
            }

            id = R.id.ll_mainLayout_video;
            LinearLayout llMainLayoutVideo = rootView.findViewById(id);
            if (llMainLayoutVideo == null) {
                break missingId;
            }

            // The root doubles as parentClick; a root that is not a LinearLayout throws
            // ClassCastException here, after all five lookups have succeeded.
            LinearLayout parentClick = (LinearLayout) rootView;

            return new StatusRowViewBinding((LinearLayout) rootView, defImgMediaVideo, flMainLayoutVideo,
                    imgMediaVideo, imgVideoImgTick, llMainLayoutVideo, parentClick);
        }
        // id still holds the last id tried, so a missing img_video_imgTick gives a message ending
        // in that resource name, written in the form package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
