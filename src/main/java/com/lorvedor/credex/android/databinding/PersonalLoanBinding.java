/*
 * Binds a personal loan card's two buttons to LoanViewModel click handlers. It observes no
 * LiveData, so only two dirty bits exist: 0b1 for a replaced view model and 0b10 for full
 * invalidation. executeBindings acts only on 0b10 and attaches both listeners; after that, each
 * click goes through ItemClickListener to onItemClick. onItemClick reads the current view model at
 * that moment, so a later setViewModel takes effect without a rebind.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.loan.LoanViewModel;

public class PersonalLoanBinding extends LoanBinding3 implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 and 4 are the two text views, found by id because they carry no binding expression.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvNewPersonalLoan, 3);
        sViewsWithIds.put(R.id.tvNewPersonalLoanDescription, 4);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final android.view.View.OnClickListener onRequestClickListener;
    private final android.view.View.OnClickListener onApplyClickListener;
    /**
     * Starts with all bits set, so the binding is dirty until the constructor's invalidateAll
     * replaces the flags with 2.
     */
    private long mDirtyFlags = -1L;

    public PersonalLoanBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots (0 to 4) cover the root, the two buttons and the two id-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PersonalLoanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed; this is why onFieldChange can
        // simply return false. Slot 2 becomes the primary button and slot 1 the secondary.
        super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[2], (com.google.android.material.button.MaterialButton) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
        // initialize views
        this.btnPrimary.setTag(null);
        this.btnSecondary.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // initialize callbacks
        this.onRequestClickListener = new ItemClickListener(this, 1);
        this.onApplyClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit 0b10, which is the one executeBindings checks.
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
        // Id 5 is the view model; any other id returns false.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.loan.LoanViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LoanViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0b1 triggers no view update in executeBindings, but hasPendingBindings still
            // reports true until the next pass clears it.
            mDirtyFlags |= 0b1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever needs a rebind.
        return false;
    }

    @Override
    public final void onItemClick(int which, View view) {
        // Ids other than 1 or 2 fall through and do nothing.
        switch (which) {
            case 1:
                LoanViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click with no view model set is ignored.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRequestClicked();
                }
                break;
            case 2:
                LoanViewModel viewModel1 = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel1.onApplyClicked();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under one lock, so a setViewModel arriving during a pass
        // sets bits for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only runs on full invalidation, i.e. the constructor's pass or a later invalidateAll.
        if ((dirtyFlags & 0b10) != 0) {
            // The primary button gets the id-2 listener (apply) and the secondary button the id-1
            // listener (request).
            OneClickListener.setOnClickListener(this.btnPrimary, onApplyClickListener);
            OneClickListener.setOnClickListener(this.btnSecondary, onRequestClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): all bindings
    flag mapping end*/
}
