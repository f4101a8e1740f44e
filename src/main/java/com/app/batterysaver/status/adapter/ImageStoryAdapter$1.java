/*
 * Package-private View.OnClickListener in the status adapter package.
 */
package com.app.batterysaver.status.adapter;

import android.view.View;

class ImageStoryAdapter$1 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        throw null;
    }
}
