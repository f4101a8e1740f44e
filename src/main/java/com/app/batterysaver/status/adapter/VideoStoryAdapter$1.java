/*
 * Package-private click listener class for views in the video story list.
 */
package com.app.batterysaver.status.adapter;

import android.view.View;

class VideoStoryAdapter$1 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        throw null;
    }
}
