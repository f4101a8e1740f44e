/*
 * Holds the views of fragment_media_whatsdelete as final fields that only the public constructor
 * fills. They are the four type filter buttons, a filter spinner, the media list with its swipe
 * refresh, and the layouts and texts of the permission request area. No inflate or bind method
 * exists, so whoever builds it must find every view and pass it in parameter order.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvitra.whatsdelete.R;

/**
 * View binding of fragment_media_whatsdelete.
 */
public final class FragmentMediaWhatsdeleteBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final Button base;
    public final Button btnAllow;
    public final TextView btnAllowTitle;
    public final Button btnFilterDocs;
    public final Button btnFilterImages;
    public final Button btnFilterVideos;
    public final Button btnFilterVoices;
    public final RecyclerView mediaRecyclerView;
    public final RelativeLayout rlNoPermission;
    public final LinearLayout rlMediaPermission;
    public final LinearLayout rlPermissionContainer;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Button txtSdCardYourfiles;
    public final Spinner txtFilterSpinner;
    public final TextView txtGrantPermiTitle;
    public final TextView txtPermistext;

    /**
     * The constructor takes seventeen arguments, and several of the same type sit side by side:
     * four filter Buttons, and two LinearLayouts for the permission areas. Swapping two of them at
     * the call site still compiles but binds the wrong view to a field, so match the order of the
     * field list above.
     */
    public FragmentMediaWhatsdeleteBinding(RelativeLayout rootView, Button base, Button btnAllow, TextView btnAllowTitle, Button btnFilterDocs, Button btnFilterImages, Button btnFilterVideos, Button btnFilterVoices, RecyclerView mediaRecyclerView, RelativeLayout rlNoPermission, LinearLayout rlMediaPermission, LinearLayout rlPermissionContainer, SwipeRefreshLayout swipeRefreshLayout, Button txtSdCardYourfiles, Spinner txtFilterSpinner, TextView txtGrantPermiTitle, TextView txtPermistext) {
        this.rootView = rootView;
        this.base = base;
        this.btnAllow = btnAllow;
        this.btnAllowTitle = btnAllowTitle;
        this.btnFilterDocs = btnFilterDocs;
        this.btnFilterImages = btnFilterImages;
        this.btnFilterVideos = btnFilterVideos;
        this.btnFilterVoices = btnFilterVoices;
        this.mediaRecyclerView = mediaRecyclerView;
        this.rlNoPermission = rlNoPermission;
        this.rlMediaPermission = rlMediaPermission;
        this.rlPermissionContainer = rlPermissionContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.txtSdCardYourfiles = txtSdCardYourfiles;
        this.txtFilterSpinner = txtFilterSpinner;
        this.txtGrantPermiTitle = txtGrantPermiTitle;
        this.txtPermistext = txtPermistext;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
