/*
 * Binds a layout that holds a progress bar but has no variables and no observed data. Binding
 * therefore does nothing except clear the pending flag that the constructor sets.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;

public class ProgressBinding extends ProgressBarBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The progress bar carries no binding tag and is found by id into slot 1. Slot 0 is the
        // root layout.
        sViewsWithIds.put(R.id.progress_bar, 1);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field ids means no LiveData is ever registered, and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[1]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings reports true until the first pass clears it.
        invalidateAll();
    }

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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, yet every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        // Clearing the flag is the only work, and it makes hasPendingBindings return false. No
        // view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
