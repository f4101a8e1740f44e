/*
 * Shows status media grouped into dated sections, with image and video thumbnails, and lets the
 * user pick items to save, delete or share. Each section index maps to a list of MediaData. A tap
 * opens a video or image viewer. A long press turns on selection mode, shows the checkboxes and
 * checks the pressed row. The selection is kept in two places that the holder keeps in step: the
 * checked flag on each MediaData, and mediaDataList, which the three perform-action methods read
 * and pass to other screens. The static GalleryList points at the map of the adapter built last,
 * so the static selectioncount counts that map's flags.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.activity.ImagePreview;
import com.q4u.vewdeletedmessage.updated_ui_prompt.AttachmentDeletePrompt;
import com.q4u.vewdeletedmessage.updated_ui_prompt.AttachmentDownload;
import com.q4u.vewdeletedmessage.whatsappstatus.fragment.SavedImageStory;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.CamScannerUtils;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.MediaData;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.VideoRequestHandler;
import com.q4u.vewdeletedmessage.whatsappstatus.video.VideoActivity;
import com.squareup.picasso.Picasso;

import engine.app.adshandler.AHandler;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalleryAdapterWhats extends SectionedRecyclerViewAdapter<GalleryAdapterWhats.MainVH> {
    /**
     * Each constructor sets this to the same map as mGalleryList so the static selectioncount can
     * reach it; with several adapters it holds the map of the one built last.
     */
    public static HashMap<Integer, List<MediaData>> GalleryList;
    /**
     * Selection mode: set by a long press and cleared by save or share; it decides checkbox
     * visibility on bind and what a tap does.
     */
    public boolean mLongClicked;
    public HashMap<Integer, List<MediaData>> mGalleryList;
    public boolean isFirstItemAdded = false;
    /**
     * When true, every bound checkbox is shown unchecked whatever the stored flag says.
     */
    public boolean isRefresh;
    /**
     * Scratch list rebuilt before it goes into an intent: delete fills it with file names and
     * share with full paths.
     */
    List<String> mSelectedDataList;
    private Context mContext;
    private int mLongPosition;
    /**
     * Items picked in selection mode, in the order they were added; save, delete and share all
     * read from it.
     */
    private List<MediaData> mediaDataList;

    public GalleryAdapterWhats(HashMap<Integer, List<MediaData>> GalleryList, Context mContext, boolean isRefresh) {
        this.mGalleryList = GalleryList;
        this.mContext = mContext;
        this.GalleryList = GalleryList;
        this.isRefresh = isRefresh;
        mediaDataList = new ArrayList<>();
        mSelectedDataList = new ArrayList<>();
        Log.d("GalleryAdapterWhats", "Hello GalleryAdapterWhats here is list " + mGalleryList.size() + " " + mediaDataList.size());

}

    @Override
    public int getSectionCount() {
        // Sections are looked up by index, so the map keys must run from 0 to size-1 with no gaps,
        // or get(section) returns null.
        return mGalleryList.size();
    }

    @Override
    public int getItemCount(int section) {
        return mGalleryList.get(section).size();
    }

    @Override
    public void onBindHeaderViewHolder(MainVH holder, final int section, boolean expanded) {
        // The header date is read from the first item, so every section list must hold at least
        // one item.
        holder.title.setText(CamScannerUtils.convertDate(mGalleryList.get(section).get(0).getDate()));
    }

    @Override
    public void onBindViewHolder(MainVH holder, final int section, final int relativePosition, int absolutePosition) {

        // The suffix decides the row: a path ending in .mp4 gets a video thumbnail and play icon,
        // and anything else is loaded as an image file.
        if (mGalleryList.get(section).get(relativePosition).getPath().endsWith(".mp4")) {
            // A load for this view may still be pending on the default Picasso; cancelling it
            // stops that image landing on a row now recycled for a video.
            Picasso.get().cancelRequest(holder.image);
            // Video thumbnails go through the shared Picasso that has the video request handler,
            // addressed by its scheme plus the file path.
            holder.picassoInstance.load(VideoRequestHandler.SCHEME_VIDEO + ":" + mGalleryList.get(section).get(relativePosition).getPath()).into(holder.image);
            holder.image.setVisibility(View.VISIBLE);
            holder.imageViewPlay.setVisibility(View.VISIBLE);
            holder.textViewFileSize.setVisibility(View.GONE);
        } else

        {
            holder.textViewFileSize.setVisibility(View.GONE);
            holder.imageViewPlay.setVisibility(View.GONE);
            // Mirror of the video branch: a video load still pending on the shared instance is
            // cancelled before the default Picasso loads the image.
            holder.picassoInstance.cancelRequest(holder.image);
            Picasso.get().load(new File(mGalleryList.get(section).get(relativePosition).getPath())).fit().centerCrop().into(holder.image);
        }
        Log.d("GalleryAdapterWhats", "Hello onBindViewHolder setchecked   " + isRefresh);
        if (isRefresh) {
            holder.checkbox.setChecked(false);
        } else {
            holder.checkbox.setChecked(mGalleryList.get(section).get(relativePosition).getChecked());

        }

        // Runs on a user tap on the box and on performClick from the holder; the box has already
        // toggled, so its new state is stored on the item and the count is recomputed, though the
        // result is discarded.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkbos = (CheckBox) v;
                mGalleryList.get(section).get(relativePosition).setChecked(checkbos.isChecked());
                selectioncount();
            }
        });

        if (!mLongClicked) {
            holder.checkbox.setVisibility(View.GONE);
        } else {
            holder.checkbox.setVisibility(View.VISIBLE);
        }

        // the item checked by the long press is added to the selection only once
        if (holder.checkbox.isChecked()&&mLongClicked&&!isFirstItemAdded){
            // isFirstItemAdded is cleared by save, delete and share. Until then, later checked
            // rows are not added here on bind.
            addToList(mGalleryList.get(section).get(relativePosition));
            isFirstItemAdded = true;
        }


    }

    @Override
    public void onBindFooterViewHolder(MainVH holder, int section) {

    }

    @Override
    public GalleryAdapterWhats.MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                layout = R.layout.db_item_header;
                break;
            case VIEW_TYPE_ITEM:
                layout = R.layout.own_gallary_whats_items;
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

    /**
     * Walks every item in every section with no early exit and returns whether any is checked; an
     * empty map gives false.
     */
    public boolean selectionCheck() {
        boolean selectionCheck = false;
        for (int i = (mGalleryList.size() - 1); i
                >= 0; i--) {
            for (int k = mGalleryList.get(i).size() - 1; k
                    >= 0; k--) {
                if (mGalleryList.get(i).get(k).getChecked()) {
                    selectionCheck = true;
                }
            }
        }
        return selectionCheck;
    }


    /**
     * Counts checked items across the static map, so it can be called without an adapter instance.
     * Example: sections {0: [checked, unchecked], 1: [checked]} give 2.
     */
    public static int selectioncount() {
        int selectedItem = 0;
        for (int i = (GalleryList.size() - 1); i >= 0; i--) {
            for (int k = GalleryList.get(i).size() - 1; k >= 0; k--) {
                if (GalleryList.get(i).get(k).getChecked()) {
                    selectedItem = selectedItem + 1;
                }
            }
        }
        return selectedItem;
    }

    /**
     * Leaves selection mode and hands the selected paths to the download screen. The paths are
     * copied before the list is cleared. There is no empty check, so an empty selection sends an
     * empty list. The checked flags on the items stay as they are.
     */
    public void performActionSave(){
        mLongClicked = false;
        ArrayList<String> multiArrayList = new ArrayList<>();
        for (int j = 0; j < mediaDataList.size(); j++) {
            multiArrayList.add(mediaDataList.get(j).getPath());
        }
        mediaDataList.clear();
        isFirstItemAdded = false;

        Intent wai2 = new Intent(mContext, AttachmentDownload.class);
        wai2.putExtra("className", "GalleryAdapterWhats");
        wai2.putExtra("fileUriImage", "NA");
        wai2.putStringArrayListExtra("fileUriImageList", multiArrayList);
        mContext.startActivity(wai2);
    }

    public void performActionDelete(){
        System.out.println("GalleryAdapterWhats.performActionDelete : " + mediaDataList.size() + " " + isRefresh);
        // Unlike save and share, delete keeps mediaDataList and selection mode unchanged; it only
        // resets the first-item marker.
        if (mediaDataList.size() == 0) {
            Toast.makeText(mContext, "No media selected", Toast.LENGTH_LONG).show();
        } else {
            mSelectedDataList.clear();
            Intent deleteIntent = new Intent(mContext, AttachmentDeletePrompt.class);
            for (int j = 0; j < mediaDataList.size(); j++) {
                File file = new File(mediaDataList.get(j).getPath());
                // Only the file name goes into mSelectedMedia; the full MediaData list travels
                // separately in the bundle.
                mSelectedDataList.add(file.getName());
                System.out.println("GalleryAdapterWhats.performActionDelete path : " + mediaDataList.get(j).getPath());
                System.out.println("GalleryAdapterWhats.performActionDelete mselectdata : " + file.getName());
            }
            deleteIntent.putExtra("classname", "GalleryAdapterWhats");
            // count comes from the checked flags in the static map, which need not match the size
            // of mediaDataList.
            deleteIntent.putExtra("count", selectioncount());
            deleteIntent.putStringArrayListExtra("mSelectedMedia", (ArrayList) mSelectedDataList);
            Bundle bundle1 = new Bundle();
            // The cast works because mediaDataList is an ArrayList; each MediaData must also be
            // Serializable for the extras to be written.
            bundle1.putSerializable("mediaDat_list", (Serializable) mediaDataList);
            deleteIntent.putExtras(bundle1);
            isFirstItemAdded = false;
            mContext.startActivity(deleteIntent);

        }
    }

    public void performActionShare(){
        if (mediaDataList.size() == 0) {
            Toast.makeText(mContext, "No media selected", Toast.LENGTH_LONG).show();
        } else {
            mLongClicked = false;

            mSelectedDataList.clear();

            // Full paths are collected first because mediaDataList is cleared before the intent is
            // built.
            for (int j = 0; j < mediaDataList.size(); j++) {
                File file = new File(mediaDataList.get(j).getPath());
                mSelectedDataList.add(file.getPath());
            }
            mediaDataList.clear();
            isFirstItemAdded = false;

            Intent sendIntent = new Intent();
            // Several files go out at once with a wildcard type, so any app that accepts multiple
            // streams can receive them; each path becomes a file-scheme Uri.
            sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
            sendIntent.setType("*/*");

            ArrayList<Uri> files = new ArrayList<>();
            for (String path : mSelectedDataList) {
                File file = new File(path);
                Uri uri = Uri.fromFile(file);
                files.add(uri);
            }

            sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            mContext.startActivity(sendIntent);
            mLongClicked = false;
        }
    }

    /**
     * Appends with no duplicate check; callers decide when an item joins.
     */
    public List<MediaData> addToList(MediaData mediaData) {
        mediaDataList.add(mediaData);
        return mediaDataList;
    }

    /**
     * List.remove(Object) drops the first element equal to the given item; if none matches, the
     * list is unchanged.
     */
    public List<MediaData> removeToList(MediaData mediaData) {
        mediaDataList.remove(mediaData);
        return mediaDataList;
    }


    /**
     * Holders share one Picasso instance with the video handler, on the application
     * context.
     */
    static class MainVH extends SectionedViewHolder implements View.OnClickListener {
        final TextView title;
        final ImageView image;
        final ImageView imageViewPlay;
        final TextView textViewFileSize;
        final CheckBox checkbox;
        final GalleryAdapterWhats adapter;
        private VideoRequestHandler videoRequestHandler;
        private Picasso picassoInstance;
        private static Picasso sVideoPicasso;

        /**
         * Builds the video-capable Picasso once, on the application context so no Activity is
         * held. Only the handler from the first call is registered, and handlers passed in later
         * calls are ignored.
         */
        private static synchronized Picasso videoPicasso(Context context, VideoRequestHandler handler) {
            if (sVideoPicasso == null) {
                sVideoPicasso = new Picasso.Builder(context.getApplicationContext())
                        .addRequestHandler(handler)
                        .build();
            }
            return sVideoPicasso;
        }

        public MainVH(View itemView, GalleryAdapterWhats adapter, int viewType) {
            super(itemView);


            title = (TextView) itemView.findViewById(R.id.title);
            image = (ImageView) itemView.findViewById(R.id.galleryImage);
            imageViewPlay = (ImageView) itemView.findViewById(R.id.videoPlay);
            textViewFileSize = (TextView) itemView.findViewById(R.id.fileSize);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);

            this.adapter = adapter;
            // Each holder makes its own handler, but only the first one ever reaches the shared
            // Picasso.
            videoRequestHandler = new VideoRequestHandler();
            picassoInstance = videoPicasso(adapter.mContext, videoRequestHandler);
            itemView.setOnClickListener(this);
            // Long press turns on selection mode, tells a SavedImageStory host to show its toolbar
            // and queues a rebind so the checkboxes appear. It then clicks this row's checkbox so
            // the bind-time listener stores the toggled flag. The rebind then adds this checked
            // row to mediaDataList.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    adapter.mLongClicked = true;
                    if (adapter.mContext instanceof SavedImageStory) {
                        ((SavedImageStory) (adapter.mContext)).showToolbarOption(adapter.mLongClicked);
                    }
                    adapter.notifyDataSetChanged();
                    checkbox.performClick();

                    return true;
                }
            });

        }


        @Override
        public void onClick(final View v) {
            // Footer rows ignore taps; header rows fall through and nothing happens.
            if (isFooter()) {
                return;
            }
            if (!isHeader()) {
                // Outside selection mode a tap opens the item; adapter.mContext must be an
                // Activity for the viewer starts and the ad call.
                if (!adapter.mLongClicked) {
                    if (adapter.mGalleryList.get(getRelativePosition().section())
                            .get(getRelativePosition().relativePos())
                            .getPath()
                            .endsWith(".mp4")) {
                        // Videos open in VideoActivity for a result with request code 1990;
                        // timedate is the file's lastModified time in milliseconds, sent as a
                        // string.
                        Intent intent = new Intent(adapter.mContext, VideoActivity.class);
                        intent.putExtra("video", Uri.parse(adapter.mGalleryList.get(getRelativePosition().section())
                                .get(getRelativePosition().relativePos())
                                .getPath()).toString());
                        intent.putExtra("timedate", String.valueOf(adapter.mGalleryList.get(getRelativePosition().section())
                                .get(getRelativePosition().relativePos())
                                .getmFile().lastModified()));
                        intent.putExtra("calling_activity", "storyGalleryadapter");
                         ((Activity) adapter.mContext).startActivityForResult(intent, 1990);

                    } else {
                        ImagePreview.startForResult( ((Activity) adapter.mContext),
                                adapter.mGalleryList.get(getRelativePosition().section())
                                        .get(getRelativePosition().relativePos())
                                        .getPath(),true);
                    }

                    // A full-screen ad is requested after either viewer has been started.
                    AHandler.getInstance().showFullAds((Activity) adapter.mContext,false);
                } else {


                    Log.d("MainVH", "Hello onClick long yes");
                    // performClick toggles the box and runs the bind-time listener, which already
                    // stores the flag. The next statement stores it again, and then the item joins
                    // or leaves mediaDataList to match.
                    checkbox.performClick();
                    adapter.mGalleryList.get(getRelativePosition().section())
                            .get(getRelativePosition().relativePos())
                            .setChecked(checkbox.isChecked());
                    if (checkbox.isChecked()) {
                        adapter.addToList(adapter.mGalleryList.get(getRelativePosition().section())
                                .get(getRelativePosition().relativePos()));
                    } else {
                        adapter.removeToList(adapter.mGalleryList.get(getRelativePosition().section())
                                .get(getRelativePosition().relativePos()));
                    }
                    selectioncount();

                }

            }
        }
    }

}
