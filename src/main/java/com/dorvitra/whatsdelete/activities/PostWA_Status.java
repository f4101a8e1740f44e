/*
 * Shows a preview of one status file and hands that file on when the post button is tapped.
 * onCreate looks up each required view in turn, builds the binding from five of them, reads the
 * "_key_filepath" and "_key_filepath_video" extras, and loads the preview with Glide or Picasso. A
 * video path, when present, takes over from the file path for both the preview and the shared
 * file. The close button finishes the activity, and a banner view from AHandler fills the ad
 * container. If any required view is absent, no listeners are set and onCreate throws instead.
 */
package com.dorvitra.whatsdelete.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.databinding.ActivityPostWaStatusBinding;
import com.dorvitra.whatsdelete.utils.Utils;

import engine.app.adshandler.AHandler;

import java.io.File;

public class PostWA_Status extends BaseActivity {
    public ActivityPostWaStatusBinding binding;
    public String filePath;
    public static final int number = 0;
    public String videoPath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, so the root has no parent until setContentView
        // installs binding.root below.
        View view = getLayoutInflater().inflate(R.layout.activity_post_wa_status, null, false);
        // id of the first required view that could not be found
        int missingId = R.id.promptBanner;
        // Each lookup runs only after the previous one succeeded, and missingId is set just before
        // it, so the first null leaves missingId naming that view. For example, with promptBanner
        // found and postPreviewImage absent, the exception below names postPreviewImage.
        LinearLayout adsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.promptBanner);
        if (adsLayout != null) {
            missingId = R.id.postPreviewImage;
            ImageView previewImage = (ImageView) ViewBindings.findChildViewById(view, R.id.postPreviewImage);
            if (previewImage != null) {
                missingId = R.id.postStatusIcon;
                // The status icon and the title text are checked only for presence; neither is
                // kept in the binding.
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.postStatusIcon) != null) {
                    missingId = R.id.postStatusLayout;
                    RelativeLayout postLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.postStatusLayout);
                    if (postLayout != null) {
                        missingId = R.id.postStatusClose;
                        RelativeLayout closeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.postStatusClose);
                        if (closeLayout != null) {
                            missingId = R.id.txtPostTitle;
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.txtPostTitle) != null) {
                                binding = new ActivityPostWaStatusBinding((RelativeLayout) view, adsLayout, previewImage,
                                        postLayout, closeLayout);
                                // Either extra may be absent and then stays null; when both are
                                // null the preview is left unloaded.
                                this.filePath = getIntent().getStringExtra("_key_filepath");
                                System.out.println("PostWA_Status.initialize" + this.filePath);
                                this.videoPath = getIntent().getStringExtra("_key_filepath_video");
                                setContentView(binding.root);
                                if (this.filePath != null) {
                                    // The suffix test is case-sensitive: "/s/a.mp4" goes to Glide
                                    // with the video_thumb placeholder, while "/s/a.jpg" or
                                    // "/s/a.MP4" goes to Picasso as a File.
                                    if (this.filePath.endsWith(".mp4")) {
                                        Glide.with(this).load(this.filePath).placeholder(R.drawable.video_thumb).into(binding.previewImage);
                                    } else {
                                        Picasso.get().load(new File(this.filePath)).into(binding.previewImage);
                                    }
                                }
                                if (this.videoPath != null) {
                                    // Cancelling first stops a Picasso load started from filePath
                                    // from landing on the image after Glide's, so the video path
                                    // wins whichever load finishes first.
                                    Picasso.get().cancelRequest(binding.previewImage);
                                    Glide.with(this).load(this.videoPath).placeholder(R.drawable.video_thumb).into(binding.previewImage);
                                }
                                // Posting hands the file to WhatsApp's share target (or its store page when it is missing).
                                binding.postLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        // Uses the same precedence as the preview: videoPath when
                                        // set, else filePath, which may itself be null.
                                        Utils.INSTANCE.shareImageToPackage(PostWA_Status.this, videoPath != null ? videoPath : filePath, "com.whatsapp");
                                    }
                                });
                                binding.closeLayout.setOnClickListener(new View.OnClickListener(){
                                    @Override
                                    public final void onClick(View view) {
                                        PostWA_Status.this.finish();
                                    }
                                });
                                binding.adsLayout.addView(AHandler.getInstance().getBannerView(this, "PostWA_STATUS"));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null; getResourceName turns missingId into
        // that view's full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
