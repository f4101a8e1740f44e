/*
 * Shows deleted-message media files in a RecyclerView grid, one media_item row per MediaData
 * entry. refreshList and refreshSelectedList swap in new data or a new selection and redraw every
 * row. onBindViewHolder picks a thumbnail or an icon overlay from the media type and shows a
 * marker on selected names. The ViewHolder keeps a reference to the adapter so its click handlers
 * can read the current list and selection mode and open an image preview, a video player, a
 * document chooser or an audio viewer. While selection mode is on, those taps do nothing.
 */
package com.q4u.vewdeletedmessage.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.activity.HomeActivity;
import com.q4u.vewdeletedmessage.activity.ImagePreview;
import com.q4u.vewdeletedmessage.pojo.MediaData;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.VideoRequestHandler;
import com.q4u.vewdeletedmessage.whatsappstatus.video.VideoActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {

    private final VideoRequestHandler videoRequestHandler;
    /**
     * Edge length in pixels of the square image thumbnails, read from the item_height dimension.
     */
    private final int IMAGE_HH;
    private final Picasso picassoInstance;
    /**
     * The only view type: getItemViewType returns it for every position.
     */
    private int TYPE_FILE = 1;
    /**
     * Null until the first refreshList(list) call, and getItemCount reports 0 while it is null.
     */
    private List<MediaData> mList;
    /**
     * Holds item names, not paths, and bound rows are matched against it by name.
     */
    private List<String> mSelectedList = new ArrayList<>();
    /**
     * When true, the list is in selection mode and the media, document and voice taps are ignored.
     */
    private boolean isLongClick = false;
    Activity mActivity;


    public MediaAdapter(Activity activity) {
        mActivity = activity;
        videoRequestHandler = new VideoRequestHandler();
        // Video thumbnails go through this separate Picasso with the video request handler
        // registered, while images use the shared Picasso.get() instance.
        picassoInstance = new Picasso.Builder(mActivity).addRequestHandler(videoRequestHandler).build();
        IMAGE_HH = activity.getResources().getDimensionPixelOffset(R.dimen.item_height);
    }

    /**
     * Keeps the caller's list object itself, so later changes to it are seen on the next redraw.
     */
    public void refreshList(List<MediaData> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    /**
     * Sets the selection markers and the selection mode together, then redraws every row.
     */
    public void refreshSelectedList(List<String> list, boolean isLongClick) {
        mSelectedList = list;
        this.isLongClick = isLongClick;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_FILE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item, parent, false);
        return new ViewHolder(view, this);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FILE) return;

        // Rows are recycled, so the image and all three overlays are cleared first; without this a
        // document row could still show the previous video's thumbnail.
        holder.mediaView.setImageBitmap(null);
        holder.mediaView.setVisibility(View.GONE);
        holder.waterMarkDoc.setVisibility(View.GONE);
        holder.waterMarkVideo.setVisibility(View.GONE);
        holder.watermarkVoice.setVisibility(View.GONE);

        MediaData key = mList.get(position);
        // A null entry leaves the row with every media view hidden.
        if (key == null) return;

        // media types: 0 image, 1 video, 2 document, 3 voice
        switch (key.getMedia_type()) {
            // Decodes the file scaled to IMAGE_HH by IMAGE_HH and centre-cropped; with item_height
            // of 120px, a 1080x1920 photo becomes a 120x120 square cut from its middle.
            case 0:
                Picasso.get()
                        .load(new File(key.getPath()))
                        .resize(IMAGE_HH, IMAGE_HH)
                        .centerCrop()
                        .into(holder.mediaView);
                holder.mediaView.setVisibility(View.VISIBLE);
                break;
            case 1:
                // The "video:" scheme prefix sends the request to the registered video handler
                // instead of a normal file load.
                picassoInstance.load(VideoRequestHandler.SCHEME_VIDEO + ":" + key.getPath())
                        .into(holder.mediaView);
                holder.mediaView.setVisibility(View.VISIBLE);
                holder.waterMarkVideo.setVisibility(View.VISIBLE);
                break;
            // Documents and voice notes show only their overlay, and any other type value leaves
            // the row blank.
            case 2:
                holder.waterMarkDoc.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.watermarkVoice.setVisibility(View.VISIBLE);
                break;
        }
        // Matching is by name, so two entries with the same name both show as selected.
        if (mSelectedList.contains(key.getName()))
            holder.layoutSelected.setVisibility(View.VISIBLE);
        else holder.layoutSelected.setVisibility(View.GONE);

    }

    private String getFileModifiedDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm MM/dd/yyyy", Locale.getDefault());
        return sdf.format(time);
    }


    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }


    public MediaData getItem(int id) {
        return mList.get(id);
    }

    public List<MediaData> getItems() {
        return mList;
    }


    /**
     * Static, so the adapter reference is passed in; the holder reads mList, isLongClick and
     * mActivity through it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl)
        RelativeLayout main_parent_click;
        @BindView(R.id.mParent)
        FrameLayout rootView;
        @BindView(R.id.ivMedia)
        ImageView mediaView;

        @BindView(R.id.layout_Selected)
        LinearLayout layoutSelected;
        @BindView(R.id.tv_MediaName)
        TextView mediaName;
        @BindView(R.id.ads_layout)
        LinearLayout ads_layout;
        @BindView(R.id.ll_watermark_video)
        LinearLayout waterMarkVideo;
        @BindView(R.id.ll_watermark_doc)
        LinearLayout waterMarkDoc;
        @BindView(R.id.ll_watermark_voice)
        LinearLayout watermarkVoice;

        private MediaAdapter mAdapter;
        private FirebaseAnalytics mFirebaseAnalytics;
        private String btnName;

        ViewHolder(@NonNull View itemView, MediaAdapter adapter) {
            super(itemView);
            // Binding has to come before any field is used, since it fills all the view fields and
            // attaches the click listeners.
            ButterKnife.bind(this, itemView);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(itemView.getContext());
            this.mAdapter = adapter;
        }


        @OnClick(R.id.ivMedia)
        void onMediaClick(View view) {
            if (!mAdapter.isLongClick) {
                int position = getAdapterPosition();
                // NO_POSITION means the row is no longer tied to an item, such as just after
                // removal, and the tap is ignored.
                if (position == RecyclerView.NO_POSITION) return;
                String mediaPath = mAdapter.mList.get(position).getPath();
                Bundle bundle = new Bundle();
                bundle.putInt("MediaClick", view.getId());
                // The check is case-sensitive, so "IMG.JPG" matches neither branch and the method
                // returns without opening anything, showing an ad or logging.
                if (mediaPath.endsWith(".jpg")
                        || mediaPath.endsWith(".png")
                        || mediaPath.endsWith(".jpeg")
                        || mediaPath.endsWith(".raw")) {
                    // The cast requires the adapter to have been built with a HomeActivity.
                    ImagePreview.start((HomeActivity) mAdapter.mActivity, mediaPath, false);
                    btnName = "ImageClick";
                } else if (mediaPath.endsWith(".mp4") || mediaPath.endsWith(".gif") || mediaPath.endsWith(".mkv")) {
                    // Passes the file's last-modified time in milliseconds as a string, which
                    // File.lastModified gives as "0" when the file does not exist.
                    VideoActivity.start((HomeActivity) mAdapter.mActivity, mediaPath, Long.toString((new File(mediaPath).lastModified())), true);
                    btnName = "VideoClick";
                } else {
                    return;
                }

                ((HomeActivity)mAdapter.mActivity).ads_showFullAds();
                // The event name is the branch taken, and the bundle carries the clicked view's
                // id.
                mFirebaseAnalytics.logEvent(btnName, bundle);
            }
        }

        private String fileExt(String url) {
            String ext = "";
            try {
                if (url.indexOf("?") > -1) {
                    url = url.substring(0, url.indexOf("?"));
                }
                if (url.lastIndexOf(".") == -1) {
                    return null;
                } else {
                    String ext1 = url.substring(url.lastIndexOf(".") + 1);
                    if (ext1.indexOf("%") > -1) {
                        ext1 = ext1.substring(0, ext1.indexOf("%"));
                    }
                    if (ext1.indexOf("/") > -1) {
                        ext1 = ext1.substring(0, ext1.indexOf("/"));
                    }
                    ext = ext1.toLowerCase();

                }
            } catch (Exception e) {
                return "";
            }

            return ext;
        }

        @OnClick(R.id.ll_watermark_doc)
        void onDocClick(View view) {
            if (!mAdapter.isLongClick) {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                String mediaPath = mAdapter.mList.get(position).getPath();

                // Called only outside selection mode and only for a row that still has a position.
                openDocfile(mAdapter.mActivity, mediaPath);
            }
        }

        /**
         * Builds a view intent for the file's URI and MIME type, wraps it in a chooser titled
         * "Open File", and starts it from the given context.
         */
        private static void openDocfile(Context ctx, String outputPdfFileName) {
            Log.d("MediaAdapter", "Hello openDocfile ghsgdfhjsgjahd " + outputPdfFileName);
            File file = new File(outputPdfFileName);
            Intent target = new Intent(Intent.ACTION_VIEW);
            // The type is taken from the file's extension, or "*/*" if unknown.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase(Locale.ROOT));
            target.setDataAndType(Uri.fromFile(file), type != null ? type : "*/*");
            // With no-history set, the viewer is not kept in the back stack once the user leaves
            // it.
            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            Intent intent = Intent.createChooser(target, "Open File");
            // If no app can handle the chooser, the exception is caught and the tap has no visible
            // effect.
            try {
                ctx.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no app available to open the file
            }
        }

        @SuppressLint("ResourceType")
        @OnClick(R.id.ll_watermark_voice)
        void onVoiceClick(View view) {

            if (!mAdapter.isLongClick) {
                // The analytics event is logged before the file is opened, so it is recorded even
                // if opening fails.
                Bundle bundle = new Bundle();
                bundle.putInt("VoiceClick", view.getId());
                btnName = "VoiceClick";
                mFirebaseAnalytics.logEvent(btnName, bundle);
                System.out.println("ViewHolder.onVoiceClick");
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);

                    File file = new File(mAdapter.mList.get(getAdapterPosition()).getPath());
                    Uri path = Uri.fromFile(file);
                    String extension = MimeTypeMap.getFileExtensionFromUrl(path.toString());
                    // For an extension with no known mapping this is null, and the intent then
                    // carries only the file URI.
                    String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    i.setDataAndType(Uri.fromFile(file), mimetype);
                    mAdapter.mActivity.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
