/*
 * Binds the notification_show_case layout, a RelativeLayout root holding seventeen named child
 * views, among them a XuanImageView, a StoriesProgressView, a VideoView and several ImageViews and
 * layouts. As in the other bindings, both inflate overloads end in bind. bind looks up every id in
 * declaration order and throws a NullPointerException naming the first one missing, so a returned
 * binding has all fields set. The check is all-or-nothing: removing any of these ids from the
 * layout, or giving its view a class not assignable to the field's type, makes every bind of this
 * layout fail.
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

public final class NotificationShowCaseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout adsBanner;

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
     * Typed as the library's XuanImageView, so the view with id image must be that class or a
     * subclass for the lookup in bind to succeed.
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
     * A child view with id parent, distinct from the binding's root and from the parent argument
     * of inflate.
     */
    @NonNull
    public final RelativeLayout parent;

    @NonNull
    public final ImageView privious;

    /**
     * reverse and skip are typed only as View, so bind accepts any view class for these two ids.
     */
    @NonNull
    public final View reverse;

    @NonNull
    public final RelativeLayout rlToplayout;

    @NonNull
    public final View skip;

    /**
     * Must be a StoriesProgressView in the layout; bind assigns it with no further setup.
     */
    @NonNull
    public final StoriesProgressView stories;

    @NonNull
    public final VideoView videoView;

    private NotificationShowCaseBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsBanner,
            @NonNull Button btnsaved, @NonNull TextView date, @NonNull ImageView fabSave, @NonNull ImageView fabShare,
            @NonNull ImageView fabStory, @NonNull XuanImageView image, @NonNull LinearLayout linDate,
            @NonNull RelativeLayout llParent, @NonNull ImageView next, @NonNull RelativeLayout parent,
            @NonNull ImageView privious, @NonNull View reverse, @NonNull RelativeLayout rlToplayout,
            @NonNull View skip, @NonNull StoriesProgressView stories, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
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

    /**
     * Inflates with no parent, leaving the root detached and without parent layout params.
     */
    @NonNull
    public static NotificationShowCaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationShowCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Here parent is the ViewGroup argument, not the field of that name. Inflating with
        // attachToRoot false returns the layout root for bind, and addView then needs parent to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.notification_show_case, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationShowCaseBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported by name.
        int id;
        missingId: {
            id = R.id.adsBanner;
            LinearLayout adsBanner = rootView.findViewById(id);
            if (adsBanner == null) {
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
            // findViewById casts to the declared type at assignment, so a view with this id of
            // another class throws ClassCastException rather than breaking out.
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

            // This local holds the child view with id parent; it is found by id like the others
            // and is not the root.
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

            // Reached only after all seventeen lookups; the root must itself be a RelativeLayout,
            // or this cast throws ClassCastException.
            return new NotificationShowCaseBinding((RelativeLayout) rootView, adsBanner, btnsaved, date, fabSave,
                    fabShare, fabStory, image, linDate, llParent, next, parent, privious, reverse, rlToplayout, skip,
                    stories, videoView);
        }
        // id holds the last lookup attempted, so a layout missing both next and videoView reports
        // only next, the earlier of the two.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
