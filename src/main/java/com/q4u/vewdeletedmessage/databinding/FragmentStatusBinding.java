/*
 * Binds the status fragment layout by holding only its RelativeLayout root; no child views are
 * looked up, so bind cannot fail on a missing ID.
 */
package com.q4u.vewdeletedmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.q4u.vewdeletedmessage.R;

public final class FragmentStatusBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private FragmentStatusBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStatusBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so this check reports a null
        // argument by name instead of building a binding around null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast is the only requirement on the view: any RelativeLayout binds, and any other
        // type throws ClassCastException.
        return new FragmentStatusBinding((RelativeLayout) rootView);
    }
}
