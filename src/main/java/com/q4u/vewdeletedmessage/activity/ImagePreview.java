/*
 * Full-screen preview of a single image file whose path arrives as an intent extra. A boolean
 * extra chooses between showing the delete button (gallery mode) or the download button. Share,
 * delete and download clicks log an analytics event, then pass the path on to another screen. A
 * delete goes through ChatMessageDeleteActivity with request 600; only a RESULT_OK reply removes
 * the file from MediaStore and from disk, sets MediaFragment.isDeleted, returns RESULT_OK and
 * closes. The static previewDelete flag lets another screen close this one the next time it
 * resumes.
 */
package com.q4u.vewdeletedmessage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.base.BaseActivity;
import com.q4u.vewdeletedmessage.fragment.MediaFragment;
import com.q4u.vewdeletedmessage.updated_ui_prompt.AttachmentDownload;
import com.q4u.vewdeletedmessage.updated_ui_prompt.ChatMessageDeleteActivity;
import com.q4u.vewdeletedmessage.updated_ui_prompt.PostWA_Status;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.Utility;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ImagePreview extends BaseActivity {

    @BindView(R.id.adsbanner)
    LinearLayout adsbanner;

    /**
     * Read from the intent in initialize. true shows delete and hides download; false does the
     * reverse.
     */
    private boolean boolean_videogallery=false;
    @BindView(R.id.del_option)
    RelativeLayout del_option;


    @BindView(R.id.download)
    ImageView download;
    @BindView(R.id.delete)
    ImageView delete;

    private static final String KEY_IMAGE_PATH = "fileuri";
    @BindView(R.id.image)
    XuanImageView image;
    private String fileUriImage;
    /**
     * Static, so any screen can set it. The next onResume of a preview clears it and finishes.
     */
    public static boolean previewDelete = false;

    private Unbinder unbinder;

    /**
     * Passed to XuanImageView.setDoubleTapScaleRunnableDelay in initialize.
     */
    private static final int SCALE_RUNNING_DELAY = 6000;
    /**
     * Request code used by startForResult. After a confirmed delete this activity sets RESULT_OK,
     * so a caller using this code can tell that the file was removed.
     */
    public static final int DELETE_REQUEST_CODE = 1990;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Both start methods put the same two extras. Only startForResult lets the caller receive the
     * RESULT_OK that is set after a deletion.
     */
    public static void start(Activity context, String fileuri, boolean boolean_videogallery) {
        Intent intent = new Intent(context, ImagePreview.class);
        intent.putExtra(KEY_IMAGE_PATH, fileuri);
        intent.putExtra("boolean_videogallery", boolean_videogallery);
        context.startActivity(intent);
    }
    public static void startForResult(Activity context, String fileuri, boolean boolean_videogallery) {
        Intent intent = new Intent(context, ImagePreview.class);
        intent.putExtra(KEY_IMAGE_PATH, fileuri);
        intent.putExtra("boolean_videogallery", boolean_videogallery);
        context.startActivityForResult(intent, DELETE_REQUEST_CODE);
    }
    /**
     * Sends the file through ACTION_SEND inside a chooser, with an image stream and promotional
     * text built from the app's package name. onShareClick passes a file-scheme Uri made from the
     * preview path.
     */
    public static void shareImage(Activity context, Uri file) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, "Download this cool app from https://play.google.com/store/apps/details?id=" + context.getPackageName());
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, file);
        context.startActivity(Intent.createChooser(share, "Share..."));
    }

    @OnClick(R.id.pri_back)
    public void onBackClick(View view) {
        finish();
    }
    @OnClick(R.id.share)
    void onShareClick(View view) {
        Bundle bundle = new Bundle();
        // The logged value is the id of the clicked view.
        bundle.putInt("StatusShareImage", view.getId());
        mFirebaseAnalytics.logEvent("StatusShareImage", bundle);
        shareImage(ImagePreview.this, Uri.fromFile(new File(fileUriImage)));

    }
    @OnClick(R.id.delete)
    void onDelete(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("StatusDeleteImage", view.getId());
        mFirebaseAnalytics.logEvent("StatusDeleteImage", bundle);
        deleteImage(fileUriImage);

    }
    @OnClick(R.id.download)
    void onDownload(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("StatusDownloadsImage", view.getId());
        mFirebaseAnalytics.logEvent("StatusDownloadImage", bundle);
        Intent DownloadOption = new Intent(ImagePreview.this, AttachmentDownload.class);
        DownloadOption.putExtra("className","ImagePreview");
        DownloadOption.putExtra("fileUriImage",fileUriImage);
        ArrayList<String> fileuriImageList = new ArrayList<>();
        // The path goes in fileUriImage, and the list extra holds the single entry "NA". className
        // is set to "ImagePreview" as the name of the sending screen.
        fileuriImageList.add("NA");
        DownloadOption.putStringArrayListExtra("fileUriImageList",fileuriImageList);
        startActivity(DownloadOption);

    }
    @OnClick(R.id.set_as_status)
    void onSetAsStatus(View view) {
        Intent PostWAStatus = new Intent(ImagePreview.this, PostWA_Status.class);
        PostWAStatus.putExtra(PostWA_Status.KEY_FILEPATH,fileUriImage);
        startActivity(PostWAStatus);
    }

    @Override
    public void initialize() {
        // The Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        image.setDoubleTapScaleRunnableDelay(SCALE_RUNNING_DELAY);
        Intent intent = getIntent();
        if (intent != null) {
            fileUriImage = intent.getStringExtra(KEY_IMAGE_PATH);
            // If the path extra is missing, fileUriImage stays null and no image is loaded below.
            boolean_videogallery = intent.getExtras().getBoolean("boolean_videogallery");
        }
        if (boolean_videogallery) {
            delete.setVisibility(View.VISIBLE);
            download.setVisibility(View.GONE);

        } else {
            delete.setVisibility(View.GONE);
            download.setVisibility(View.VISIBLE);
        }

        if (fileUriImage != null) {
            // Picasso loads the file at that path into the zoomable view.
            Picasso.get().load(new File(fileUriImage)).into(image);



            if (fileUriImage != null) {
                Picasso.get().load(new File(fileUriImage)).into(image);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // adsbanner is read after super.onCreate, so the binding in initialize must already have
        // run by this point.
        adsbanner.addView(getBanner());
    }

    private void deleteImage(String image) {
        // Asks ChatMessageDeleteActivity for confirmation, with file_type "preview" and the path
        // under the "username" key. The answer comes back to onActivityResult as request 600.
        Intent intent = new Intent(this, ChatMessageDeleteActivity.class);
        intent.putExtra("file_type", "preview");
        intent.putExtra("username", image);
        startActivityForResult(intent, 600);
    }

    @Override
    protected void onDestroy() {
        // unbinder is null if initialize never ran, so unbind is skipped in that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutID() {
        return R.layout.image_preview;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is reset before finishing, so it does not also close the next preview that
        // opens.
        if (previewDelete) {
            previewDelete = false;
            finish();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed request 600 deletes anything. A cancelled or other result leaves the
        // file in place.
        if (requestCode == 600
                && resultCode == Activity.RESULT_OK) {
            File file = new File(fileUriImage);
            // Removes the MediaStore entry first and then the file on disk, using the same path
            // for both.
            Utility.deleteFileFromMediaStore(getContentResolver(), new File(fileUriImage));
            file.delete();
            setResult(RESULT_OK);
            // Static flag that MediaFragment can read to learn that an image was deleted.
            MediaFragment.isDeleted = true;
            finish();
            // finish only schedules the close, so this activity can still be used as the context
            // for the toast.
            Toast.makeText(this, getResources().getString(R.string.image_delete), Toast.LENGTH_SHORT).show();
        }
    }

}
