/*
 * Binds the story viewer's layout views to fields on the gallery story activity and clears them
 * again on unbind. The constructor looks up each view by id and assigns it to the target, checking
 * its widget type where one is given; no listeners are attached, so unbind only drops the target
 * reference and nulls the fields. Call unbind once.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.q4u.vewdeletedmessage.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public class GalleryStoryCaseActivity_ViewBinding implements Unbinder {
    private GalleryStoryCaseActivity target;

    public GalleryStoryCaseActivity_ViewBinding(GalleryStoryCaseActivity target) {
        // Uses the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required and throws if the id is missing or its view is not of the requested
     * type.
     */
    public GalleryStoryCaseActivity_ViewBinding(GalleryStoryCaseActivity target, View source) {
        this.target = target;

        target.spv = Utils.findRequiredViewAsType(source, R.id.stories, "field 'spv'", StoriesProgressView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", XuanImageView.class);
        // Skip and reverse are bound as plain views without a type check, so any widget may carry
        // these ids.
        target.skip = Utils.findRequiredView(source, R.id.skip, "field 'skip'");
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.reverse = Utils.findRequiredView(source, R.id.reverse, "field 'reverse'");
        target.videoViews = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoViews'", VideoView.class);
        target.fab_save = Utils.findRequiredViewAsType(source, R.id.fab_save, "field 'fab_save'", LinearLayout.class);
        target.fab_share = Utils.findRequiredViewAsType(source, R.id.fab_share, "field 'fab_share'", LinearLayout.class);
        target.fab_story = Utils.findRequiredViewAsType(source, R.id.fab_story, "field 'fab_story'", LinearLayout.class);
        target.privious = Utils.findRequiredViewAsType(source, R.id.privious, "field 'privious'", ImageView.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
        target.btnsaved = Utils.findRequiredViewAsType(source, R.id.btnsaved, "field 'btnsaved'", Button.class);
        target.rl_toplayout = Utils.findRequiredViewAsType(source, R.id.rl_toplayout, "field 'rl_toplayout'", RelativeLayout.class);
        target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", RelativeLayout.class);
        target.adsbanner = Utils.findRequiredViewAsType(source, R.id.adsbanner, "field 'adsbanner'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GalleryStoryCaseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Dropping the reference first makes a repeated unbind throw at the check above.
        this.target = null;

        // No listeners were attached during binding, so clearing fields is all unbinding needs.
        target.spv = null;
        target.image = null;
        target.skip = null;
        target.date = null;
        target.reverse = null;
        target.videoViews = null;
        target.fab_save = null;
        target.fab_share = null;
        target.fab_story = null;
        target.privious = null;
        target.next = null;
        target.btnsaved = null;
        target.rl_toplayout = null;
        target.ll_parent = null;
        target.adsbanner = null;
    }
}
