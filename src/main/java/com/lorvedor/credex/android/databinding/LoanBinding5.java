/*
 * Binds a loan screen's action button to a LoanViewModel. The constructor maps the views and
 * creates one ItemClickListener with source id 1, then calls invalidateAll, which sets the
 * invalidate bit and requests a rebind. executeBindings then attaches that listener to
 * actionButton through OneClickListener. A click reaches onItemClick, which calls startNewLoan on
 * whatever view model is set at that moment. mDirtyFlags, guarded by synchronizing on this,
 * carries pending work from the setters to executeBindings.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.credex.android.R;

public class LoanBinding5 extends LoanBinding4 implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 and 3 are the two text views, as the constructor casts them. mapBindings gets 4
        // slots in all: slot 0 is the root layout and slot 1 the action button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvNewLoan, 2);
        sViewsWithIds.put(R.id.tvNewLoanDescription, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LoanBinding5(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoanBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields. Nothing here is registered for change events, so
        // onFieldChange has nothing to route and always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so they are
        // free for other use.
        this.actionButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        // Guarantees that the first binding pass attaches the click listener even if setViewModel
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. Any pending bits are replaced by 0x2, which is the
                // only bit executeBindings tests.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the viewModel variable id. Any other id leaves the binding untouched and returns
        // false, so the caller knows this layout has no such variable.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.loan.LoanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.lorvedor.credex.android.ui.loan.LoanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings tests only 0x2, so this rebind changes no
            // view. Clicks still see the new model because onItemClick reads mViewModel at click
            // time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setter that runs during binding sets
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: after invalidateAll the flags are 0x2, so the listener is set. After only
        // setViewModel the flags are 0x1, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.actionButton, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.lorvedor.credex.android.ui.loan.LoanViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // only one click source exists, so the source id is not checked
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // mViewModel is read once into a local, so the null check and the call see the same
        // object. With no view model the click is ignored, and the source id is not examined.
        if (viewModelJavaLangObjectNull) {




            viewModel.startNewLoan();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
