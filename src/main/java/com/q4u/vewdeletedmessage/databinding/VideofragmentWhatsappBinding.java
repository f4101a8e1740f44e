/*
 * Binds its layout, a RelativeLayout screen holding the app's own FullscreenVideoLayout, three
 * ImageViews, a Toolbar, several TextViews, action and banner LinearLayouts and the vcv control
 * strip, with nineteen children exposed as final fields. inflate builds the tree without letting
 * the inflater attach it, adds it to parent when asked, and hands it to bind. bind resolves the
 * ids in a fixed order and leaves the labelled block on the first null, then throws with that id's
 * resource name. Only a complete set of lookups reaches the constructor, and the binding adds no
 * behaviour beyond getRoot.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.updated_ui_prompt.FullscreenVideoLayout;

public final class VideofragmentWhatsappBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it was given to RelativeLayout only when
     * constructing.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up through the same R.id.adsbanner as VideoFragmentBinding.
     */
    @NonNull
    public final LinearLayout adsbanner;

    @NonNull
    public final TextView date;

    @NonNull
    public final LinearLayout datelin;

    @NonNull
    public final LinearLayout deleteVideo;

    @NonNull
    public final ImageView ivSavedVideo;

    @NonNull
    public final ImageView playRendom;

    @NonNull
    public final LinearLayout savedVideo;

    @NonNull
    public final LinearLayout setStatusVideo;

    @NonNull
    public final LinearLayout shareVideo;

    @NonNull
    public final Toolbar toolbarMainVideo;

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

    /**
     * This layout needs only video_banner_ads_lay; unlike VideoLayoutNewBinding, no
     * video_banner_ads is looked up.
     */
    @NonNull
    public final LinearLayout videoBannerAdsLay;

    @NonNull
    public final RelativeLayout videoControlsView;

    /**
     * Required as well: a layout without R.id.video_thumb cannot be bound at all.
     */
    @NonNull
    public final ImageView videoThumb;

    /**
     * The app's own FullscreenVideoLayout from updated_ui_prompt, not the library class that
     * VideoLayoutNewBinding expects under the same R.id.videoview.
     */
    @NonNull
    public final FullscreenVideoLayout videoview;

    /**
     * Private: the root and its nineteen children arrive only from bind, each already checked
     * non-null.
     */
    private VideofragmentWhatsappBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsbanner,
                                         @NonNull TextView date, @NonNull LinearLayout datelin,
                                         @NonNull LinearLayout deleteVideo, @NonNull ImageView ivSavedVideo,
                                         @NonNull ImageView playRendom, @NonNull LinearLayout savedVideo,
                                         @NonNull LinearLayout setStatusVideo, @NonNull LinearLayout shareVideo,
                                         @NonNull Toolbar toolbarMainVideo, @NonNull ImageButton vcvImgFullscreen,
                                         @NonNull ImageButton vcvImgPlay, @NonNull SeekBar vcvSeekbar,
                                         @NonNull TextView vcvTxtElapsed, @NonNull TextView vcvTxtTotal,
                                         @NonNull LinearLayout videoBannerAdsLay,
                                         @NonNull RelativeLayout videoControlsView, @NonNull ImageView videoThumb,
                                         @NonNull FullscreenVideoLayout videoview) {
        this.rootView = rootView;
        this.adsbanner = adsbanner;
        this.date = date;
        this.datelin = datelin;
        this.deleteVideo = deleteVideo;
        this.ivSavedVideo = ivSavedVideo;
        this.playRendom = playRendom;
        this.savedVideo = savedVideo;
        this.setStatusVideo = setStatusVideo;
        this.shareVideo = shareVideo;
        this.toolbarMainVideo = toolbarMainVideo;
        this.vcvImgFullscreen = vcvImgFullscreen;
        this.vcvImgPlay = vcvImgPlay;
        this.vcvSeekbar = vcvSeekbar;
        this.vcvTxtElapsed = vcvTxtElapsed;
        this.vcvTxtTotal = vcvTxtTotal;
        this.videoBannerAdsLay = videoBannerAdsLay;
        this.videoControlsView = videoControlsView;
        this.videoThumb = videoThumb;
        this.videoview = videoview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideofragmentWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
        // Stand-alone inflation with no parent and no attaching, so the root's XML layout
        // attributes are not applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideofragmentWhatsappBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing false makes inflate return this layout's root instead of parent, which is what
        // bind needs.
        View root = inflater.inflate(R.layout.videofragment_whatsapp, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideofragmentWhatsappBinding bind(@NonNull View rootView) {
        // Required views are looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            // Each step sets id before its lookup, so the failure path below knows which id was
            // being tried.
            id = R.id.adsbanner;
            LinearLayout adsbanner = rootView.findViewById(id);
            if (adsbanner == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = R.id.datelin;
            LinearLayout datelin = rootView.findViewById(id);
            if (datelin == null) {
                break missingId;
            }

            id = R.id.delete_video;
            LinearLayout deleteVideo = rootView.findViewById(id);
            if (deleteVideo == null) {
                break missingId;
            }

            id = R.id.iv_savedVideo;
            ImageView ivSavedVideo = rootView.findViewById(id);
            if (ivSavedVideo == null) {
                break missingId;
            }

            // If play_rendom is missing, the five earlier lookups have succeeded, id equals
            // R.id.play_rendom, and the thirteen later ids are never searched.
            id = R.id.play_rendom;
            ImageView playRendom = rootView.findViewById(id);
            if (playRendom == null) {
                break missingId;
            }

            id = R.id.saved_video;
            LinearLayout savedVideo = rootView.findViewById(id);
            if (savedVideo == null) {
                break missingId;
            }

            id = R.id.set_status_video;
            LinearLayout setStatusVideo = rootView.findViewById(id);
            if (setStatusVideo == null) {
                break missingId;
            }

            id = R.id.share_video;
            LinearLayout shareVideo = rootView.findViewById(id);
            if (shareVideo == null) {
                break missingId;
            }

            id = R.id.toolbar_main_video;
            Toolbar toolbarMainVideo = rootView.findViewById(id);
            if (toolbarMainVideo == null) {
                break missingId;
            }

            // The vcv controls use the same ids and view types as VideoControlerBinding and
            // VideoLayoutNewBinding.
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

            id = R.id.video_banner_ads_lay;
            LinearLayout videoBannerAdsLay = rootView.findViewById(id);
            if (videoBannerAdsLay == null) {
                break missingId;
            }

            id = R.id.videoControlsView;
            RelativeLayout videoControlsView = rootView.findViewById(id);
            if (videoControlsView == null) {
                break missingId;
            }

            id = R.id.video_thumb;
            ImageView videoThumb = rootView.findViewById(id);
            if (videoThumb == null) {
                break missingId;
            }

            id = R.id.videoview;
            // If R.id.videoview names a view of the library's FullscreenVideoLayout class,
            // findViewById's generic cast throws ClassCastException here instead of the
            // missing-view message.
            FullscreenVideoLayout videoview = rootView.findViewById(id);
            if (videoview == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all nineteen lookups, so a wrong
            // root type shows up only once every child exists.
            return new VideofragmentWhatsappBinding((RelativeLayout) rootView, adsbanner, date, datelin,
                    deleteVideo, ivSavedVideo, playRendom, savedVideo, setStatusVideo, shareVideo,
                    toolbarMainVideo, vcvImgFullscreen, vcvImgPlay, vcvSeekbar, vcvTxtElapsed, vcvTxtTotal,
                    videoBannerAdsLay, videoControlsView, videoThumb, videoview);
        }
        // Reached only through break; getResourceName gives package:id/name for the last id tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
