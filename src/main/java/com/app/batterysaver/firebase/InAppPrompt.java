/*
 * Shows a promotional image taken from the "Utility.INAPP_Text" extra and acts on a tap on it. The
 * extra is split on commas: the first part is an image URL that DownloadImage fetches off the main
 * thread, and the second part is the tap target. A target without "http" is loaded as an activity
 * class name and started, with NotificationLauncher as the fallback. Otherwise the target opens in
 * a browser through ACTION_VIEW, again falling back to NotificationLauncher.
 */
package com.app.batterysaver.firebase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.app.batterysaver.R;

import java.io.InputStream;

public class InAppPrompt extends Activity {
    public static final int DEFAULT_FLAG = 0;
    public ImageView imgView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.alertdialog_custom);
        // For example, "u,com.app.X" gives the image URL "u" and the target "com.app.X".
        String[] splitmsg = getIntent().getStringExtra("Utility.INAPP_Text").split(",");
        if (splitmsg[DEFAULT_FLAG] != null) {
            // imgView is assigned later in this method, but onPostExecute runs on the main thread
            // only after onCreate returns, so the field is set by then.
            new DownloadImage().execute(splitmsg[DEFAULT_FLAG]);
        }
        final String target = splitmsg[1];
        imgView = this.findViewById(R.id.alert_img);
        imgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View paramView) {
                // The test matches "http" anywhere in the string, so https links also go to the
                // browser.
                if (!target.contains("http")) {
                    Class<?> myClass = null;
                    try {
                        myClass = Class.forName(target);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (myClass != null) {
                        finish();
                        startActivity(new Intent(InAppPrompt.this, myClass));
                    } else {
                        startActivity(new Intent(InAppPrompt.this, NotificationLauncher.class));
                        finish();
                    }
                } else {
                    try {
                        finish();
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                        startActivity(browserIntent);
                    } catch (Exception e) {
                        startActivity(new Intent(InAppPrompt.this, NotificationLauncher.class));
                        finish();
                    }
                }
            }
        });
    }

    // DownloadImage AsyncTask
    public class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... URL) {

            String imageURL = URL[DEFAULT_FLAG];

            Bitmap bitmap = null;
            // Download Image from URL
            try (InputStream input = new java.net.URL(imageURL).openStream()) {
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null when the download or decode fails, which clears the image view in
            // onPostExecute.
            return bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Set the bitmap into ImageView
            imgView.setImageBitmap(result);
        }
    }
}
