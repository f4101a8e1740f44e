/*
 * Binds video_layout_new, a RelativeLayout screen holding the imported library's
 * FullscreenVideoLayout, a Toolbar, several LinearLayout containers, a RelativeLayout control
 * area, two image buttons, a seek bar and three text views. inflate creates the tree unattached,
 * adds it to parent if asked, and returns what bind gives back. bind resolves sixteen ids one
 * after another and builds the binding only when all are present; otherwise it reports the first
 * absent id. Each field is final and set once in the private constructor, so the binding reflects
 * the tree as it stood when bind ran.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.github.rtoshiro.view.video.FullscreenVideoLayout;
import com.q4u.vewdeletedmessage.R;

public final class VideoLayoutNewBinding implements ViewBinding {
    /**
     * Not looked up by id: bind casts the view it was given, which must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final LinearLayout datelin;

    @NonNull
    public final LinearLayout deleteVideo;

    @NonNull
    public final LinearLayout savedVideo;

    @NonNull
    public final LinearLayout setStatusVideo;

    @NonNull
    public final LinearLayout shareVideo;

    @NonNull
    public final Toolbar toolbarMainVideo;

    /**
     * Resolved from the same R.id.vcv_* constants, and with the same view types, that
     * VideoControlerBinding uses.
     */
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
     * videoBannerAds and videoBannerAdsLay use two distinct ids, and both must exist or bind
     * throws.
     */
    @NonNull
    public final LinearLayout videoBannerAds;

    @NonNull
    public final LinearLayout videoBannerAdsLay;

    @NonNull
    public final RelativeLayout videoControlsView;

    /**
     * The FullscreenVideoLayout class imported from the library package, not the app's own class
     * of that name that VideofragmentWhatsappBinding expects.
     */
    @NonNull
    public final FullscreenVideoLayout videoview;

    /**
     * Only bind calls this, after every argument has been checked non-null.
     */
    private VideoLayoutNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
                                  @NonNull LinearLayout datelin, @NonNull LinearLayout deleteVideo,
                                  @NonNull LinearLayout savedVideo, @NonNull LinearLayout setStatusVideo,
                                  @NonNull LinearLayout shareVideo, @NonNull Toolbar toolbarMainVideo,
                                  @NonNull ImageButton vcvImgFullscreen, @NonNull ImageButton vcvImgPlay,
                                  @NonNull SeekBar vcvSeekbar, @NonNull TextView vcvTxtElapsed,
                                  @NonNull TextView vcvTxtTotal, @NonNull LinearLayout videoBannerAds,
                                  @NonNull LinearLayout videoBannerAdsLay, @NonNull RelativeLayout videoControlsView,
                                  @NonNull FullscreenVideoLayout videoview) {
        this.rootView = rootView;
        this.date = date;
        this.datelin = datelin;
        this.deleteVideo = deleteVideo;
        this.savedVideo = savedVideo;
        this.setStatusVideo = setStatusVideo;
        this.shareVideo = shareVideo;
        this.toolbarMainVideo = toolbarMainVideo;
        this.vcvImgFullscreen = vcvImgFullscreen;
        this.vcvImgPlay = vcvImgPlay;
        this.vcvSeekbar = vcvSeekbar;
        this.vcvTxtElapsed = vcvTxtElapsed;
        this.vcvTxtTotal = vcvTxtTotal;
        this.videoBannerAds = videoBannerAds;
        this.videoBannerAdsLay = videoBannerAdsLay;
        this.videoControlsView = videoControlsView;
        this.videoview = videoview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // false makes inflate return this layout's root, which bind casts; attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.video_layout_new, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoLayoutNewBinding bind(@NonNull View rootView) {
        // Required views are looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            // The order matters only for the error: with date present but datelin absent, id ends
            // as R.id.datelin and that name is thrown.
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

            // If the tree holds two views with the same id, findViewById returns the first one it
            // meets in its traversal.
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

            id = R.id.video_banner_ads;
            LinearLayout videoBannerAds = rootView.findViewById(id);
            if (videoBannerAds == null) {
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

            id = R.id.videoview;
            // A view with this id but of another class, such as the app's own
            // FullscreenVideoLayout, throws ClassCastException on this assignment rather than the
            // missing-view exception.
            FullscreenVideoLayout videoview = rootView.findViewById(id);
            if (videoview == null) {
                break missingId;
            }

            // The root is cast only here, after all sixteen lookups have succeeded.
            return new VideoLayoutNewBinding((RelativeLayout) rootView, date, datelin, deleteVideo, savedVideo,
                    setStatusVideo, shareVideo, toolbarMainVideo, vcvImgFullscreen, vcvImgPlay, vcvSeekbar,
                    vcvTxtElapsed, vcvTxtTotal, videoBannerAds, videoBannerAdsLay, videoControlsView, videoview);
        }
        // getResourceName returns the form package:id/name, so a missing videoview gives a message
        // ending in id/videoview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
