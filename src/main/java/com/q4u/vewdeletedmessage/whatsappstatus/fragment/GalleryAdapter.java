/*
 * Shows media items in a sectioned grid, grouped into dated sections keyed by section index. Each
 * section gets a header with the date of its first item, and each item gets a video thumbnail, an
 * image and a checkbox; footers stay empty. The public mLongClicked flag switches the whole
 * adapter between two modes. When it is off, a tap opens VideoActivity for that item. When it is
 * on, a tap toggles the item's checkbox, writes the result into its MediaData, and every bound row
 * shows its checkbox.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.CamScannerUtils;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.MediaData;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.MediaPreferences;
import com.q4u.vewdeletedmessage.whatsappstatus.video.VideoActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class GalleryAdapter extends SectionedRecyclerViewAdapter<GalleryAdapter.MainVH> {
   /**
    * Maps a section index to that section's items; keys must run from 0 to size minus 1, since
    * sections are looked up by position and a missing key would give null.
    */
   public HashMap<Integer, List<MediaData>> mGalleryList;
    private Context mContext;
    MediaPreferences mediaPreferences;
    /**
     * Set outside this class. Bound rows read it to show or hide checkboxes and taps read it to
     * choose between opening and selecting, so rows already on screen change only after they are
     * bound again.
     */
    public boolean mLongClicked;
    private VideoFragment homeFragment;
    private int mLongPosition;

    public GalleryAdapter(HashMap<Integer, List<MediaData>> dataList,
                          Context context, VideoFragment homeFragmentW) {
        mGalleryList = dataList;
        mContext = context;
        homeFragment = homeFragmentW;
        mediaPreferences = new MediaPreferences(mContext);
        System.out.println("my own gallery item " + mGalleryList.size());
    }

    @Override
    public int getSectionCount() {
        return mGalleryList.size();
    }

    @Override
    public int getItemCount(int section) {
        return mGalleryList.get(section).size();
    }

    @Override
    public void onBindHeaderViewHolder(MainVH holder, int section, boolean

            expanded) {
        // Uses the date of the section's first item, so every section shown with a header must
        // hold at least one item.
        holder.title.setText(CamScannerUtils.convertDate(mGalleryList.get(section).get(0).getDate()));
    }

    @Override
    public void onBindViewHolder(MainVH holder, int section, int relativePosition, int absolutePosition) {

        // Video frame thumbnail used as the background behind the Picasso image
        Bitmap bitmap_image = ThumbnailUtils.createVideoThumbnail(mGalleryList.get(section).get(relativePosition).getPath(), MediaStore.Video.Thumbnails.MINI_KIND);

        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), bitmap_image);
        roundedDrawable.setCircular(false);
        holder.image.setBackgroundDrawable(roundedDrawable);
        Picasso.get()
                .load(new File(mGalleryList.get(section).get(relativePosition).getPath()))
                .fit()
                .centerCrop()
                .into(holder.image);
        System.out.println("my data is here dqgasdG " + mGalleryList.size());
        // The checkbox is restored from the item's stored flag on every bind; otherwise a recycled
        // holder would keep the state of the row it showed before.
        holder.checkbox.setChecked(mGalleryList.get(section).get(relativePosition).getChecked());
        if (!mLongClicked) {
            holder.checkbox.setVisibility(View.GONE);
        } else {
            holder.checkbox.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // Any view type other than the two listed gets the footer layout.
        switch (viewType) {
            case -2: // header
                layout = R.layout.db_item_header;
                break;
            case -1: // item
                layout = R.layout.whatsapp_video_gallery;
                break;
            default:
                layout = R.layout.list_item_footer;
                break;
        }

        

        View v = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new MainVH(v, this, viewType);
    }

    @Override
    public void onBindFooterViewHolder(MainVH holder, int section) {
        // nothing
    }

    static class MainVH extends SectionedViewHolder implements View
            .OnClickListener {

        final TextView title;
        final ImageView image;

        final CheckBox checkbox;

        final GalleryAdapter adapter;

        public MainVH(View itemView, GalleryAdapter adapter, int type) {
            super(itemView);

            // Views absent from the inflated layout come back as null, so a header holder has no
            // image or checkbox; each bind method only touches the views of its own type.
            title = (TextView) itemView.findViewById(R.id.title);
            image = (ImageView) itemView.findViewById(R.id.galleryImage);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Footers and headers ignore taps; only item rows act.
            if (isFooter()) {
                return;
            }
            if (!isHeader()) {
                if (!adapter.mLongClicked) {
                    // Passes the whole MediaData object plus its section, position, date and path,
                    // so MediaData must be Serializable or Parcelable for these putExtra calls to
                    // compile.
                    adapter.mContext.startActivity(
                            new Intent(adapter.mContext, VideoActivity.class)
                                    .putExtra("_selected_image_path_", adapter.mGalleryList.get(getRelativePosition().section()).get(getRelativePosition().relativePos()))
                                    .putExtra("section", getRelativePosition().section())
                                    .putExtra("relativepos", getRelativePosition().relativePos())
                                    .putExtra("boolean_videogallery", true)
                                    .putExtra("timedate", adapter.mGalleryList.get(getRelativePosition().section()).get(getRelativePosition().relativePos()).getDate())
                                    .putExtra("video", adapter.mGalleryList.get(getRelativePosition().section()).get(getRelativePosition().relativePos()).getPath())
                                    .putExtra("calling_activity", "galleryAdapter")
                    );

                } else {
                    // performClick flips the checkbox first, and the new state is then copied into
                    // the item so the selection survives rebinding and can be read from
                    // mGalleryList.
                    this.checkbox.performClick();
                    adapter.mGalleryList.get(getRelativePosition().section()).get(getRelativePosition().relativePos()).setChecked(this.checkbox.isChecked());
                }
            }
        }
    }
}
