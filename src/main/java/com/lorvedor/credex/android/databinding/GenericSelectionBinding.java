/*
 * Binds a layout made of a root ConstraintLayout, a line view and a RecyclerView to a
 * GenericSelectionViewModel without observing anything. It has zero local fields, setViewModel
 * only stores the model, and executeBindings just clears the dirty flags. The views are found by
 * id and passed to RecyclerViewBaseBinding.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class GenericSelectionBinding extends RecyclerViewBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // viewLine goes to slot 1 and becomes line; rvItems goes to slot 2 and becomes
        // recyclerView; slot 0 is the root.
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.viewLine, 1);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.rvItems, 2);
    }
    
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public GenericSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GenericSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is registered and onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set, and only hasPendingBindings reads it.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; other ids return false.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.request.genericSelection.GenericSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.lorvedor.credex.android.ui.request.genericSelection.GenericSelectionViewModel ViewModel) {
        // Neither marks mDirtyFlags nor requests a rebind; no view in this class reads from the
        // model.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply; clearing the flags makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
