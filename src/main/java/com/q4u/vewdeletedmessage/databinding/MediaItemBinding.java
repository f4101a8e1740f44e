/*
 * Wraps one inflated media_item layout and holds typed references to its ten child views, so
 * callers can reach them without doing their own lookups. Instances come only from bind, which
 * both inflate overloads end in. bind looks up each view by id in a fixed order. It either returns
 * a binding whose fields are all non-null or throws, naming the first id it could not find. The
 * layout's root must be a RelativeLayout, because bind casts it to one.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class MediaItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout adsLayout;

    @NonNull
    public final Button btnDummy;

    @NonNull
    public final ImageView ivMedia;

    @NonNull
    public final LinearLayout layoutSelected;

    @NonNull
    public final LinearLayout llWatermarkDoc;

    @NonNull
    public final LinearLayout llWatermarkVideo;

    @NonNull
    public final LinearLayout llWatermarkVoice;

    @NonNull
    public final FrameLayout mParent;

    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final TextView tvMediaName;

    /**
     * Private, so every instance has passed the checks in bind; it only stores the references it
     * is given.
     */
    private MediaItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsLayout,
            @NonNull Button btnDummy, @NonNull ImageView ivMedia, @NonNull LinearLayout layoutSelected,
            @NonNull LinearLayout llWatermarkDoc, @NonNull LinearLayout llWatermarkVideo,
            @NonNull LinearLayout llWatermarkVoice, @NonNull FrameLayout mParent, @NonNull RelativeLayout rl,
            @NonNull TextView tvMediaName) {
        this.rootView = rootView;
        this.adsLayout = adsLayout;
        this.btnDummy = btnDummy;
        this.ivMedia = ivMedia;
        this.layoutSelected = layoutSelected;
        this.llWatermarkDoc = llWatermarkDoc;
        this.llWatermarkVideo = llWatermarkVideo;
        this.llWatermarkVoice = llWatermarkVoice;
        this.mParent = mParent;
        this.rl = rl;
        this.tvMediaName = tvMediaName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root gets no layout params from a parent and is left detached.
     */
    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left to addView below, so the returned view is always the layout's own root
        // rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.media_item, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported by name.
        int id;
        missingId: {
            id = R.id.ads_layout;
            // findViewById searches the root and all its descendants, and its result is cast to
            // the declared type at assignment, so a view with the right id but another class
            // throws ClassCastException here.
            LinearLayout adsLayout = rootView.findViewById(id);
            if (adsLayout == null) {
                break missingId;
            }

            id = R.id.btn_dummy;
            Button btnDummy = rootView.findViewById(id);
            if (btnDummy == null) {
                break missingId;
            }

            id = R.id.ivMedia;
            ImageView ivMedia = rootView.findViewById(id);
            if (ivMedia == null) {
                break missingId;
            }

            id = R.id.layout_Selected;
            LinearLayout layoutSelected = rootView.findViewById(id);
            if (layoutSelected == null) {
                break missingId;
            }

            id = R.id.ll_watermark_doc;
            LinearLayout llWatermarkDoc = rootView.findViewById(id);
            if (llWatermarkDoc == null) {
                break missingId;
            }

            id = R.id.ll_watermark_video;
            LinearLayout llWatermarkVideo = rootView.findViewById(id);
            if (llWatermarkVideo == null) {
                break missingId;
            }

            id = R.id.ll_watermark_voice;
            LinearLayout llWatermarkVoice = rootView.findViewById(id);
            if (llWatermarkVoice == null) {
                break missingId;
            }

            id = R.id.mParent;
            FrameLayout mParent = rootView.findViewById(id);
            if (mParent == null) {
                break missingId;
            }

            id = R.id.rl;
            RelativeLayout rl = rootView.findViewById(id);
            if (rl == null) {
                break missingId;
            }

            id = R.id.tv_MediaName;
            TextView tvMediaName = rootView.findViewById(id);
            if (tvMediaName == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view; a root that is not a RelativeLayout
            // fails this cast with a ClassCastException.
            return new MediaItemBinding((RelativeLayout) rootView, adsLayout, btnDummy, ivMedia, layoutSelected,
                    llWatermarkDoc, llWatermarkVideo, llWatermarkVoice, mParent, rl, tvMediaName);
        }
        // id still holds the lookup that failed; for example, a layout lacking btn_dummy reports
        // that name even though ads_layout was found before it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
