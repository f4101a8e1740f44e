/*
 * Shows one screenshot: onCreate sets the layout and a toolbar titled "Screenshot", then Picasso
 * loads the path from the "_ss_path" extra into the screenshot view.
 */
package com.dorvitra.whatsdelete.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.dorvitra.whatsdelete.R;

public class ScreenShotActivity  extends BaseActivity {

    public ImageView screenshotView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_screen_shot);
        setupToolbar("Screenshot");


        screenshotView = findViewById(R.id.screenshot);

        Intent intent = getIntent();
        if (intent != null) {
            String path = intent.getStringExtra("_ss_path");
            Picasso.get().load(path).into(screenshotView);
        }

    }
}
