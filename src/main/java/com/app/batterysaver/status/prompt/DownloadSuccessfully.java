/*
 * Shows a prompt after a file download, taking the file's path from the "_file_path" intent extra.
 * It previews the file in downloadImgStatus, adds two ad views, and wires the card's controls to
 * the rating prompt, the feedback mail, the premium page or closing the screen. All of this runs
 * once in onCreate. setContentView must come first so that the findViewById lookups find the
 * layout's views.
 */
package com.app.batterysaver.status.prompt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.dorvitra.whatsdelete.activities.BaseActivity;

import engine.app.adshandler.AHandler;
import engine.app.adshandler.PromptHander;
import engine.app.serviceprovider.Utils;

import java.io.File;
import com.app.batterysaver.R;

public class DownloadSuccessfully extends BaseActivity {
    public String filePath;
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_successfully);

        // Null when the extra is missing, which only skips the preview below.
        filePath = getIntent().getStringExtra("_file_path");

        ImageView imgStatus = findViewById(R.id.downloadImgStatus);
        // The suffix test is case-sensitive: "clip.mp4" goes to Glide with the video placeholder,
        // while "clip.MP4" or any other non-null path is loaded by Picasso from a File. A null
        // path leaves the image view as the layout sets it.
        if (filePath!=null && filePath.endsWith(".mp4")){
            Glide.with(this).load(filePath)
                    .placeholder(R.drawable.status_video_placeholder)
                    .into(imgStatus);
        } else if (filePath!=null){
            Picasso.get().load(new File(filePath)).into(imgStatus);
        }


        LinearLayout layoutLiked = findViewById(R.id.downloadLayoutLiked);
        // The rating card (its title, stars, text and "Yes") opens the rating prompt and the screen
        // stays; "No" opens the feedback mail, cancel closes, the other button is the remove-ads page.
        View.OnClickListener rate = v -> PromptHander.showRateAppPrompt(this, true);
        layoutLiked.setOnClickListener(rate);

        RelativeLayout btnABCD = findViewById(R.id.downloadBtnABCD);
        LinearLayout btnCancel = findViewById(R.id.downloadBtnCancel);
        LinearLayout adsHolder = findViewById(R.id.promptBanner);

        // The prompt banner holder gets the view createAdView builds for this screen's tag,
        // separate from the AHandler banner added to downloadBannerAdsHolder at the end.
        adsHolder.addView(createAdView("DownloadSuccessfully"));
        btnCancel.setOnClickListener(v -> finish());

        btnABCD.setOnClickListener(v -> AHandler.getInstance().showPremiumPage(this, "DownloadSuccessfully"));

        AppCompatTextView txtRating = findViewById(R.id.downloadTxtRating);
        AppCompatTextView txtTitle = findViewById(R.id.downloadTxtTitle);
        AppCompatTextView txtDescription = findViewById(R.id.downloadTxtDescription);
        AppCompatTextView txtNo = findViewById(R.id.downloadTxtNo);
        AppCompatTextView txtYes = findViewById(R.id.downloadTxtYes);

        txtTitle.setOnClickListener(rate);
        txtRating.setOnClickListener(rate);
        txtDescription.setOnClickListener(rate);
        txtNo.setOnClickListener(v -> Utils.sendFeedback(this));
        txtYes.setOnClickListener(rate);

        LinearLayout bannerAdsHolder = findViewById(R.id.downloadBannerAdsHolder);
        bannerAdsHolder.addView(AHandler.getInstance().getBannerView(this, "DownloadSuccessfully"));


    }
}
