/*
 * onCreate looks up the eight views, registers the clear listener and then fills each label once
 * from the stored counters. The labels are not refreshed afterwards. Counters that change while
 * the screen is open appear only after the activity is recreated or the clear button sets every
 * label to zero.
 */
package engine.app.utils;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import engine.app.R;
import engine.app.fcm.GCMPreferences;

/**
 * Screen showing banner rect counters stored in GCMPreferences. The clear button sets them back to
 * initialCount.
 */
public final class BannerRactLogsPrint extends AppCompatActivity {

    /**
     * Written to every counter on clear and also printed in each label, so the stored value and
     * the shown text match.
     */
    public final static int initialCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Created once and captured by the clear listener, which writes through its editor.
        GCMPreferences gcmPreferences = new GCMPreferences(this);

        setContentView(R.layout.canguard_activity_banner_ract_logs_print);

        final TextView normal_totat_response_TXT = findViewById(R.id.idNormalTotalResponseTXT);

        // The cast aliases refer to the same views as the lookups above them.
        final TextView normalResponsePrint = (TextView) normal_totat_response_TXT;
        final TextView normal_totat_reqeust_TXT = (TextView) findViewById(R.id.idNormalTotalRequestTXT);

        final TextView normalReqeustPrint = (TextView) normal_totat_reqeust_TXT;

        final TextView onboard_totat_response_TXT = (TextView) findViewById(R.id.idOnboardTotalResponseTXT);

        final TextView onboardLayoutShowLogs = (TextView) onboard_totat_response_TXT;

        final TextView onBoardRequest_TXT = (TextView) findViewById(R.id.idOnboardTotalRequestTXT);

        final TextView onBoardRequestPrint = (TextView) onBoardRequest_TXT;

        final TextView idBannorRectTotalShowTXT = (TextView) findViewById(R.id.idBannorRectTotalShowTXT);
        final TextView idBannorRectTotalShowNoAdTXT = (TextView) findViewById(R.id.idBannorRectTotalShowNoAdTXT);
        final Button clearLogs = (Button) findViewById(R.id.clear_btn);
        // The listener clears the six counters and refreshes the same six TextViews.
        clearLogs.setOnClickListener(v -> {
            // Six keys, one for each label updated below.
            for (String key : new String[]{"onboard_totat_show", "onboard_totat_show_with_fail", "normal_totat_request",
                    "normal_totat_response", "onboard_totat_request", "onboard_totat_response"}) {
                // The puts stay pending in the editor until the single apply after the loop.
                gcmPreferences.editor.putInt(key, initialCount);
            }
            // apply writes to disk asynchronously, so the on-screen zeros do not wait for storage.
            gcmPreferences.editor.apply();
            // The labels are set straight to initialCount rather than reread from preferences.
            idBannorRectTotalShowTXT.setText(("Banner Ract Total Show : " + initialCount));
            idBannorRectTotalShowNoAdTXT.setText(("Banner Ract Show With Fail Count: " + initialCount));
            normalReqeustPrint.setText(("Banner Rect Total Request: " + initialCount));
            normalResponsePrint.setText(("Banner Rect Total Response : " + initialCount));
            onBoardRequestPrint.setText(("OnBoarding Banner Rect Total Request : " + initialCount));
            onboardLayoutShowLogs.setText(("OnBoarding Banner Rect Total Response :" + initialCount));
        });
        // The two "Banner Ract" labels show the onboard_totat_show and
        // onboard_totat_show_with_fail counters.
        idBannorRectTotalShowTXT.setText(("Banner Ract Total Show : " + gcmPreferences.getCount("onboard_totat_show")));
        idBannorRectTotalShowNoAdTXT.setText(("Banner Ract Show With Fail Count: " + gcmPreferences.getCount("onboard_totat_show_with_fail")));
        normalReqeustPrint.setText(("Banner Rect Total Request: " + gcmPreferences.getCount("normal_totat_request")));
        normalResponsePrint.setText(("Banner Rect Total Response : " + gcmPreferences.getCount("normal_totat_response")));
        onBoardRequestPrint.setText(("OnBoarding Banner Rect Total Request : " + gcmPreferences.getCount("onboard_totat_request")));

        // The last label uses the onboard_totat_response key, matching the text set for it in the
        // clear listener.
        onboardLayoutShowLogs.setText(("OnBoarding Banner Rect Total Response :" + gcmPreferences.getCount("onboard_totat_response")));


    }
}
