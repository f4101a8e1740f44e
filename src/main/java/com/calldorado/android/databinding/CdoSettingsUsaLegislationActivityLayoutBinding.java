/*
 * Holds typed references to the ten views of one layout, and offers static factories that build a
 * binding either by inflating that layout or from a view that already exists. The one-argument and
 * three-argument factories add DataBindingUtil's default component, then forward to the deprecated
 * overloads. Those overloads pass the constant 2131558643 to ViewDataBinding. The constructor only
 * stores the views it is given; CdoSettingsUsaLegislationActivityLayoutBindingImpl finds the views
 * and writes their text.
 */
package com.calldorado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CdoSettingsUsaLegislationActivityLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView bodyContent;

    @NonNull
    public final TextView bodyTitle;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView ccpaCheckboxTv;

    @NonNull
    public final SwitchCompat checkboxToggle;

    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final TextView headerTv;

    @NonNull
    public final ScrollView scrollView;

    /**
     * The int goes to ViewDataBinding as the count of locally observed fields. Several parameters
     * share the type TextView or Guideline, so swapping two of them would still compile but would
     * bind the wrong view.
     */
    public CdoSettingsUsaLegislationActivityLayoutBinding(Object obj, View view, int i, TextView bodyContent,
            TextView bodyTitle, Button button, TextView ccpaCheckboxTv, SwitchCompat checkboxToggle,
            Guideline guidelineBottom, Guideline guidelineEnd, Guideline guidelineStart, TextView headerTv,
            ScrollView scrollView) {
        super(obj, view, i);
        this.bodyContent = bodyContent;
        this.bodyTitle = bodyTitle;
        this.button = button;
        this.ccpaCheckboxTv = ccpaCheckboxTv;
        this.checkboxToggle = checkboxToggle;
        this.guidelineBottom = guidelineBottom;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.headerTv = headerTv;
        this.scrollView = scrollView;
    }

    /**
     * Same as the two-argument bind, using DataBindingUtil's default component.
     */
    public static CdoSettingsUsaLegislationActivityLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CdoSettingsUsaLegislationActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached views with the default component; the two-argument overload below does
        // the work.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated views are added to root; when it is false, root only
     * lends its layout parameters.
     */
    @NonNull
    public static CdoSettingsUsaLegislationActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CdoSettingsUsaLegislationActivityLayoutBinding bind(@NonNull View view,
            @Nullable Object obj) {
        // This constant must stay equal to the one in both inflate overloads below, or binding an
        // existing view and inflating a new one would disagree.
        return (CdoSettingsUsaLegislationActivityLayoutBinding) bind(obj, view,
                2131558643);
    }

    @Deprecated
    @NonNull
    public static CdoSettingsUsaLegislationActivityLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object obj) {
        return (CdoSettingsUsaLegislationActivityLayoutBinding) ViewDataBinding.inflateInternal(
                inflater, 2131558643, root,
                attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static CdoSettingsUsaLegislationActivityLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object obj) {
        // A null parent and false for attaching leave the inflated views detached, with no parent
        // layout parameters.
        return (CdoSettingsUsaLegislationActivityLayoutBinding) ViewDataBinding.inflateInternal(
                inflater, 2131558643, null, false,
                obj);
    }
}
