/*
 * Binds the own_gallary_items layout to typed fields for its checkbox, date text, gallery image,
 * thumbnail image and videoplay_bg layout, and also exposes the RelativeLayout root as the rl
 * field. Both inflate overloads end in bind. bind checks five ids in order and takes the root for
 * rl without a lookup. It throws a NullPointerException naming the first missing id, so a returned
 * binding has no null fields.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class OwnGallaryItemsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView datetext;

    @NonNull
    public final ImageView galleryImage;

    /**
     * Refers to the same object as getRoot, since bind fills it from the cast root.
     */
    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final ImageView videoBgThub;

    @NonNull
    public final LinearLayout videoplayBg;

    private OwnGallaryItemsBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
            @NonNull TextView datetext, @NonNull ImageView galleryImage, @NonNull RelativeLayout rl,
            @NonNull ImageView videoBgThub, @NonNull LinearLayout videoplayBg) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.datetext = datetext;
        this.galleryImage = galleryImage;
        this.rl = rl;
        this.videoBgThub = videoBgThub;
        this.videoplayBg = videoplayBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent layout params for the root.
     */
    @NonNull
    public static OwnGallaryItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OwnGallaryItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so bind always receives the layout root; addView attaches it
        // afterwards and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.own_gallary_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OwnGallaryItemsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported by name.
        int id;
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.datetext;
            TextView datetext = rootView.findViewById(id);
            if (datetext == null) {
                break missingId;
            }

            id = R.id.galleryImage;
            ImageView galleryImage = rootView.findViewById(id);
            if (galleryImage == null) {
                break missingId;
            }

            // No null check is needed for rl because rootView is the argument itself; the cast
            // throws ClassCastException if the root is not a RelativeLayout, before the last two
            // lookups run.
            RelativeLayout rl = (RelativeLayout) rootView;

            id = R.id.video_bg_thub;
            ImageView videoBgThub = rootView.findViewById(id);
            if (videoBgThub == null) {
                break missingId;
            }

            id = R.id.videoplay_bg;
            LinearLayout videoplayBg = rootView.findViewById(id);
            if (videoplayBg == null) {
                break missingId;
            }

            return new OwnGallaryItemsBinding((RelativeLayout) rootView, checkbox, datetext, galleryImage, rl,
                    videoBgThub, videoplayBg);
        }
        // For example, a root holding checkbox, datetext and galleryImage but no video_bg_thub
        // reaches here with id equal to R.id.video_bg_thub.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
