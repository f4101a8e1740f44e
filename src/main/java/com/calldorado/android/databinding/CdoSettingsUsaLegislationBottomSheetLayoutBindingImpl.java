/*
 * Fills CdoSettingsUsaLegislationBottomSheetLayoutBinding from a view tree and writes fixed text
 * into the header and the confirm button. The constructor maps the root's views into ten slots,
 * passes them to the parent and clears the tags of the views it writes. It then calls
 * invalidateAll to set dirty bit 1 and request a rebind. executeBindings takes and clears the
 * flags under the lock, and writes both texts when bit 1 was set. mDirtyFlags is raised only by
 * the constructor and invalidateAll.
 */
package com.calldorado.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ConsentStrings;

public class CdoSettingsUsaLegislationBottomSheetLayoutBindingImpl extends CdoSettingsUsaLegislationBottomSheetLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Keys are view ids and values are slots: slot 3 becomes cdoUsaLegislationDrag, 4
     * headerTitleNoLegislation, 5 the RecyclerView, and 6 to 9 the left, right, bottom and top
     * guidelines. Slots 0 to 2 are not keyed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Only bit 1 is tested; zero means no bindings are pending.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362275, 3);
        sViewsWithIds.put(2131362671, 4);
        sViewsWithIds.put(2131362276, 5);
        sViewsWithIds.put(2131362662, 6);
        sViewsWithIds.put(2131362663, 7);
        sViewsWithIds.put(2131362660, 8);
        sViewsWithIds.put(2131362665, 9);
    }

    public CdoSettingsUsaLegislationBottomSheetLayoutBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root plus nine other views, so the highest slot used is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes,
                sViewsWithIds));
    }

    private CdoSettingsUsaLegislationBottomSheetLayoutBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Slot 0, the root, is stored as the cdoSettingsLegislationBottomSheet field. Unlike
        // CdoSettingsUsaLegislationActivityLayoutBindingImpl, no separate root field is kept.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[3],
                (RecyclerView) bindings[5], (Guideline) bindings[8], (Guideline) bindings[6],
                (Guideline) bindings[7], (Guideline) bindings[9], (TextView) bindings[1], (TextView) bindings[4],
                (Button) bindings[2]);
        // All bits are set first, and invalidateAll below narrows this to 1. hasPendingBindings
        // then stays true until executeBindings runs.
        this.mDirtyFlags = -1L;
        this.cdoSettingsLegislationBottomSheet.setTag(null);
        this.headerTitle.setTag(null);
        this.stateAcceptBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a concurrent invalidateAll sets the flag
            // again rather than being wiped out.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean dirtyFlagsAny = (dirtyFlags & 1L) != 0L;
        String textHeaderTitle = null;
        String textStateAcceptBtn = null;
        if (dirtyFlagsAny) {
            ConsentStrings.get(getRoot().getContext());
            // Both texts written below are fixed English literals.
            textStateAcceptBtn = "Confirm";
            ConsentStrings.get(getRoot().getContext());
            textHeaderTitle =
                    "Please select your state of residence so we can determine the specific rights available to you.";
        }
        if (dirtyFlagsAny) {
            TextViewBindingAdapter.setText(headerTitle, textHeaderTitle);
            TextViewBindingAdapter.setText(stateAcceptBtn, textStateAcceptBtn);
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
        // The value is ignored for every id; no variables are bound.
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
        // Nothing is observed, consistent with the zero local field count.
        return false;
    }
}
