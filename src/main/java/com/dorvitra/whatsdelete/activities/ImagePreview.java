/*
 * Shows one image file, given as a path, in either an image layout or a video-gallery layout
 * chosen by an intent flag, with download, share, set-as-status and delete actions. start() builds
 * the launch intent with the two extras that onCreate reads. Delete asks ChatMessageDeleteActivity
 * for confirmation, and only a RESULT_OK answer to request 600 removes the file from MediaStore
 * and disk, flags MediaFragment for a refresh and closes with RESULT_OK. Download, share and
 * set-as-status hand the same path on to other screens or the share chooser.
 */
package com.dorvitra.whatsdelete.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;
import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.databinding.ImagePreviewBinding;
import com.dorvitra.whatsdelete.fragments.MediaFragment;
import com.dorvitra.whatsdelete.utils.Utility;

import engine.app.openads.AppOpenAdsHandler;

import java.io.File;
import java.util.ArrayList;

public class ImagePreview extends BaseActivity {
    public static final int ZERO = 0;
    public ImagePreviewBinding binding;
    /**
     * A filesystem path rather than a content URI; it is wrapped in File for loading, sharing and
     * deleting.
     */
    public String fileUri;
    public boolean isVideoGallery = false;

    /**
     * Passing true selects the video-gallery layout; the path must name a readable file for
     * Picasso and FileProvider to use.
     */
    public static void start(Activity activity, String arg, boolean z) {
        Intent intent = new Intent(activity, ImagePreview.class);
        intent.putExtra("fileuri", arg);
        intent.putExtra("boolean_videogallery", z);
        activity.startActivity(intent);
    }

    public void onBackClick(View view) {
        finish();
    }

    public final void onDeleteClick(View view) {
        new Bundle().putInt("StatusDeleteImage", view.getId());
        // Request 600 ties the confirmation screen's answer back to onActivityResult; the path
        // travels under "username" with file type "preview".
        Intent intent = new Intent(this, ChatMessageDeleteActivity.class);
        intent.putExtra("file_type", "preview");
        intent.putExtra("username", fileUri);
        startActivityForResult(intent, 600);
    }

    /**
     * AttachmentDownload copies the one file in "fileUriImage"; the list carries only "NA".
     */
    public final void onDownloadClick(View view) {
        Intent intent = new Intent(this, AttachmentDownload.class);
        intent.putExtra("className", "ImagePreview");
        intent.putExtra("fileUriImage", fileUri);
        ArrayList<String> fileUriImageList = new ArrayList<>();
        fileUriImageList.add("NA");
        intent.putStringArrayListExtra("fileUriImageList", fileUriImageList);
        startActivity(intent);
    }

    public final void onSetStatusClick(View view) {
        Intent intent = new Intent(this, PostWA_Status.class);
        intent.putExtra("_key_filepath", fileUri);
        startActivity(intent);
    }

    public final void onShareClick(View view) {
        new Bundle().putInt("StatusShareImage", view.getId());
        Log.e("ImagePreview", "Hello shareImage  file share>>> 001 " + fileUri);
        String fileUri2 = fileUri;
        AppOpenAdsHandler.canShowAppOpenAd = false;
        // The authority is the application id plus ".provider"; getUriForFile throws if no
        // FileProvider with that authority covers the file's directory.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(fileUri2));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Download this cool app from https://play.google.com/store/apps/details?id=" + getPackageName());
        // This second setType replaces "text/plain", so the chooser receives an image share that
        // carries both the stream and the link text.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share..."));
    }

    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 600 && i2 == -1) {
            // The MediaStore entry is removed before the file itself, so the media index no longer
            // lists the path once it is gone.
            File file = new File(fileUri);
            Utility.deleteFromMediaStore(getContentResolver(), new File(fileUri));
            file.delete();
            setResult(-1);
            // A static flag that MediaFragment reads later; it is set before finish so it is
            // already in place when the list screen comes back.
            MediaFragment.pendingFilterRefresh = true;
            finish();
            Toast.makeText(this, getResources().getString(R.string.deleted_successfully), Toast.LENGTH_SHORT).show();
        }
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ImagePreviewBinding.inflate(getLayoutInflater());
        this.binding.imageView.setDoubleTapScaleRunnableDelay(6000);
        Intent intent = getIntent();
        if (intent != null) {
            fileUri = intent.getStringExtra("fileuri");
            isVideoGallery = intent.getExtras().getBoolean("boolean_videogallery");
        }
        // The flag sets the colour scheme and shows one of the two layouts while hiding the other.
        if (isVideoGallery) {
            binding.rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary_new));
            binding.toolbarIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.videoGalleryLayout.setVisibility(View.VISIBLE);
            binding.imageLayout.setVisibility(View.GONE);
        } else {
            binding.rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.navigation_bar_color_base_code));
            binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            binding.toolbarIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#202020")));
            binding.videoGalleryLayout.setVisibility(View.GONE);
            binding.imageLayout.setVisibility(View.VISIBLE);
        }
        if (fileUri != null) {
            // Picasso decodes the file off the main thread and then sets the bitmap into the image
            // view.
            Picasso.get().load(new File(fileUri)).into(binding.imageView);
            if (fileUri != null) {
                Picasso.get().load(new File(fileUri)).into(binding.imageView);
            }
        }
        // The views already exist from inflate, so the setup above takes effect once the root
        // becomes the content view.
        setContentView(binding.getRoot());
        // The image layout offers download, share and set as status; the video gallery layout
        // delete, share and set as status.
        binding.footerButton.setOnClickListener(this::onDownloadClick);
        // The delete, share and set-as-status handlers are shared by the buttons in both layouts.
        binding.optionIcon.setOnClickListener(this::onDeleteClick);
        binding.galleryIcon.setOnClickListener(this::onShareClick);
        binding.footerIcon.setOnClickListener(this::onSetStatusClick);
        binding.toolbarIcon.setOnClickListener(this::onBackClick);
        binding.galleryButton.setOnClickListener(this::onSetStatusClick);
        binding.extraIcon.setOnClickListener(this::onShareClick);

        showBannerAd(this.binding.adsLayout, ImagePreview.class.getSimpleName());


    }
}
