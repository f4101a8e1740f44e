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

/**
 * Confirmation screen for a downloaded file. The preview comes from the "_file_path" extra, and
 * the layout holds clickable texts and two ad slots.
 */
public class DownloadSuccessfully extends BaseActivity {
    public String filePath;
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558438);

        filePath = getIntent().getStringExtra("_file_path");

        ImageView imgStatus = findViewById(2131363073);
        // The match is case-sensitive: only paths ending in lower-case ".mp4" go through Glide.
        // Every other non-null path is loaded as a file with Picasso. A null path leaves the
        // preview empty.
        if (filePath!=null && filePath.endsWith(".mp4")){
            Glide.with(this).load(filePath)
                    .placeholder(2131232161)
                    .into(imgStatus);
        } else if (filePath!=null){
            Picasso.get().load(new File(filePath)).into(imgStatus);
        }


        LinearLayout layoutLiked = findViewById(2131362950);
        // The rating card (its title, stars, text and "Yes") opens the rating prompt and the screen
        // stays; "No" opens the feedback mail, cancel closes, the other button is the remove-ads page.
        View.OnClickListener rate = v -> PromptHander.showRateAppPrompt(this, true);
        layoutLiked.setOnClickListener(rate);

        RelativeLayout btnABCD = findViewById(2131363501);
        LinearLayout btnCancel = findViewById(2131363493);
        LinearLayout adsHolder = findViewById(2131361933);

        // The layout must contain both ad holders, or addView throws on a null holder.
        adsHolder.addView(createAdView("DownloadSuccessfully"));
        btnCancel.setOnClickListener(v -> finish());

        btnABCD.setOnClickListener(v -> AHandler.getInstance().showPremiumPage(this, "DownloadSuccessfully"));

        AppCompatTextView txtRating = findViewById(2131362123);
        AppCompatTextView txtTitle = findViewById(2131362114);
        AppCompatTextView txtDescription = findViewById(2131362115);
        AppCompatTextView txtNo = findViewById(2131362122);
        AppCompatTextView txtYes = findViewById(2131362121);

        txtTitle.setOnClickListener(rate);
        txtRating.setOnClickListener(rate);
        txtDescription.setOnClickListener(rate);
        txtNo.setOnClickListener(v -> Utils.sendFeedback(this));
        txtYes.setOnClickListener(rate);

        LinearLayout bannerAdsHolder = findViewById(2131362930);
        bannerAdsHolder.addView(AHandler.getInstance().getBannerView(this, "DownloadSuccessfully"));


    }
}
