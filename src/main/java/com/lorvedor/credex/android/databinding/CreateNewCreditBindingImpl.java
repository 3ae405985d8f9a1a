/*
 * Binds a static layout of a root ConstraintLayout, an image and a text view that has no variables
 * and no observed fields. executeBindings only clears the flag that invalidateAll sets.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorvedor.credex.android.R;

public class CreateNewCreditBindingImpl extends IconTextItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCreateNewCredit, 1);
        sViewsWithIds.put(R.id.tvApplyForCredit, 2);
    }

    public CreateNewCreditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 3: the root at slot 0, found by tag, and the image and text at 1 and 2, found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CreateNewCreditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, since nothing here is watched.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // The root is the only tagged view, so it is the only one whose tag is cleared.
        this.layout.setTag(null);
        setRootTag(root);
        // invalidate all to trigger first binding
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a first or forced pass. It keeps hasPendingBindings true until executeBindings
     * runs.
     */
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
        return true;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no values to push into views, so a pass only resets the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
