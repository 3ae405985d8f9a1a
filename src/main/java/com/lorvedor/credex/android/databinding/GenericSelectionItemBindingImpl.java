/*
 * Binds one GenericSelectionItem to a row's radio button. setItem records the item and flags a
 * rebind. executeBindings then copies the item's name into the button text and its checked state
 * into the button. Both the item bit and the full-rebind bit lead to the same update.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.ui.request.genericSelection.GenericSelectionItem;

public class GenericSelectionItemBindingImpl extends GenericSelectionItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only viewItem is found by id. The radio button at slot 1 is located through its binding
        // tag.
        sViewsWithIds.put(R.id.viewItem, 2);
    }
    // views
    private final ConstraintLayout mRootLayout;

    public GenericSelectionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 3: the root at 0, the radio button at 1 and viewItem at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GenericSelectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RadioButton) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Clears the tag used to find the radio button once it is held in a field.
        this.radioSelect.setTag(null);
        setRootTag(root);
        // invalidate all to trigger first binding
        invalidateAll();
    }

    /**
     * 0x2 is the full-rebind bit, and the 0x3 mask in executeBindings also covers it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 2 is taken, as the item. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((GenericSelectionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and notifies callbacks registered on this binding. A null item is allowed.
     */
    @Override
    public void setItem(GenericSelectionItem Item) {
        this.item = Item;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        GenericSelectionItem item = this.item;
        // item.getTitle()
        String itemGetTitle = null;
        // item.isSelected()
        boolean itemIsSelected = false;

        // With a null item the title stays null and the checked state stays false. For example,
        // setItem(null) leaves an unchecked button with null text.
        itemJavaLangObjectNull = (item) != (null);
        if ((dirtyFlags & 0x3L) != 0 && itemJavaLangObjectNull) {



            itemGetTitle = item.getName();
            itemIsSelected = item.getChecked();
        }
        // Checked state is applied before the text. Both are set on every pass in which either bit
        // is present.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioSelect, itemIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioSelect, itemGetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
