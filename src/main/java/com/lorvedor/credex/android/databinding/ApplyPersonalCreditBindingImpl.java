/*
 * Binds a three-view layout, a ConstraintLayout root holding an image and a text view, that
 * declares no variables and no expressions. The binding's only work is to map those views and
 * track one dirty bit. The public constructor collects the views into a three-slot array. The
 * private constructor hands them to SimpleIconTextBinding. invalidateAll marks the binding dirty
 * until executeBindings clears the bit.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import com.lorvedor.credex.android.R;

public class ApplyPersonalCreditBindingImpl extends SimpleIconTextBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 1 and 2 of the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.ivCreateNewPersonalCredit, 1);
        sViewsWithIds.put(R.id.tvApplyForPersonalCredit, 2);
    }

    public ApplyPersonalCreditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ApplyPersonalCreditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that the mapping step used to find this view.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * 0x1 is the only bit used; the -1L start value is replaced by invalidateAll in the
     * constructor.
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
