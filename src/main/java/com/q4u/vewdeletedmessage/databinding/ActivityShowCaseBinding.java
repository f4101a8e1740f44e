/*
 * Gives typed, final access to 18 views of R.layout.activity_show_case plus the root. inflate
 * builds the tree, bind finds each required id in order, and the private constructor stores what
 * bind found. A view that cannot be found stops bind with a NullPointerException naming its id. A
 * top view that is not a RelativeLayout fails the cast when the binding is constructed.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.q4u.vewdeletedmessage.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public final class ActivityShowCaseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout adsbanner;

    @NonNull
    public final LinearLayout adsholder;

    @NonNull
    public final Button btnsaved;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView fabSave;

    @NonNull
    public final ImageView fabShare;

    @NonNull
    public final ImageView fabStory;

    /**
     * Typed as the library class XuanImageView, so the layout must declare that class under
     * R.id.image for the assignment in bind to succeed.
     */
    @NonNull
    public final XuanImageView image;

    @NonNull
    public final LinearLayout linDate;

    @NonNull
    public final RelativeLayout llParent;

    @NonNull
    public final ImageView next;

    /**
     * Holds the view whose id is R.id.parent. It is unrelated to the ViewGroup parent argument of
     * inflate, which is the container the root may be added to.
     */
    @NonNull
    public final RelativeLayout parent;

    @NonNull
    public final ImageView privious;

    /**
     * reverse and skip are only required to exist as some View. bind asks for no narrower type, so
     * any widget class under those ids is accepted.
     */
    @NonNull
    public final View reverse;

    @NonNull
    public final RelativeLayout rlToplayout;

    @NonNull
    public final View skip;

    /**
     * Like image, typed as a library class that the layout must use under this id.
     */
    @NonNull
    public final StoriesProgressView stories;

    @NonNull
    public final VideoView videoView;

    /**
     * The parameter order must mirror the call in bind. Several neighbouring parameters share a
     * type, such as the ImageView and RelativeLayout ones, so a swap would compile but store the
     * wrong view.
     */
    private ActivityShowCaseBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsbanner,
            @NonNull LinearLayout adsholder, @NonNull Button btnsaved, @NonNull TextView date,
            @NonNull ImageView fabSave, @NonNull ImageView fabShare, @NonNull ImageView fabStory,
            @NonNull XuanImageView image, @NonNull LinearLayout linDate, @NonNull RelativeLayout llParent,
            @NonNull ImageView next, @NonNull RelativeLayout parent, @NonNull ImageView privious,
            @NonNull View reverse, @NonNull RelativeLayout rlToplayout, @NonNull View skip,
            @NonNull StoriesProgressView stories, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.adsbanner = adsbanner;
        this.adsholder = adsholder;
        this.btnsaved = btnsaved;
        this.date = date;
        this.fabSave = fabSave;
        this.fabShare = fabShare;
        this.fabStory = fabStory;
        this.image = image;
        this.linDate = linDate;
        this.llParent = llParent;
        this.next = next;
        this.parent = parent;
        this.privious = privious;
        this.reverse = reverse;
        this.rlToplayout = rlToplayout;
        this.skip = skip;
        this.stories = stories;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShowCaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false so that bind receives the inflated root rather than parent.
     * When attachToParent is true, parent must be non-null, and the root is added before bind
     * runs.
     */
    @NonNull
    public static ActivityShowCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_show_case, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShowCaseBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding the id that failed. The block
        // returns a binding only when all of its lookups succeed.
        missingId: {
            id = R.id.adsbanner;
            LinearLayout adsbanner = rootView.findViewById(id);
            if (adsbanner == null) {
                break missingId;
            }

            id = R.id.adsholder;
            LinearLayout adsholder = rootView.findViewById(id);
            if (adsholder == null) {
                break missingId;
            }

            id = R.id.btnsaved;
            Button btnsaved = rootView.findViewById(id);
            if (btnsaved == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = R.id.fab_save;
            ImageView fabSave = rootView.findViewById(id);
            if (fabSave == null) {
                break missingId;
            }

            id = R.id.fab_share;
            ImageView fabShare = rootView.findViewById(id);
            if (fabShare == null) {
                break missingId;
            }

            id = R.id.fab_story;
            ImageView fabStory = rootView.findViewById(id);
            if (fabStory == null) {
                break missingId;
            }

            id = R.id.image;
            XuanImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.lin_date;
            LinearLayout linDate = rootView.findViewById(id);
            if (linDate == null) {
                break missingId;
            }

            id = R.id.ll_parent;
            RelativeLayout llParent = rootView.findViewById(id);
            if (llParent == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView next = rootView.findViewById(id);
            if (next == null) {
                break missingId;
            }

            id = R.id.parent;
            RelativeLayout parent = rootView.findViewById(id);
            if (parent == null) {
                break missingId;
            }

            id = R.id.privious;
            ImageView privious = rootView.findViewById(id);
            if (privious == null) {
                break missingId;
            }

            id = R.id.reverse;
            View reverse = rootView.findViewById(id);
            if (reverse == null) {
                break missingId;
            }

            id = R.id.rl_toplayout;
            RelativeLayout rlToplayout = rootView.findViewById(id);
            if (rlToplayout == null) {
                break missingId;
            }

            id = R.id.skip;
            View skip = rootView.findViewById(id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.stories;
            StoriesProgressView stories = rootView.findViewById(id);
            if (stories == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // rootView is cast only here, after every lookup has succeeded.
            return new ActivityShowCaseBinding((RelativeLayout) rootView, adsbanner, adsholder, btnsaved, date, fabSave, fabShare, fabStory, image, linDate, llParent, next, parent, privious, reverse, rlToplayout, skip, stories, videoView);
        }
        // Reached only after a break. For example, if R.id.stories is absent, every earlier lookup
        // has succeeded, id holds R.id.stories, and the message ends with the full resource name
        // of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
