/*
 * Binds a list of MediaData items to RecyclerView rows. Each row shows an image thumbnail, a video
 * thumbnail, a document row or a voice row, chosen by the item's size code, plus a check mark when
 * the item's path is in the selected list. Callers assign items directly and push selection
 * changes through refreshSelectedList, which rebinds every row. Each tap first goes through
 * CreditSystemAdsEventUtils' dialog, and only its continue callback acts, and only outside
 * selection mode: it opens ImagePreview, VideoActivity or an external app through a FileProvider
 * URI. Holders keep a reference back to this adapter, set in onCreateViewHolder, and binding reads
 * items and selection state through it.
 */
package com.dorvitra.whatsdelete.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.activities.ImagePreview;
import com.dorvitra.whatsdelete.activities.VideoActivity;
import com.dorvitra.whatsdelete.databinding.MediaItemBinding;
import com.dorvitra.whatsdelete.helper.VideoRequestHandler;
import com.dorvitra.whatsdelete.model.MediaData;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import engine.app.adshandler.AHandler;
import engine.app.creditsystem.CreditSystemAdsEventUtils;
import engine.app.openads.AppOpenAdsHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {

    public final Picasso picasso;
    /**
     * Returned for every position, so all rows share one layout and one recycled holder pool.
     */
    public final int viewType = 1;
    public final AppCompatActivity activity;
    public final int thumbnailSize;

    public MediaAdapter(AppCompatActivity activity) {
        this.activity = activity;

        VideoRequestHandler videoRequestHandler = new VideoRequestHandler();
        // A separate Picasso instance used only for the "video:" URIs built in onBindViewHolder;
        // plain images go through the shared Picasso.get() instead.
        picasso = new Picasso.Builder(activity).addRequestHandler(videoRequestHandler).build();
        // Edge length in whole pixels for the square image thumbnails.
        thumbnailSize = activity.getResources().getDimensionPixelOffset(R.dimen.media_thumb_size);

        new MediaPreferences(activity);
    }

    /**
     * Null until a caller assigns it, and getItemCount treats null as zero rows. Each item's name
     * is used as the file path to load or open.
     */
    public List<MediaData> items;
    /**
     * Holds MediaData.path values, not names; a row shows its check mark when its item's path is
     * in this list.
     */
    public List<String> selectedList = new ArrayList<String>();
    public boolean selectionMode = false;

    /**
     * Keeps the caller's list object itself, so later changes to it show on the next bind.
     * notifyDataSetChanged rebinds every row, so check marks and the selection-mode gate update
     * together.
     */
    public final void refreshSelectedList(List<String> selectedList, boolean selectionMode) {
        this.selectedList = selectedList;
        this.selectionMode = selectionMode;

        System.out.println("MediaAdapter.refreshSelectedList --> " + this.selectionMode + " " + selectionMode);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MediaItemBinding binding;
        public MediaAdapter adapter;

        public ViewHolder(View v) {
            super(v);
        }

    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public final void onBindViewHolder(@NonNull MediaAdapter.ViewHolder holder, int position) {
        AppCompatActivity activity = this.activity;
        MediaItemBinding binding = holder.binding;

        // Rows are recycled, so every view is cleared and hidden first; otherwise a document row
        // could keep a previous item's thumbnail or video overlay.
        binding.imageView.setImageBitmap(null);
        binding.imageView.setVisibility(View.GONE);
        binding.docLayout.setVisibility(View.GONE);
        binding.voiceLayout.setVisibility(View.GONE);
        binding.videoLayout.setVisibility(View.GONE);

        // Reads through the holder's adapter at the holder's current adapter position rather than
        // the position argument.
        MediaData mediaData = holder.adapter.items.get(holder.getAdapterPosition());
        if (mediaData != null) {
            // The size field serves as a kind code: 0 image, 1 video, 2 document, 3 voice. Any
            // other value leaves all four views hidden, so only the check mark can show.
            switch (mediaData.size) {
                case 0:

                    // Scales so both sides reach thumbnailSize, then crops the center. With a
                    // 200px size, a 1200x800 photo becomes 300x200 and is cropped to 200x200.
                    Picasso.get()
                            .load(new File(mediaData.name))
                            .resize(thumbnailSize, thumbnailSize)
                            .centerCrop()
                            .into(binding.imageView);

                    binding.imageView.setVisibility(View.VISIBLE);
                    break;
                case 1:

                    // For a name of /a/b.mp4 the request URI is video:/a/b.mp4; unlike the image
                    // case, no resize or crop is applied.
                    String uri = "video:" + mediaData.name;

                    // The thumbnail is produced by the registered VideoRequestHandler.
                    holder.adapter.picasso
                            .load(uri)
                            .into(binding.imageView);
                    binding.imageView.setVisibility(View.VISIBLE);
                    binding.videoLayout.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    binding.docLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    binding.voiceLayout.setVisibility(View.VISIBLE);
                    break;
            }

            // Selection is matched by path while the viewers open by name; an item counts as
            // selected only if its exact path string is in selectedList.
            if (holder.adapter.selectedList.contains(mediaData.path)) {
                binding.checkLayout.setVisibility(View.VISIBLE);
            } else {
                binding.checkLayout.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind. They read the item position only when tapped,
            // so they follow the row's current item.
            // Every tap on the image view opens the remove-ads dialog, even in selection mode; the
            // viewer opens only when the dialog lets the tap continue.
            binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("ViewHolder.onClick --> " + holder.adapter.selectionMode);
                    new CreditSystemAdsEventUtils(activity).showRemoveAdsDialog("Chatmedia", "previewbutton", R.drawable.ic_splash_back, new ContinueCallback() {
                        @Override
                        public void onContinue() {
                            MediaAdapter adapter = holder.adapter;
                            if (!adapter.selectionMode) {
                                System.out.println("ViewHolder.onMediaClick --> ");
                                // Between the tap and the dialog result the row may have been
                                // removed, and NO_POSITION would otherwise be used as an index.
                                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                String path = adapter.items.get(holder.getAdapterPosition()).name;
                                Bundle bundle = new Bundle();
                                bundle.putInt("MediaClick", view.getId());
                                AppCompatActivity activity = adapter.activity;
                                // Extension matching is case-sensitive. A name like "a.JPG" or any unlisted type opens
                                // no viewer and shows no full-screen ad.
                                if (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg") || path.endsWith(".raw")) {
                                    ImagePreview.start(activity, path, false);
                                } else if (path.endsWith(".mp4") || path.endsWith(".gif") || path.endsWith(".mkv")) {
                                    // The file's last-modified time is passed as a decimal string
                                    // of milliseconds since the epoch, or "0" if the file is
                                    // missing or unreadable.
                                    VideoActivity.startVideo(activity, path, Long.toString(new File(path).lastModified()));
                                } else {
                                    return;
                                }
                                // Runs only after a viewer was started.
                                AHandler.getInstance().showFullAds(activity, "MediaAdapter", "", false);
                            }
                        }
                    });
                }
            });

            // Opens a document item in another app once the remove-ads dialog lets the tap continue.
            binding.docLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CreditSystemAdsEventUtils(activity).showRemoveAdsDialog("Chatmedia", "previewbutton", R.drawable.ic_splash_back, new ContinueCallback() {
                        @Override
                        public void onContinue() {
                            MediaAdapter adapter = holder.adapter;
                            if (!adapter.selectionMode) {
                                Intent intent;
                                Intent chooser;
                                Context mContext = adapter.activity;
                                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                final String mFilePath = adapter.items.get(holder.getAdapterPosition()).name;

                                // Cleared before the chooser starts; this adapter never sets the
                                // flag back to true.
                                AppOpenAdsHandler.canShowAppOpenAd = false;
                                Log.d("MediaAdapter", "Hello openDocfile ghsgdfhjsgjahd " + mFilePath);
                                File mFile = new File(mFilePath);
                                intent = new Intent(Intent.ACTION_VIEW);
                                // The type is taken from the file's extension, or "*/*" if unknown. getUriForFile throws
                                // IllegalArgumentException for a path outside the "<package>.provider" roots, and that
                                // exception is not caught here.
                                String docName = mFile.getName();
                                int dot = docName.lastIndexOf('.');
                                String docType = dot >= 0 ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(docName.substring(dot + 1).toLowerCase(Locale.ROOT)) : null;
                                intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", mFile), docType != null ? docType : "*/*");
                                // setFlags replaces all flags, so it must come before addFlags. If
                                // the two were swapped, the read grant would be dropped and the
                                // receiving app could not open the URI.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                chooser = Intent.createChooser(intent, "Open File");
                                // Only ActivityNotFoundException is caught; any other failure from
                                // startActivity propagates out of the callback.
                                try {
                                    mContext.startActivity(chooser);
                                } catch (ActivityNotFoundException e) {
                                    // No app available to open the file.
                                }
                            }
                        }
                    });
                }
            });

            // Opens a voice item in an external app once the remove-ads dialog lets the tap continue.
            binding.voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CreditSystemAdsEventUtils(activity).showRemoveAdsDialog("Chatmedia", "previewbutton", R.drawable.ic_splash_back, new ContinueCallback() {
                        @Override
                        public void onContinue() {
                            MediaAdapter adapter = holder.adapter;
                            if (!adapter.selectionMode) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("VoiceClick", view.getId());
                                System.out.println("ViewHolder.onVoiceClick");
                                // Any exception from here on is printed and dropped, so the tap
                                // just does nothing. That includes a path outside the provider
                                // roots or an index the list rejects.
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    MediaData mediaData = adapter.items.get(holder.getAdapterPosition());
                                    File file = new File(mediaData.name);

                                    AppCompatActivity activity = adapter.activity;
                                    String url = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file).toString();
                                    // The extension is read from the content URI's string, not the
                                    // file name, then mapped to a type. If nothing matches,
                                    // mimType is null and the intent carries no type.
                                    String ext = MimeTypeMap.getFileExtensionFromUrl(url);
                                    String mimType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

                                    intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file), mimType);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // Started directly rather than through a chooser, and without
                                    // the no-history flag used for documents, so the system
                                    // resolves the handler itself.
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    @NonNull
    @Override
    public final MediaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent still
        // supplies the layout params.
        MediaItemBinding b = MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder vh = new ViewHolder(b.getRoot());
        // onBindViewHolder and every click callback reach items and selection state through these
        // two fields, so both must be set before the holder is returned.
        vh.adapter = this;
        vh.binding = b;
        return vh;
    }

    /**
     * The dialog's cancel and failure do nothing for a media tap.
     */
    abstract static class ContinueCallback implements CreditSystemAdsEventUtils.RewardedContinueCallback {
        @Override
        public void onCancel() {
        }

        /**
         * The ad unit name passed on failure is ignored, and the tap ends without opening
         * anything.
         */
        @Override
        public void onFailed(String adUnitName) {
        }
    }
}
