/*
 * Holds only the root view; the one-argument inflate delegates with no parent and no attach, and
 * getRoot returns that root.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

/**
 * View binding of activity_main_disk_digger.
 */
public final class ActivityMainDiskDiggerBinding implements ViewBinding {
    public final View rootView;

    public ActivityMainDiskDiggerBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ActivityMainDiskDiggerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainDiskDiggerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the parent only supplies layout params, and
        // attaching happens through addView below when requested.
        View root = inflater.inflate(R.layout.activity_main_disk_digger, parent, false);
        // With attachToParent true and a null parent, this line throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return new ActivityMainDiskDiggerBinding((View) root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
