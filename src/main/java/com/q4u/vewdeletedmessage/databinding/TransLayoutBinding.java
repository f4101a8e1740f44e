/*
 * Wraps the trans_layout tree as a ViewBinding whose only exposed view, relTran, is the root
 * RelativeLayout itself, so bind does no child lookups. inflate builds the tree and hands it to
 * bind, which only checks for null and casts.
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

public final class TransLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout relTran;

    private TransLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout relTran) {
        this.rootView = rootView;
        this.relTran = relTran;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater never attaches; the root is added to parent below only on request, and that
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.trans_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransLayoutBinding bind(@NonNull View rootView) {
        // This explicit check is needed because @NonNull does not stop a null at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException here.
        RelativeLayout relTran = (RelativeLayout) rootView;

        return new TransLayoutBinding((RelativeLayout) rootView, relTran);
    }
}
