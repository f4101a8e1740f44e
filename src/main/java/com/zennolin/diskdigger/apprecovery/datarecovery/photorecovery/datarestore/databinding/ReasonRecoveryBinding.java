/*
 * Inflates reason_recovery and exposes its root plus the message TextView, found by id once in the
 * constructor.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

/**
 * View binding of reason_recovery.
 */
public final class ReasonRecoveryBinding implements ViewBinding {
    public final View rootView;
    public final TextView message;

    public ReasonRecoveryBinding(View rootView) {
        this.rootView = rootView;
        // Null when the layout has no view with this id; a view that is not a TextView throws
        // ClassCastException here.
        this.message = rootView.findViewById(R.id.message);
    }

    public static ReasonRecoveryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, addView does when asked, so a true flag with a null parent
     * throws.
     */
    public static ReasonRecoveryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reason_recovery, parent, false);
        if (attachToParent) parent.addView(root);
        return new ReasonRecoveryBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
