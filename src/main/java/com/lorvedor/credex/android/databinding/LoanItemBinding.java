/*
 * Binds one portfolio loan row. setLoan and setViewModel store a PortfolioLoan and a
 * LoanClickListeners handler, mark bits in mDirtyFlags and ask for a rebind. executeBindings then
 * reads and clears those bits to decide which views to refresh. The loan's contract type picks
 * both the label string and whether the shown sum is the granted amount or the available revolving
 * limit. Both buttons route through onItemClick, which hands the current loan to the handler by
 * source id.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.credex.android.R;

public class LoanItemBinding extends PortfolioLoanItemBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that carry no binding expression to slots 9 to 11 of the bindings array, after
     * the tagged views in slots 1 to 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvPaidLoan, 9);
        sViewsWithIds.put(R.id.barrierLoanAmountValue, 10);
        sViewsWithIds.put(R.id.barrierPaidValue, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 means the loan changed, 0x2 the handler changed and 0x4 a full rebind. Bits 0x8 to
     * 0x40 are set only on the local copy inside executeBindings, to record which branch of the
     * contract-type choice was taken.
     */
    private long mDirtyFlags = -1L;
    /**
     * @param bindingComponent The DataBindingComponent for the project, or null if there is none
     * @param root             The root View of the layout
     */
    public LoanItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array with the root in slot 0, and the private constructor
        // hands the other slots to the superclass by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LoanItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[10]
                , (androidx.constraintlayout.widget.Barrier) bindings[11]
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
        );
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        this.imageIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewName.setTag(null);
        this.textViewDate.setTag(null);
        this.textViewPaid.setTag(null);
        this.textViewTotal.setTag(null);
        this.textViewLeft.setTag(null);
        setRootTag(root);
        // Each listener's number matches a case in onItemClick: 2 opens details and 1 sends the
        // zero balance request, attached to buttonFirst and buttonSecond respectively.
        mCallback2 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        mCallback1 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than OR-ing them; 0x4 alone is enough because
                // every view update tests 0x4 directly or the 0x5 mask, and 0x8 and 0x10 are
                // derived inside the 0x5 branch.
                mDirtyFlags = 0x4L;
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
        // Id 2 is the loan and id 1 the handler; any other id returns false, and a value of the
        // wrong type fails the cast.
        if (2 == variableId) {
            setLoan((com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan) variable);
        }
        else if (1 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.loan.LoanClickListeners) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorvedor.credex.android.ui.loan.LoanClickListeners viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // No view reads the handler in executeBindings, so this bit only causes an empty
            // rebind. Clicks still use the new handler because onItemClick reads mViewModel at
            // click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setLoan(@Nullable com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan loan) {
        this.mLoan = loan;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x5 mask, so the next bind refreshes the icon, name, label,
            // sum, visibility and date.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                    // The fields are copied to locals so the null check and the call see the same
                    // handler. With no handler the click is dropped, while a null loan is still
                    // passed on.
                    com.lorvedor.credex.android.ui.loan.LoanClickListeners viewModel_ = mViewModel;
                    com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan loan = mLoan;
                    if (viewModel_ != null) {
                        viewModel_.onZeroBalanceRequestClick(loan);
                    }
                break;
            }
            case 2: {
                    com.lorvedor.credex.android.ui.loan.LoanClickListeners viewModel_ = mViewModel;
                    com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan loan = mLoan;
                    if (viewModel_ != null) {
                        viewModel_.onDetailsClick(loan);
                    }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setter called while views
            // are being updated sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan loan = mLoan;
        java.lang.String loanClassloanGetCredexMaturityDate = null;
        double loanGetCredexGrantedLoanAmountLoanGetCredexAvailableRevolvingLimitLong = 0.0;
        com.lorvedor.credex.android.common.models.portfolio.LoanType loanClassloanGetCredexContractType = null;
        boolean intCompareLoanClassloanGetCredexContractType = false;
        java.lang.String textViewDateResourcesGetStringGetResultOfTextViewDateResourcesGetStringLoanObservable = null;
        double loanGetCredexGrantedLoanAmount = 0.0;
        double loanClassloanGetCredexAvailableRevolvingLimitDouble = 0.0;

        if ((dirtyFlags & 0x5L) != 0) {
                // When loan is null both reads are skipped and the contract type stays null, which
                // compares unequal to REVOLVING. A missing loan therefore takes the non-revolving
                // branch, with the loan_amount label and a sum of 0.0.
                if (loan != null) {
                    // read loan.credexMaturityDate
                    loanClassloanGetCredexMaturityDate = loan.getCredexMaturityDate();
                    // read loan.credexContractType
                    loanClassloanGetCredexContractType = loan.getCredexContractType();
                }

                // read loan.credexContractType != LoanType.REVOLVING
                intCompareLoanClassloanGetCredexContractType = (loanClassloanGetCredexContractType) != (com.lorvedor.credex.android.common.models.portfolio.LoanType.REVOLVING);
            if((dirtyFlags & 0x5L) != 0) {
                // Example: a REVOLVING loan yields false here and sets 0x8 and 0x20, so the
                // revolving limit is read and the revolving maximum pay label is used. Any other
                // type sets 0x10 and 0x40, and the granted amount is read.
                if(intCompareLoanClassloanGetCredexContractType) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                textViewDateResourcesGetStringGetResultOfTextViewDateResourcesGetStringLoanObservable = intCompareLoanClassloanGetCredexContractType
                    ? textViewDate.getResources().getString(R.string.loan_amount) : textViewDate.getResources().getString(R.string.loan_details_revolving_maximum_pay_value);
        }
        // 0x10 marks a non-revolving loan, 0x8 a revolving one
        if ((dirtyFlags & 0x10L) != 0 && loan != null) {
            loanGetCredexGrantedLoanAmount = loan.getCredexGrantedLoanAmount();
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // safeUnbox turns a null limit, or a null loan, into 0.0, so formatSum still receives
            // a number.
            loanClassloanGetCredexAvailableRevolvingLimitDouble = androidx.databinding.ViewDataBinding.safeUnbox(loan != null ? loan.getCredexAvailableRevolvingLimit() : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            loanGetCredexGrantedLoanAmountLoanGetCredexAvailableRevolvingLimitLong = intCompareLoanClassloanGetCredexContractType
                ? loanGetCredexGrantedLoanAmount : loanClassloanGetCredexAvailableRevolvingLimitDouble;
        }
        // The listeners depend on no variable, so they are attached only on a full rebind rather
        // than on every loan change.
        if ((dirtyFlags & 0x4L) != 0) {
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.buttonFirst, mCallback2);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.buttonSecond, mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.lorvedor.credex.android.common.BindingsKt.getLoanIcon(this.imageIcon, loan);
            com.lorvedor.credex.android.common.BindingsKt.getLoanName(this.textViewName, loan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDate, textViewDateResourcesGetStringGetResultOfTextViewDateResourcesGetStringLoanObservable);
            com.lorvedor.credex.android.common.BindingsKt.formatSum(this.textViewPaid, loanGetCredexGrantedLoanAmountLoanGetCredexAvailableRevolvingLimitLong);
            // The same non-revolving flag is passed for both views, so their visibility changes
            // together; textViewLeft also receives the formatted maturity date.
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.textViewTotal, intCompareLoanClassloanGetCredexContractType);
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.textViewLeft, intCompareLoanClassloanGetCredexContractType);
            com.lorvedor.credex.android.common.BindingsKt.getLoanFormatDate(this.textViewLeft, loanClassloanGetCredexMaturityDate);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and there is no change
        // to handle.
        return false;
    }
}
