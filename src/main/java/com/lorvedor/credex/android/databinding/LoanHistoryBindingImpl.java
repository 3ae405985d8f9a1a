/*
 * Binds the loan-history layout, mapping a root ConstraintLayout, a history title and a
 * RecyclerView onto the LoanDetailsBinding6 base. It accepts a LoanDetailsViewModel as variable 5
 * and stores it in mLoanDetails. It registers no observables, so onFieldChange returns false, and
 * executeBindings only clears the dirty flags without touching any view.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import com.lorvedor.credex.android.R;

public class LoanHistoryBindingImpl extends LoanDetailsBinding6 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both child views are found by id, at slots 1 and 2, and slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvHistory, 1);
        sViewsWithIds.put(R.id.rvHistory, 2);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LoanHistoryBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoanHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, which matches an onFieldChange with nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit this class sets, and hasPendingBindings stays true until the
            // next executeBindings clears it.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setLoanDetails((com.lorvedor.credex.android.ui.loanDetails.LoanDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoanDetails(@androidx.annotation.Nullable com.lorvedor.credex.android.ui.loanDetails.LoanDetailsViewModel LoanDetails) {
        // Sets no dirty bit and requests no rebind, so storing a value changes no view by itself.
        this.mLoanDetails = LoanDetails;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass, after which hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
