/*
 * Fills the views of CdoSettingsUsaLegislationActivityLayoutBinding and sets the text of the
 * button and the checkbox label. Construction maps the root's views into an eleven-slot array,
 * hands the slots to the parent constructor, marks everything dirty and requests a rebind.
 * executeBindings later takes and clears the dirty flags under the object's lock, and writes both
 * texts if bit 1 was set. No variables or observed fields feed the bindings; mDirtyFlags is raised
 * only by the constructor and invalidateAll.
 */
package com.calldorado.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import unnamed.ConsentStrings;

public class CdoSettingsUsaLegislationActivityLayoutBindingImpl extends CdoSettingsUsaLegislationActivityLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Keys are view ids and values are slots in the bindings array. For example, the id put at
     * slot 3 becomes headerTv and the one at slot 10 becomes guidelineEnd. Slots 0 to 2 are not
     * keyed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * executeBindings reads only bit 1; zero means nothing is pending.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362672, 3);
        sViewsWithIds.put(2131362076, 4);
        sViewsWithIds.put(2131363542, 5);
        sViewsWithIds.put(2131362074, 6);
        sViewsWithIds.put(2131362298, 7);
        sViewsWithIds.put(2131362660, 8);
        sViewsWithIds.put(2131362664, 9);
        sViewsWithIds.put(2131362661, 10);
    }

    public CdoSettingsUsaLegislationActivityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Eleven slots cover the root plus ten views, which is the highest slot used (10) plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes,
                sViewsWithIds));
    }

    private CdoSettingsUsaLegislationActivityLayoutBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 6 goes to bodyContent, slot 1 to
        // ccpaCheckboxTv and slot 2 to button. Changing a slot in sViewsWithIds therefore means
        // changing its cast here too.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[4], (Button) bindings[2],
                (TextView) bindings[1], (SwitchCompat) bindings[7], (Guideline) bindings[8],
                (Guideline) bindings[10], (Guideline) bindings[9], (TextView) bindings[3],
                (ScrollView) bindings[5]);
        // All bits are set first, and invalidateAll below narrows this to 1. Either way,
        // hasPendingBindings reports true until executeBindings runs.
        this.mDirtyFlags = -1L;
        // Clears the tags of the views whose text this binding writes, and of the root below, once
        // mapBindings has located them.
        this.button.setTag(null);
        this.ccpaCheckboxTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the two texts appear without any further call.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and the reset happen together under the lock, so an invalidateAll
            // arriving during the writes below sets the flag again instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean dirtyFlagsAny = (dirtyFlags & 1L) != 0L;
        String textButton = null;
        String textCcpaCheckbox = null;
        if (dirtyFlagsAny) {
            // The button text comes from the buttonText field of ConsentStrings for the root's
            // context; the checkbox label is a fixed string.
            textButton = ConsentStrings.get(getRoot().getContext()).buttonText;
            ConsentStrings.get(getRoot().getContext());
            textCcpaCheckbox = "Do not sell my info";
        }
        if (dirtyFlagsAny) {
            TextViewBindingAdapter.setText(button, textButton);
            TextViewBindingAdapter.setText(ccpaCheckboxTv, textCcpaCheckbox);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored for every id; this layout binds no variables.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, which matches the zero passed as the local field count.
        return false;
    }
}
