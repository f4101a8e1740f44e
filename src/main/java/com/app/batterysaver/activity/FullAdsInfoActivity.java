/*
 * Shows a header and body text taken from the "_header" and "_footer" intent extras. It closes
 * with RESULT_OK whether the user taps the complete view or presses back, so a caller waiting for
 * a result sees OK in both cases.
 */
package com.app.batterysaver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.q4u.vewdeletedmessage.R;

public class FullAdsInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.adinfocampaign);

        TextView head = findViewById(R.id.tv1);
        TextView body = findViewById(R.id.tv2);

        Intent in =  getIntent();
        String header = in.getStringExtra("_header");
        String subheader = in.getStringExtra("_footer");

        head.setText(header);
        body.setText(subheader);

        findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back counts as completion too, replacing the default canceled result.
        setResult(RESULT_OK);
        finish();
    }
}
