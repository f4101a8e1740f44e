/*
 * Holds typed references to the ten views of a bottom-sheet layout, including its root
 * ConstraintLayout, a RecyclerView and four guidelines, and offers static bind and inflate
 * factories. The one-argument and three-argument factories add DataBindingUtil's default component
 * and forward to the deprecated overloads. Those overloads pass the constant 2131558644 to
 * ViewDataBinding, either to bind an existing view or to inflate a new one. The constructor only
 * stores what it is given; CdoSettingsUsaLegislationBottomSheetLayoutBindingImpl locates the views
 * and sets their text.
 */
package com.calldorado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CdoSettingsUsaLegislationBottomSheetLayoutBinding extends ViewDataBinding {

    /**
     * This is the binding root: CdoSettingsUsaLegislationBottomSheetLayoutBindingImpl fills it
     * from slot 0.
     */
    @NonNull
    public final ConstraintLayout cdoSettingsLegislationBottomSheet;

    /**
     * Typed only as View, so widget-specific methods need a cast.
     */
    @NonNull
    public final View cdoUsaLegislationDrag;

    /**
     * Only the reference is held here; this binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView cdoUsaLegislationRv;

    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final TextView headerTitleNoLegislation;

    @NonNull
    public final Button stateAcceptBtn;

    /**
     * i goes to ViewDataBinding as the count of locally observed fields. The four Guideline and
     * two TextView parameters share types, so swapping two of them would compile yet bind the
     * wrong view.
     */
    public CdoSettingsUsaLegislationBottomSheetLayoutBinding(Object obj, View view, int i,
            ConstraintLayout cdoSettingsLegislationBottomSheet, View cdoUsaLegislationDrag,
            RecyclerView cdoUsaLegislationRv, Guideline guidelineBottom, Guideline guidelineLeft,
            Guideline guidelineRight, Guideline guidelineTop, TextView headerTitle, TextView headerTitleNoLegislation,
            Button stateAcceptBtn) {
        super(obj, view, i);
        this.cdoSettingsLegislationBottomSheet = cdoSettingsLegislationBottomSheet;
        this.cdoUsaLegislationDrag = cdoUsaLegislationDrag;
        this.cdoUsaLegislationRv = cdoUsaLegislationRv;
        this.guidelineBottom = guidelineBottom;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.headerTitle = headerTitle;
        this.headerTitleNoLegislation = headerTitleNoLegislation;
        this.stateAcceptBtn = stateAcceptBtn;
    }

    /**
     * Shorthand for the two-argument bind with DataBindingUtil's default component.
     */
    public static CdoSettingsUsaLegislationBottomSheetLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CdoSettingsUsaLegislationBottomSheetLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated views are added to root; when it is false, root only
     * lends its layout parameters.
     */
    @NonNull
    public static CdoSettingsUsaLegislationBottomSheetLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CdoSettingsUsaLegislationBottomSheetLayoutBinding bind(@NonNull View view,
            @Nullable Object obj) {
        // This constant must equal the one in both inflate overloads, or binding and inflating
        // would disagree.
        return (CdoSettingsUsaLegislationBottomSheetLayoutBinding) bind(obj, view,
                2131558644);
    }

    @Deprecated
    @NonNull
    public static CdoSettingsUsaLegislationBottomSheetLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object obj) {
        return (CdoSettingsUsaLegislationBottomSheetLayoutBinding) ViewDataBinding.inflateInternal(
                inflater, 2131558644, root,
                attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static CdoSettingsUsaLegislationBottomSheetLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object obj) {
        // A null parent and false for attaching leave the new views detached.
        return (CdoSettingsUsaLegislationBottomSheetLayoutBinding) ViewDataBinding.inflateInternal(
                inflater, 2131558644, null, false,
                obj);
    }
}
