/*
 * Binds one list row: the GenericItem set as variable id 2 is stored, and its name goes into the
 * label TextView. Setting the item or calling invalidateAll sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the lock and writes the text.
 * No observable fields are watched, so a later change inside the same item shows only after
 * setItem or invalidateAll is called again.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import com.lorvedor.credex.android.R;

public class GenericItemBinding2 extends com.lorvedor.credex.android.databinding.GenericItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // viewItem has no tag of its own, so it is found by id and placed at slot 2 of the
        // bindings array; slot 0 is the root and slot 1 the label.
        sViewsWithIds.put(R.id.viewItem, 2);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 means the item changed and 0x2 means a full refresh; starting at -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1L;

    public GenericItemBinding2(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root
    ) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding
                .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GenericItemBinding2(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final android.view.View root,
            final java.lang.Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2 is the id of the item variable
        if (2 == variableId) {
            setItem((com.lorvedor.credex.android.ui.generic.GenericItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(com.lorvedor.credex.android.ui.generic.GenericItem Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags inside the lock means a setItem arriving during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        com.lorvedor.credex.android.ui.generic.GenericItem item = this.item;

        // Mask 0x3 covers both bits, so either a new item or invalidateAll reads the name; a null
        // item leaves itemName null and the label is set with null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemName);
        }
    }
}
