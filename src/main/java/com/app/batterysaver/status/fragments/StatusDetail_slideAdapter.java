/*
 * Pager adapter that inflates one slide per entry and shows an image taken from a File path, a
 * DocumentFile URI or a model list, checked in that order. The only constructor sets documentList
 * and leaves the other two null, so its slides are loaded by Picasso from content URI strings. A
 * tap on any slide calls getItemClick.onItemClick.
 */
package com.app.batterysaver.status.fragments;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;
import androidx.viewpager.widget.PagerAdapter;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.app.batterysaver.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class StatusDetail_slideAdapter extends PagerAdapter {

    /**
     * Called with no position, so the receiver cannot tell which slide was tapped.
     */
    public final StatusDetail_slideAdapter.getItemClick itemClickListener;
    public final Context context;
    public final List<AllMediaListing_mainModel> list;
    public final List<File> fileList;
    public final List<DocumentFile> documentList;

    public StatusDetail_slideAdapter(Context context, List<DocumentFile> documentFileList, getItemClick listener) {
        this.context = context;
        this.list = null;
        this.fileList = null;
        this.documentList = documentFileList;
        itemClickListener=listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Checks the sources in the same order as instantiateItem, so the page count matches the
        // list the slides are drawn from.
        if (fileList != null) {
            return fileList.size();
        } else if (documentList != null) {
            return documentList.size();
        } else
            return list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        StatusDetail_slideAdapter.MyHolder holder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.status_detail_slider_item, container, false);
        holder = new StatusDetail_slideAdapter.MyHolder();
        holder.image = view.findViewById(R.id.status_detail_item_img);
        holder.container = view.findViewById(R.id.views_layout);
        String filePath;

        if (fileList != null) {
            filePath = fileList.get(position).getPath();
            if (filePath != null) {
                // Clears the layout's background so it does not show behind the decoded bitmap.
                holder.image.setBackgroundResource(0);
                holder.image.setImageBitmap(BitmapFactory.decodeFile(filePath));
            }
        } else if (documentList != null) {
            filePath = documentList.get(position).getUri().toString();
            if (filePath != null) {
                holder.image.setBackgroundResource(0);
                // Picasso loads the URI string asynchronously; the slide is added and shown before
                // the image arrives.
                Picasso.get().load(filePath).into(holder.image);
            }
        } else {
            // model entries have no preview to load
            list.get(position);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                itemClickListener.onItemClick();
            }
        });

        // The inflated view is both added and returned as the page key, which isViewFromObject
        // matches by identity and destroyItem later removes.
        container.addView(view);
        return view;

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public class MyHolder {
        public XuanImageView image;
        public LinearLayout container;
    }

    public interface getItemClick {
        void onItemClick();
    }

}
