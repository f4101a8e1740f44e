/*
 * A short-lived screen that routes the app around a full-screen ad, chosen by the full_ads_type
 * intent extra. With a network, Launch shows the launch ad and then opens HomeActivity, Exit shows
 * the exit ad and then the exit prompt, and any other value opens HomeActivity at once. Offline,
 * or on Back, isNetworkDisConnectedClass skips the ad and routes by the same type. startDashboard
 * carries the incoming extras on to the next activity.
 */
package com.q4u.vewdeletedmessage.engine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.activity.HomeActivity;

import engine.app.adshandler.AHandler;
import engine.app.listener.AppFullAdsCloseListner;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

public class TransLaunchFullAdsActivity extends AppCompatActivity {
    ProgressBar progressBar;
    private String FullAdsType;
    private String CallinActivity;
    private boolean isForce;

    private AppMapperConstant appMapperConstant;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trans_full_ads_activity);

        appMapperConstant = AppMapperConstant.getInstance();

        Intent intent = getIntent();
        if (intent != null) {
            FullAdsType = intent.getStringExtra("full_ads_type");
            if (FullAdsType != null) {

                // The navigation type is the only one whose target activity and force flag are
                // read from the intent.
                if (FullAdsType.equalsIgnoreCase("navigation")) {

                    CallinActivity = intent.getStringExtra("activity_after_fullads");
                    isForce = intent.getBooleanExtra("is_Force",false);
                }
            }
        }

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Without a network no ad is requested, and routing falls to the ad-free fallback.
        if(!Utils.isNetworkConnected(this)){

            isNetworkDisConnectedClass();

        }else{

            System.out.println("TransLaunchFullAdsActivity.onCreate..."+Slave.LAUNCH_FULL_ADS_start_date);
            if (FullAdsType!=null && FullAdsType.equalsIgnoreCase("Launch")) {

                    // The activity finishes and HomeActivity starts only from the close callback,
                    // so this screen stays up until the launch ad closes.
                    AHandler.getInstance().handle_launch_For_FullAds(this, new AppFullAdsCloseListner() {
                                @Override
                                public void onFullAdClosed() {

                                    TransLaunchFullAdsActivity.this.finish();
                                    Log.d("AHandler", "TransLaunchFullAdsActivity onClosedFullAds adclosed >>>>>> 00223");

                                    startDashboard(HomeActivity.class);
                                }
                            }
                    );
            } else if(FullAdsType!=null && FullAdsType.equalsIgnoreCase("Exit")){
                    // On exit the activity finishes first and the exit prompt is shown with this
                    // activity as its context.
                    AHandler.getInstance().handle_exit_fullads(this, new AppFullAdsCloseListner() {
                        @Override
                        public void onFullAdClosed() {

                            Log.d("AHandler", "TransLaunchFullAdsActivity onClosedFullAds adclosed on exit >>>>>> 00223..");
                            finish();
                            AHandler.getInstance().showExitPrompt(TransLaunchFullAdsActivity.this);


                        }
                    });

            } else {
                // Reached for a null type and for navigation: the dashboard opens with no ad.
                finish();
                startDashboard(HomeActivity.class);
                Log.d("AHandler", "TransLaunchFullAdsActivity onClosedFullAds adclosed >>>>>> 00223 here start day grater than 0");
            }
        }
    }

    /**
     * Reads the launching intent: when both click_type and click_value are present they go through
     * launchAppWithMapper; otherwise the user name and the media-remove flag are passed on. On any
     * exception the target starts with only full_ads_type set to Launch. Nothing starts if
     * getIntent returns null.
     */
    private void startDashboard(Class<?> activityClass) {

        Intent intent = getIntent();
        if(intent != null) {
            String clickType = intent.getStringExtra("click_type");
            String clickValue = intent.getStringExtra("click_value");
            String userName = intent.getStringExtra("_user_name_");
            boolean fromMediaRemove = intent.getBooleanExtra("from_media_remove",false);

            try {
                if (clickType != null && clickValue != null) {
                    launchAppWithMapper(activityClass, clickType, clickValue);
                }else{
                    startActivity(new Intent(this, activityClass).putExtra("_user_name_",userName)
                            .putExtra("from_media_remove",fromMediaRemove));
                }
            } catch (Exception e) {
                startActivity(new Intent(this, activityClass).putExtra("full_ads_type", "Launch"));
            }
        }
    }

    /**
     * Forwards the click pair and tags the new intent with full_ads_type Launch.
     */
    private void launchAppWithMapper(Class<?> activityClass, String clickType, String clickValue) {
        startActivity(new Intent(this, activityClass)
                .putExtra("click_type", clickType)
                .putExtra("click_value", clickValue)
                .putExtra("full_ads_type", "Launch"));
    }

    /**
     * Ad-free fallback shared by the offline path and Back: Launch goes to the dashboard, Exit
     * shows the exit prompt, and any other type, including null, just finishes.
     */
    private void isNetworkDisConnectedClass() {
        System.out.println("TransLaunchFullAdsActivity.isNetworkConnected.."+FullAdsType+"  ");
        Log.d("TransLaunchivity", "Hello isNetworkDisConnectedClass  "+FullAdsType);
        if (FullAdsType!=null && FullAdsType.equalsIgnoreCase("Launch")) {

            startDashboard(HomeActivity.class);
            finish();
        }else if (FullAdsType!=null && FullAdsType.equalsIgnoreCase("Exit")){
            AHandler.getInstance().showExitPrompt(this);
            finish();
        }else if (FullAdsType!=null && FullAdsType.equalsIgnoreCase("navigation")){
            finish();
        }else{
            finish();
        }
    }

    private void startActivity(Class<?> activityClass) {
        startActivity(new Intent(this,activityClass));
    }

    @Override
    public void onBackPressed() {
        isNetworkDisConnectedClass();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("TransLaunchFullAdsActivityOn Destroy called");
    }
}
