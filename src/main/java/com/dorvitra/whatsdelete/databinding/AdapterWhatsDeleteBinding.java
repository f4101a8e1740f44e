/*
 * Binds one row of the adapter_whats_delete layout: inflate builds the row view, looks up each
 * required child by ID and keeps the root plus eleven children in final fields for a caller to
 * fill. The lookups run in a fixed nested order, and the local i always holds the ID being looked
 * up, so the first missing view stops the chain and its resource name goes into the thrown
 * NullPointerException. Five more IDs are checked for presence only and are not kept. getRoot
 * hands back the inflated LinearLayout.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvitra.whatsdelete.R;

public final class AdapterWhatsDeleteBinding implements ViewBinding {

    public final LinearLayout root;

    /**
     * Bound to the view with ID wdCounterText; this field's name does not match its ID.
     */
    public final TextView aspectRatio;

    /**
     * Bound to the view with ID wdLeftIcon.
     */
    public final AppCompatImageView imgDelete;

    public final AppCompatImageView imgDotIndicator;

    /**
     * Bound to the view with ID chatAvatarImage.
     */
    public final ImageView ivProfile;

    /**
     * Bound to the view with ID wdThumbImage.
     */
    public final ImageView mediaThumbImageView;

    public final RelativeLayout rlContent;

    public final RelativeLayout rlFooter;

    public final AppCompatTextView tvRecoveredFrom;

    /**
     * Bound to chatSubtitleText, while tvUserStatus below gets chatNameText; when the layout
     * changes, follow the IDs in inflate rather than the field names.
     */
    public final TextView tvTime;

    public final AppCompatTextView tvUserName;

    public final TextView tvUserStatus;

    /**
     * Stores the views exactly as given, with no null checks; only inflate verifies that every
     * argument exists before calling this.
     */
    public AdapterWhatsDeleteBinding(LinearLayout root, TextView aspectRatio, AppCompatImageView imgDelete, AppCompatImageView imgDotIndicator, ImageView ivProfile, ImageView mediaThumbImageView, RelativeLayout rlContent, RelativeLayout rlFooter, AppCompatTextView tvRecoveredFrom, TextView tvTime, AppCompatTextView tvUserName, TextView tvUserStatus) {
        this.root = root;
        this.aspectRatio = aspectRatio;
        this.imgDelete = imgDelete;
        this.imgDotIndicator = imgDotIndicator;
        this.ivProfile = ivProfile;
        this.mediaThumbImageView = mediaThumbImageView;
        this.rlContent = rlContent;
        this.rlFooter = rlFooter;
        this.tvRecoveredFrom = tvRecoveredFrom;
        this.tvTime = tvTime;
        this.tvUserName = tvUserName;
        this.tvUserStatus = tvUserStatus;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * The inflater uses viewGroup only to build the row's layout parameters; since attachToRoot is
     * false, the row is returned unattached and the caller adds it.
     */
    public static AdapterWhatsDeleteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View rootView = layoutInflater.inflate(R.layout.adapter_whats_delete, viewGroup, false);
        // i is reassigned before each lookup so that, on failure, it names the missing view; for
        // example, if wdDotIndicator is absent, i equals R.id.wdDotIndicator when the chain falls
        // through, and the message ends with that ID's full resource name.
        int i = R.id.wdCounterText;
        TextView aspectRatio = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (aspectRatio != null) {
            i = R.id.wdRowButton;
            // This view must exist but is not stored; the same holds for wdRowCard, wdRowLinear,
            // chatAdPlaceholder and wdRowHeader.
            if (((Button) ViewBindings.findChildViewById(rootView, i)) != null) {
                i = R.id.wdRowCard;
                if (((CardView) ViewBindings.findChildViewById(rootView, i)) != null) {
                    i = R.id.wdLeftIcon;
                    AppCompatImageView imgDelete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    if (imgDelete != null) {
                        i = R.id.wdDotIndicator;
                        AppCompatImageView imgDotIndicator = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                        if (imgDotIndicator != null) {
                            i = R.id.chatAvatarImage;
                            ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (ivProfile != null) {
                                i = R.id.wdRowLinear;
                                if (((LinearLayout) ViewBindings.findChildViewById(rootView, i)) != null) {
                                    i = R.id.wdThumbImage;
                                    ImageView mediaThumbImageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (mediaThumbImageView != null) {
                                        i = R.id.chatAdPlaceholder;
                                        if (((RelativeLayout) ViewBindings.findChildViewById(rootView, i)) != null) {
                                            i = R.id.wdContentLayout;
                                            RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (rlContent != null) {
                                                i = R.id.wdFooterLayout;
                                                RelativeLayout rlFooter = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (rlFooter != null) {
                                                    i = R.id.wdRowHeader;
                                                    if (((RelativeLayout) ViewBindings.findChildViewById(rootView, i)) != null) {
                                                        i = R.id.wdRecoveredFrom;
                                                        AppCompatTextView tvRecoveredFrom = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (tvRecoveredFrom != null) {
                                                            i = R.id.chatSubtitleText;
                                                            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (tvTime != null) {
                                                                i = R.id.wdUserName;
                                                                AppCompatTextView tvUserName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                                if (tvUserName != null) {
                                                                    i = R.id.chatNameText;
                                                                    TextView tvUserStatus = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (tvUserStatus != null) {
                                                                        // The root cast assumes the layout's top element is
                                                                        // a LinearLayout; any other type throws
                                                                        // ClassCastException here instead of the
                                                                        // missing-view error.
                                                                        return new AdapterWhatsDeleteBinding((LinearLayout) rootView, aspectRatio, imgDelete, imgDotIndicator, ivProfile, mediaThumbImageView, rlContent, rlFooter, tvRecoveredFrom, tvTime, tvUserName, tvUserStatus);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the package, type and
        // entry name of the ID still held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
