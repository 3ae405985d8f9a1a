/*
 * Binds a three-view layout, a ConstraintLayout root with an image and a text view, that has no
 * variables and no expressions. The public constructor maps the views into three slots, and the
 * private one hands them to SimpleIconTextAltBinding. A single dirty bit is set by invalidateAll
 * and cleared by executeBindings, which has nothing else to bind.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import com.lorvedor.credex.android.R;

public class SeeYourLoansBindingImpl extends SimpleIconTextAltBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 come from these ids; slot 0 is the root view.
        sViewsWithIds.put(R.id.ivSeeYourLoans, 1);
        sViewsWithIds.put(R.id.tvSeeYourLoans, 2);
    }

    public SeeYourLoansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SeeYourLoansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag the view mapping used to locate the root.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Only bit 0x1 is used; invalidateAll in the constructor replaces the -1L start value.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
