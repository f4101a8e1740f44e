/*
 * Shows a prompt that copies media files into the "Media" folder under Constants.baseDirPath. The
 * "className" extra picks the behaviour: "ImagePreview" copies the one path in "fileUriImage", and
 * "GalleryAdapterWhats" copies every path in "fileUriImageList". "VideoActivity" copies nothing
 * and only sets the result. The layout is inflated and its views are checked by hand before any
 * extra is read. A banner holds an ad unless the user has purchased, and both buttons close the
 * screen once their work is done.
 */
package com.dorvitra.whatsdelete.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dorvitra.whatsdelete.databinding.ActivityAttachmentDownloadBinding;
import com.dorvitra.whatsdelete.utils.Constants;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import engine.app.server.v2.Slave;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import com.dorvitra.whatsdelete.R;

/**
 * Copy prompt whose copy button does whatever the caller's class name selects; cancel only
 * finishes.
 */
public class AttachmentDownload extends BaseActivity {
    public ActivityAttachmentDownloadBinding binding;
    public String className;
    /**
     * Raw list from the "fileUriImageList" extra; the gallery branch casts each entry to String
     * and uses it as a file path.
     */
    public ArrayList imageUriList;
    /**
     * Read from "fileUriImage" and handed straight to new File, so it holds a file system path.
     */
    public String imageUri = null;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent so the root can become the content view itself.
        View inflate = getLayoutInflater().inflate(R.layout.activity_attachment_download, null, false);
        // The layout is bound by hand; a missing view aborts with its resource name
        int i = R.id.promptBanner;
        // i always holds the id being checked, so the exception at the end names the first missing
        // view; if only downloadCopy were absent, i would still be R.id.downloadCopy when the
        // chain falls through.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.promptBanner);
        if (linearLayout != null) {
            i = R.id.downloadCancel;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.downloadCancel);
            if (relativeLayout != null) {
                i = R.id.downloadCopy;
                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.downloadCopy);
                if (relativeLayout2 != null) {
                    i = R.id.promptCard;
                    // promptCard, promptButtons, promptHeader and promptMessage are only checked
                    // for presence; none of them goes into the binding.
                    if (((RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.promptCard)) != null) {
                        i = R.id.promptButtons;
                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.promptButtons)) != null) {
                            i = R.id.promptHeader;
                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.promptHeader)) != null) {
                                i = R.id.promptMessage;
                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.promptMessage)) != null) {
                                    // Only the root, the banner and the two buttons are kept; the
                                    // code below reaches them as banner, copy and cancel.
                                    this.binding = new ActivityAttachmentDownloadBinding((RelativeLayout) inflate, linearLayout, relativeLayout, relativeLayout2);
                                    new MediaPreferences(this);
                                    setContentView(this.binding.rootView);
                                    getIntent().getStringExtra("copypath");
                                    // Compared case-insensitively in the copy handler; a value
                                    // that matches no branch copies nothing and the screen just
                                    // closes.
                                    this.className = getIntent().getStringExtra("className");
                                    this.imageUri = getIntent().getStringExtra("fileUriImage");
                                    this.imageUriList = getIntent().getStringArrayListExtra("fileUriImageList");
                                    // Buyers get the banner hidden; everyone else gets an ad view
                                    // placed in it under this screen's name.
                                    if (Slave.hasPurchased(this)) {
                                        this.binding.banner.setVisibility(8);
                                    } else {
                                        showAdView(this.binding.banner, "AttachmentDownload");
                                    }
                                    // Copies the chosen media into the app's Media folder, depending on the caller
                                    this.binding.copy.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (AttachmentDownload.this.className.equalsIgnoreCase("ImagePreview")) {
                                                Log.d("AttachmentDownload", "Hello onClick hi logs 001 " + AttachmentDownload.this.imageUri);
                                                // The target keeps only the last segment of the
                                                // source path, so "/a/b/pic.jpg" becomes
                                                // Media/pic.jpg.
                                                File file = new File(Constants.baseDirPath + "Media/", FilenameUtils.getName(AttachmentDownload.this.imageUri));
                                                File file2 = new File(AttachmentDownload.this.imageUri);
                                                try {
                                                    // An IOException from the copy shows the failure
                                                    // toast instead of the saved toast.
                                                    FileUtils.copyFile(file2, file);
                                                    AttachmentDownload.this.showToast(AttachmentDownload.this.getResources().getString(R.string.download_saved));
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    AttachmentDownload.this.showToast(AttachmentDownload.this.getResources().getString(R.string.download_failed));
                                                }
                                            } else if (AttachmentDownload.this.className.equalsIgnoreCase("VideoActivity")) {
                                                // No file is touched for video; the screen only
                                                // reports result -1 (Activity.RESULT_OK) before
                                                // closing.
                                                AttachmentDownload.this.setResult(-1);
                                            } else if (AttachmentDownload.this.className.equalsIgnoreCase("GalleryAdapterWhats")) {
                                                // A failed copy shows the error toast, and the loop
                                                // goes on with the next path. The success toast
                                                // below is shown only when every copy worked.
                                                boolean failed = false;
                                                // With three paths where only the second copy fails,
                                                // the first and third are still copied, one failure
                                                // toast appears and the saved toast is skipped. An
                                                // empty list copies nothing and still shows the
                                                // saved toast.
                                                for (int i = 0; i < AttachmentDownload.this.imageUriList.size(); i++) {
                                                    File file3 = new File((String) AttachmentDownload.this.imageUriList.get(i));
                                                    // File.getName gives the same last path segment that
                                                    // FilenameUtils gives in the image branch.
                                                    File file4 = new File(Constants.baseDirPath + "Media/", file3.getName());
                                                    try {
                                                        FileUtils.copyFile(file3, file4);
                                                    } catch (IOException e2) {
                                                        e2.printStackTrace();
                                                        failed = true;
                                                        AttachmentDownload.this.showToast(AttachmentDownload.this.getResources().getString(R.string.download_failed));
                                                    }
                                                }
                                                if (!failed) {
                                                    AttachmentDownload.this.showToast(AttachmentDownload.this.getResources().getString(R.string.download_saved));
                                                }
                                            }
                                            // Runs after every branch, including an unmatched
                                            // class name, so one press of copy always closes the
                                            // screen.
                                            AttachmentDownload.this.finish();
                                        }
                                    });
                                    this.binding.cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            AttachmentDownload.this.finish();
                                        }
                                    });
                                    // Reached only when all seven views were found; returning
                                    // skips the exception below.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the missing view, taken from the id left
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
