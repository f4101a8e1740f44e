/*
 * Binds the fragment_tut_five layout, exposing seventeen views under a RelativeLayout root: four
 * LinearLayouts, eight RelativeLayouts and five TextViews. Both inflate overloads pass the new
 * root to bind, which resolves the seventeen IDs in the order the fields are declared and creates
 * the binding only when every lookup succeeds; the first null ends the search and is reported by
 * resource name. Two groups repeat one shape: overlaypermission and phonecallpermission each pair
 * a LinearLayout with two RelativeLayouts and a TextView whose field names reuse rlMedia,
 * rlMediaEnable and tv1 after the prefix.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class FragmentTutFiveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Field names follow the layout IDs with underscores dropped and the following letter
     * capitalized, so ll_1 becomes ll1 and overlaypermissionrl_media_enable becomes
     * overlaypermissionrlMediaEnable; tvHey is already camel case in the layout.
     */
    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout ll2;

    /**
     * Shares the overlaypermission prefix with the next three fields, which mirror rlMedia,
     * rlMediaEnable and tv1 below but are found under their own IDs.
     */
    @NonNull
    public final LinearLayout overlaypermission;

    @NonNull
    public final RelativeLayout overlaypermissionrlMedia;

    @NonNull
    public final RelativeLayout overlaypermissionrlMediaEnable;

    @NonNull
    public final TextView overlaypermissiontv1;

    /**
     * Same shape as the overlaypermission group, under the phonecallpermission prefix.
     */
    @NonNull
    public final LinearLayout phonecallpermission;

    @NonNull
    public final RelativeLayout phonecallpermissionrlMedia;

    @NonNull
    public final RelativeLayout phonecallpermissionrlMediaEnable;

    @NonNull
    public final TextView phonecallpermissiontv1;

    @NonNull
    public final RelativeLayout rlMedia;

    @NonNull
    public final RelativeLayout rlMediaEnable;

    @NonNull
    public final RelativeLayout rlNotification;

    @NonNull
    public final RelativeLayout rlNotificationEnable;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvHey;

    /**
     * Eight RelativeLayout and five TextView parameters sit side by side, so the order in bind's
     * call must match this list exactly; swapping two of one type still compiles but binds each
     * field to the other's view.
     */
    private FragmentTutFiveBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ll1,
            @NonNull LinearLayout ll2, @NonNull LinearLayout overlaypermission,
            @NonNull RelativeLayout overlaypermissionrlMedia,
            @NonNull RelativeLayout overlaypermissionrlMediaEnable,
            @NonNull TextView overlaypermissiontv1, @NonNull LinearLayout phonecallpermission,
            @NonNull RelativeLayout phonecallpermissionrlMedia,
            @NonNull RelativeLayout phonecallpermissionrlMediaEnable,
            @NonNull TextView phonecallpermissiontv1, @NonNull RelativeLayout rlMedia,
            @NonNull RelativeLayout rlMediaEnable, @NonNull RelativeLayout rlNotification,
            @NonNull RelativeLayout rlNotificationEnable, @NonNull TextView tv1,
            @NonNull TextView tv2, @NonNull TextView tvHey) {
        this.rootView = rootView;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.overlaypermission = overlaypermission;
        this.overlaypermissionrlMedia = overlaypermissionrlMedia;
        this.overlaypermissionrlMediaEnable = overlaypermissionrlMediaEnable;
        this.overlaypermissiontv1 = overlaypermissiontv1;
        this.phonecallpermission = phonecallpermission;
        this.phonecallpermissionrlMedia = phonecallpermissionrlMedia;
        this.phonecallpermissionrlMediaEnable = phonecallpermissionrlMediaEnable;
        this.phonecallpermissiontv1 = phonecallpermissiontv1;
        this.rlMedia = rlMedia;
        this.rlMediaEnable = rlMediaEnable;
        this.rlNotification = rlNotification;
        this.rlNotificationEnable = rlNotificationEnable;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvHey = tvHey;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTutFiveBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root comes back detached, for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTutFiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root; attaching is done by hand below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_tut_five, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTutFiveBinding bind(@NonNull View rootView) {
        // The first missing required view leaves the block with its ID and is reported below.
        int id;
        missingId: {
            // findViewById covers the root and all descendants, so each view may be nested at any
            // depth; a view with this ID but another type throws ClassCastException on assignment
            // rather than being skipped.
            LinearLayout ll1 = rootView.findViewById(R.id.ll_1);
            if (ll1 == null) {
                id = R.id.ll_1;
                break missingId;
            }

            LinearLayout ll2 = rootView.findViewById(R.id.ll_2);
            if (ll2 == null) {
                id = R.id.ll_2;
                break missingId;
            }

            LinearLayout overlaypermission = rootView.findViewById(R.id.overlaypermission);
            if (overlaypermission == null) {
                id = R.id.overlaypermission;
                break missingId;
            }

            // This ID is distinct from rl_media looked up further down; both must exist, since the
            // prefixed and plain groups are bound to separate views.
            RelativeLayout overlaypermissionrlMedia = rootView.findViewById(R.id.overlaypermissionrl_media);
            if (overlaypermissionrlMedia == null) {
                id = R.id.overlaypermissionrl_media;
                break missingId;
            }

            RelativeLayout overlaypermissionrlMediaEnable = rootView.findViewById(R.id.overlaypermissionrl_media_enable);
            if (overlaypermissionrlMediaEnable == null) {
                id = R.id.overlaypermissionrl_media_enable;
                break missingId;
            }

            TextView overlaypermissiontv1 = rootView.findViewById(R.id.overlaypermissiontv_1);
            if (overlaypermissiontv1 == null) {
                id = R.id.overlaypermissiontv_1;
                break missingId;
            }

            LinearLayout phonecallpermission = rootView.findViewById(R.id.phonecallpermission);
            if (phonecallpermission == null) {
                id = R.id.phonecallpermission;
                break missingId;
            }

            RelativeLayout phonecallpermissionrlMedia = rootView.findViewById(R.id.phonecallpermissionrl_media);
            if (phonecallpermissionrlMedia == null) {
                id = R.id.phonecallpermissionrl_media;
                break missingId;
            }

            RelativeLayout phonecallpermissionrlMediaEnable = rootView.findViewById(R.id.phonecallpermissionrl_media_enable);
            if (phonecallpermissionrlMediaEnable == null) {
                id = R.id.phonecallpermissionrl_media_enable;
                break missingId;
            }

            TextView phonecallpermissiontv1 = rootView.findViewById(R.id.phonecallpermissiontv_1);
            if (phonecallpermissiontv1 == null) {
                id = R.id.phonecallpermissiontv_1;
                break missingId;
            }

            RelativeLayout rlMedia = rootView.findViewById(R.id.rl_media);
            if (rlMedia == null) {
                id = R.id.rl_media;
                break missingId;
            }

            RelativeLayout rlMediaEnable = rootView.findViewById(R.id.rl_media_enable);
            if (rlMediaEnable == null) {
                id = R.id.rl_media_enable;
                break missingId;
            }

            RelativeLayout rlNotification = rootView.findViewById(R.id.rl_notification);
            if (rlNotification == null) {
                id = R.id.rl_notification;
                break missingId;
            }

            RelativeLayout rlNotificationEnable = rootView.findViewById(R.id.rl_notification_enable);
            if (rlNotificationEnable == null) {
                id = R.id.rl_notification_enable;
                break missingId;
            }

            TextView tv1 = rootView.findViewById(R.id.tv_1);
            if (tv1 == null) {
                id = R.id.tv_1;
                break missingId;
            }

            TextView tv2 = rootView.findViewById(R.id.tv_2);
            if (tv2 == null) {
                id = R.id.tv_2;
                break missingId;
            }

            // Last of the seventeen lookups; reaching the constructor below means none returned
            // null.
            TextView tvHey = rootView.findViewById(R.id.tvHey);
            if (tvHey == null) {
                id = R.id.tvHey;
                break missingId;
            }

            // The root cast requires the fragment_tut_five layout's root element to be a
            // RelativeLayout, and it runs only after all seventeen views were found.
            return new FragmentTutFiveBinding((RelativeLayout) rootView, ll1, ll2, overlaypermission,
                    overlaypermissionrlMedia, overlaypermissionrlMediaEnable, overlaypermissiontv1,
                    phonecallpermission, phonecallpermissionrlMedia, phonecallpermissionrlMediaEnable,
                    phonecallpermissiontv1, rlMedia, rlMediaEnable, rlNotification,
                    rlNotificationEnable, tv1, tv2, tvHey);
        }
        // Example: a layout missing only rl_notification_enable passes thirteen lookups, breaks at
        // the fourteenth, and the message names that ID; tv_1, tv_2 and tvHey are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
