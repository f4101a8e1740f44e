/*
 * Shows a prompt screen with a banner at the bottom. onCreate drops the window title, inflates the
 * adprompt layout and gets the CampaignHandler and AHandler instances. It appends the AHandler
 * banner to the bottom layout, then fills the title, subtitle and icon from the launching intent's
 * "_header", "_footer" and "_is_icon" extras. The layout has to be set before bindIntentExtras
 * runs, because that method looks up its views in it.
 */
package com.app.batterysaver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.q4u.vewdeletedmessage.R;

import engine.app.adshandler.AHandler;
import engine.app.campaign.CampaignHandler;

public class AdPromptActivity extends AppCompatActivity{


    private LinearLayout bottomLayout;
    private AHandler adHandler;
    private CampaignHandler campaignHandler;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView; Android throws an
        // AndroidRuntimeException if content was already added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adprompt);


        campaignHandler = CampaignHandler.getInstance();
        adHandler = AHandler.getInstance();


        bottomLayout = findViewById(R.id.layoutBottom);
        // Relies on setContentView above, which supplies layoutBottom. The view returned by getBannerView is
        // appended to that layout.
        bottomLayout.addView(adHandler.getBannerView(this, "AdPromptActivity"));

        bindIntentExtras();

    }


    /**
     * Reads the three extras and maps each one onto a view. With no intent or no extras, the
     * title, subtitle and icon keep their state as inflated from the layout.
     */
    private void bindIntentExtras(){
        Intent in = getIntent();

        //declarations
        TextView tv_subTitle;
        TextView tv_title;
        ImageView iv_icon;
        String headerData;
        String footerData;
        boolean isIcon;

        //check for extras
        if(in!=null && in.getExtras()!=null){
            headerData = in.getExtras().getString("_header");
            footerData = in.getExtras().getString("_footer");

            // getBoolean returns false for a missing key, so the icon turns invisible unless the
            // sender puts true.
            isIcon = in.getExtras().getBoolean("_is_icon");

            tv_subTitle  = findViewById(R.id.tv_subTitle);
            tv_title = findViewById(R.id.tv_title);
            iv_icon = findViewById(R.id.iv_icon);

            //header
            if(headerData != null && (headerData.equalsIgnoreCase("") || headerData.equalsIgnoreCase("na"))){
                tv_title.setVisibility(View.GONE);
            }else if(headerData != null){
                tv_title.setText(headerData);
            }

            //footer
            if(footerData != null && (footerData.equalsIgnoreCase("") || footerData.equalsIgnoreCase("na"))){
                tv_subTitle.setVisibility(View.GONE);
            }else if(footerData != null){
                tv_subTitle.setText(footerData);
            }

            //icon
            if(isIcon){
                iv_icon.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the icon's space in the layout, unlike the GONE used for the
                // texts.
                iv_icon.setVisibility(View.INVISIBLE);
            }

        }

    }

}
