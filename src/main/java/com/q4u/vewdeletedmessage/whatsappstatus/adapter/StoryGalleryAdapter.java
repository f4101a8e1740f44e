/*
 * Shows saved media grouped into dated sections, with image and video thumbnails and a checkbox on
 * each row. Each section index maps to a list of MediaData, and the checked flags on those items
 * are the only record of what is selected. A tap opens the item in a video or image viewer after a
 * full-screen ad. A long press turns on selection mode, shows all checkboxes and toggles the
 * pressed row; later taps in that mode toggle rows the same way.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.activity.ImagePreview;
import com.q4u.vewdeletedmessage.base.BaseActivity;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.CamScannerUtils;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.MediaData;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.VideoRequestHandler;
import com.q4u.vewdeletedmessage.whatsappstatus.video.VideoActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class StoryGalleryAdapter extends SectionedRecyclerViewAdapter<StoryGalleryAdapter.MainVH> {
    public HashMap<Integer, List<MediaData>> mGalleryList;
    /**
     * Set by a long press and never cleared in this class, though the field is public.
     */
    public boolean mLongClicked;
    private Context mContext;
    private int mLongPosition;
    private VideoRequestHandler videoRequestHandler;
    private Picasso picassoInstance;
    /**
     * Shared by every instance of this adapter and built once, in the first constructor that runs.
     */
    private static Picasso sharedPicasso;

    public StoryGalleryAdapter(HashMap<Integer, List<MediaData>> GalleryList, Context mContext) {
        this.mGalleryList = GalleryList;
        this.mContext = mContext;
        // Only the handler made by the first constructor is registered on the shared Picasso;
        // handlers made later go unused.
        videoRequestHandler = new VideoRequestHandler();
        // One Picasso instance, shared by all adapters and holders and built once on the
        // application context with the video handler.
        if (sharedPicasso == null) {
            // Built on the application context so the static instance does not keep an Activity
            // alive.
            sharedPicasso = new Picasso.Builder(mContext.getApplicationContext())
                    .addRequestHandler(videoRequestHandler)
                    .build();
        }
        picassoInstance = sharedPicasso;
        System.out.println("my own gallery item "+mGalleryList.size());
    }

    @Override
    public int getSectionCount() {
        // Sections are looked up by index, so the map keys must run from 0 to size-1 with no gaps.
        return mGalleryList.size();
    }

    @Override
    public int getItemCount(int section) {
        return mGalleryList.get(section).size();
    }

    @Override
    public void onBindHeaderViewHolder(MainVH holder, final int section, boolean expanded) {
        // Each section list must be non-empty, because the header date is read from its first
        // item.
        holder.title.setText(CamScannerUtils.convertDate(mGalleryList.get(section).get(0).getDate()));
    }

    @Override
    public void onBindViewHolder(MainVH holder, final int section, final int relativePosition, int absolutePosition) {

        if (mGalleryList.get(section).get(relativePosition).getPath().endsWith(".mp4")) {

            // Cancelling on the default Picasso stops an image load still pending for this
            // recycled view from overwriting the video thumbnail; the image branch cancels on the
            // shared instance for the same reason.
            Picasso.get().cancelRequest(holder.image);
            picassoInstance.load(VideoRequestHandler.SCHEME_VIDEO + ":" + mGalleryList.get(section).get(relativePosition).getPath()).into(holder.image);

            // videoplay_bg is the marker that shows the row holds a video.
            holder.videoplay_bg.setVisibility(View.VISIBLE);
        } else {
            holder.videoplay_bg.setVisibility(View.GONE);
            picassoInstance.cancelRequest(holder.image);
            Picasso.get().load(new File(mGalleryList.get(section).get(relativePosition).getPath())).fit().centerCrop().into(holder.image);
        }
        System.out.println("my data is here dqgasdG "+mGalleryList.size());
        // The box always shows the stored flag, so toggles survive rebinds and scrolling.
        holder.checkbox.setChecked(mGalleryList.get(section).get(relativePosition).getChecked());
        if (!mLongClicked) {
            holder.checkbox.setVisibility(View.GONE);
        } else {
            holder.checkbox.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onBindFooterViewHolder(MainVH holder, int section) {

    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                layout = R.layout.db_item_header;
                break;
            case VIEW_TYPE_ITEM:
                layout = R.layout.own_gallary_items;
                break;
            case VIEW_TYPE_FOOTER:
            default:
                layout = R.layout.list_item_footer;
                break;
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new MainVH(v,this , viewType);
    }

    static class MainVH extends SectionedViewHolder implements View.OnClickListener {
        final TextView title;
        final LinearLayout videoplay_bg;
        final ImageView image;
        final CheckBox checkbox;
        final StoryGalleryAdapter adapter;

        public MainVH(View itemView, StoryGalleryAdapter adapter, int viewType) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            videoplay_bg = (LinearLayout) itemView.findViewById(R.id.videoplay_bg);
            image = (ImageView) itemView.findViewById(R.id.galleryImage);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
            // Enters selection mode and queues a rebind so the checkboxes appear, then toggles
            // this row's checkbox view and its stored flag.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    adapter.mLongClicked = true;
                    adapter.notifyDataSetChanged();
                    System.out.println("MainVH.onLongClick..."+checkbox.isChecked());
                    // Example: an unchecked row becomes checked and its MediaData flag is set to
                    // true; a second long press on the same row clears both.
                    if(checkbox.isChecked()){
                        checkbox.setChecked(false);
                    } else {
                        checkbox.setChecked( true );
                    }
                    adapter.mGalleryList.get(getRelativePosition().section())
                            .get(getRelativePosition().relativePos())
                            .setChecked(checkbox.isChecked());
                    System.out.println("MainVH.onLongClick..."+checkbox.isChecked());
                    return true;
                }
            });
        }


        @Override
        public void onClick(final View v) {
            if (isFooter()) {
                return;
            }
            if (!isHeader()) {
                // Outside selection mode, v.getContext() must be a BaseActivity for the ad call,
                // and adapter.mContext must be an Activity for the image preview.
                if (!adapter.mLongClicked) {

                    ((BaseActivity) v.getContext()).ads_showFullAds();


                    if (adapter.mGalleryList.get(getRelativePosition().section())
                            .get(getRelativePosition().relativePos())
                            .getPath()
                            .endsWith(".mp4")) {
                        // The video viewer is started with plain startActivity, so no result comes
                        // back, while the image preview is started for a result.
                        Intent intent = new Intent(adapter.mContext, VideoActivity.class);
                        intent.putExtra("video", Uri.parse(adapter.mGalleryList.get(getRelativePosition().section())
                                .get(getRelativePosition().relativePos())
                                .getPath()).toString());
                        intent.putExtra("timedate", String.valueOf(adapter.mGalleryList.get(getRelativePosition().section())
                                .get(getRelativePosition().relativePos())
                                .getmFile().lastModified()));
                        intent.putExtra("calling_activity", "storyGalleryadapter");
                        adapter.mContext.startActivity(intent);

                    } else {
                        ImagePreview.startForResult( ((Activity) adapter.mContext),
                                adapter.mGalleryList.get(getRelativePosition().section())
                                        .get(getRelativePosition().relativePos())
                                        .getPath(),true);
                    }


                } else {
                    // In selection mode a tap toggles the box and copies its new state into the
                    // item's flag; nothing else records the selection.
                    checkbox.performClick();
                    adapter.mGalleryList.get(getRelativePosition().section())
                            .get(getRelativePosition().relativePos())
                            .setChecked(checkbox.isChecked());

                }

            }
        }
    }

}
