/*
 * Shows or hides the content group of the portfolio summary from the view model's
 * getHasActiveLoans LiveData. The LiveData is registered under local field id 0, so its changes
 * arrive in onFieldChange, set bit 0x1 and make executeBindings read it again. setViewModel and
 * invalidateAll set bits 0x2 and 0x4 with the same effect.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import com.lorvedor.credex.android.R;

public class PortfolioNoActiveCreditBinding extends com.lorvedor.credex.android.databinding.PortfolioSummaryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvNoActiveCreditTitle, 2);
        // The two text views are found by id at slots 2 and 3; slot 1 is the content Group, found
        // by tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.tvNoActiveCreditInfo, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1 makes hasPendingBindings true until the constructor's invalidateAll narrows it to bit
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public PortfolioNoActiveCreditBinding(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root
    ) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding
                .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PortfolioNoActiveCreditBinding(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final android.view.View root,
            final java.lang.Object[] bindings
    ) {
        // 1 is the number of LiveData this binding observes, matching the single local field id 0
        // registered in executeBindings.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.Group) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.content.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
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
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHasNoActiveCredit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHasNoActiveCredit(androidx.lifecycle.LiveData<java.lang.Boolean> HasNoActiveCredit, int fieldId) {
        // Only field id 0 counts as a change; other ids return false and leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasActiveCredit = null;
        java.lang.Boolean viewModelHasActiveCreditValue = null;
        com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel viewModel = this.viewModel;
        boolean showContent = false;

        // 0x7 covers all three bits, so any change reads the LiveData again and re-registers it,
        // keeping the observer on the current view model's instance.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                viewModelHasActiveCredit = viewModel.getHasActiveLoans();
            }
            updateLiveDataRegistration(0, viewModelHasActiveCredit);


            if (viewModelHasActiveCredit != null) {
                viewModelHasActiveCreditValue = viewModelHasActiveCredit.getValue();
            }


            // Example: a value of true gives showContent false; false, null, or no view model at
            // all gives true, because safeUnbox maps null to false.
            showContent = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasActiveCreditValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This uses the same mask as the block above, so content is updated only on passes
            // that computed showContent and never with the default from a skipped block.
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.content, showContent);
        }
    }
}
