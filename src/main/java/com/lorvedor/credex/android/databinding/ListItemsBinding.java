package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;

/**
 * Binds the list layout but applies nothing to its views; executeBindings() only clears the flags.
 */
public class ListItemsBinding extends ListBaseBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indices 1 and 2 must match the casts in the private constructor: 2 is the RecyclerView,
        // 1 the divider.
        sViewsWithIds.put(R.id.viewLine, 1);
        sViewsWithIds.put(R.id.rvItems, 2);
    }
    // views
    private final ConstraintLayout root;

    public ListItemsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 covers the root at index 0 plus the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3
            , sIncludes, sViewsWithIds));
    }
    private ListItemsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields because onFieldChange() handles no slot.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial flags so the pending work is the single 0x2 bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setListViewModel(            (com.lorvedor.credex.android.ui.generic.GenericBottomSheetViewModel) variable
            );
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListViewModel(com.lorvedor.credex.android.ui.generic.GenericBottomSheetViewModel ListViewModel) {
            // Stores the model without setting a dirty bit or scheduling a rebind, since nothing
            // in executeBindings() reads it.
            this.mListViewModel = ListViewModel;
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
            // No bit leads to view updates here; clearing is what makes hasPendingBindings() report nothing pending
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
