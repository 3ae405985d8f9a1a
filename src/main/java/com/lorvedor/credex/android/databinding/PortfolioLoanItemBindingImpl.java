/*
 * Fills one portfolio loan row from a PortfolioLoan and routes its two button clicks to a loan
 * listener. setLoan and setViewModel store their value, set a dirty bit and request a rebind.
 * executeBindings later takes and clears the bits, reads the loan fields once and pushes them to
 * the views through BindingsKt adapters. The two ItemClickListener callbacks come back through
 * onItemClick, which reads mViewModel and mLoan at click time. Dirty bits: 0x1 loan, 0x2 listener,
 * 0x4 full refresh.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import com.lorvedor.credex.android.callback.ItemClickListener;

public class PortfolioLoanItemBindingImpl extends LoanBinding6 implements ItemClickListener.Callback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views: every slot in the bindings array comes from a tagged view in the layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public PortfolioLoanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the size of the bindings array: the root at index 0 and thirteen bound child
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PortfolioLoanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by layout index, and the casts are listed in the LoanBinding6
        // constructor's parameter order, not index order; slot 13 is passed first and slot 12
        // second.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.btnPrimary.setTag(null);
        this.btnSecondary.setTag(null);
        this.ivLoanIcon.setTag(null);
        // The root ConstraintLayout in slot 0 is held only by this class; the superclass receives
        // only the thirteen child views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressLoading.setTag(null);
        this.tvLoanAmount.setTag(null);
        this.tvLoanTerm.setTag(null);
        this.tvInterestRate.setTag(null);
        this.tvDueDate.setTag(null);
        this.tvOutstanding.setTag(null);
        this.tvPaidAmount.setTag(null);
        this.tvNextPayment.setTag(null);
        this.tvStatus.setTag(null);
        this.tvLoanNumber.setTag(null);
        setRootTag(root);
        // The second argument matches the case in onItemClick: 1 leads to onMoreClick and 2 to
        // onRepayClick. Both callbacks are built once and reused on every rebind.
        mCallback1 = new ItemClickListener(this, 1);
        mCallback2 = new ItemClickListener(this, 2);
        invalidateAll();
    }
    /**
     * 0x8 through 0x40 are set only on the local copy inside executeBindings and never on this
     * field.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh sets only 0x4; executeBindings treats it as covering the loan
                // views as well, because its loan masks are 0x5.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setLoan((com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan) variable);
        }
        else if (1 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.loan.ActiveLoanListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public void setViewModel(com.lorvedor.credex.android.ui.loan.ActiveLoanListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No view update depends on 0x2 alone: the click cases read mViewModel when the click
            // happens, so a new listener takes effect without redrawing the row.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setLoan(com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan Loan) {
        this.mLoan = Loan;
        synchronized(this) {
            // 0x1 falls under the 0x5 mask, so the next executeBindings re-reads every loan field
            // and refreshes all loan views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_1) {
        // Each case copies the fields into locals and calls nothing when no listener is set; a
        // null loan is still passed on unchanged.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.lorvedor.credex.android.ui.loan.ActiveLoanListener viewModel = mViewModel;
                // loan
                com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan loan = mLoan;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMoreClick(loan);
                }
                break;
            }
            case 2: {
                // viewModel
                com.lorvedor.credex.android.ui.loan.ActiveLoanListener viewModel = mViewModel;
                // loan
                com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan loan = mLoan;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRepayClick(loan);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change that arrives during binding sets
        // a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        java.lang.Integer instleftLoanInstleft = null;
        java.lang.Double availableRevolvingLimitLoanCredexAvailableRevolvingLimit = null;
        com.lorvedor.credex.android.common.models.portfolio.LoanType loanCredexContractType = null;
        boolean isNotRevolving = false;
        boolean isRevolving = false;
        java.lang.String loanCredexNextInstallmentDueDate = null;
        boolean nextInstallmentAmountLoanCredexNextInstallmentAmountLoanIsNull = false;
        double loanCredexGrantedLoanAmount = 0.0;
        java.lang.Double nextInstallmentAmountLoanCredexNextInstallmentAmount = null;
        // Read once so every view in this pass sees the same loan.
        com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan loan = mLoan;
        double loanCredexAvailableRevolvingLimit = 0.0;
        boolean availableRevolvingLimitLoanCredexAvailableRevolvingLimitJavaLangDoubleNull = false;
        double nextInstallmentAmount = 0.0;

        // Runs when the loan changed or on a full refresh (0x1 or 0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null loan every getter is skipped: the granted amount stays 0.0, the
                // contract type stays null and the nullable amounts stay null.
                if (loan != null) {
                    // read loan.credexNextInstallmentAmount
                    nextInstallmentAmountLoanCredexNextInstallmentAmount = loan.getCredexNextInstallmentAmount();
                    // read loan.credexGrantedLoanAmount
                    loanCredexGrantedLoanAmount = loan.getCredexGrantedLoanAmount();
                    // read loan.credexContractType
                    loanCredexContractType = loan.getCredexContractType();
                    // read loan.credexAvailableRevolvingLimit
                    availableRevolvingLimitLoanCredexAvailableRevolvingLimit = loan.getCredexAvailableRevolvingLimit();
                    // read loan.credexInstleft
                    instleftLoanInstleft = loan.getCredexInstleft();
                    // read loan.credexNextInstallmentDueDate
                    loanCredexNextInstallmentDueDate = loan.getCredexNextInstallmentDueDate();
                }


                // read loan.credexNextInstallmentAmount == null
                nextInstallmentAmountLoanCredexNextInstallmentAmountLoanIsNull = (nextInstallmentAmountLoanCredexNextInstallmentAmount) == (null);




                // read loan.credexContractType != LoanType.REVOLVING
                isNotRevolving = (loanCredexContractType) != (com.lorvedor.credex.android.common.models.portfolio.LoanType.REVOLVING);
            // Records on the local flags which way the null check went: 0x10 when the next
            // installment amount is null, 0x8 otherwise.
            if((dirtyFlags & 0x5L) != 0) {
                if(nextInstallmentAmountLoanCredexNextInstallmentAmountLoanIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read loan.credexContractType == LoanType.REVOLVING
                isRevolving = (loanCredexContractType) == (com.lorvedor.credex.android.common.models.portfolio.LoanType.REVOLVING);


                // read loan.credexAvailableRevolvingLimit == null
                availableRevolvingLimitLoanCredexAvailableRevolvingLimitJavaLangDoubleNull = (availableRevolvingLimitLoanCredexAvailableRevolvingLimit) == (null);
            // Same pattern for the revolving limit: 0x40 when it is null, 0x20 otherwise.
            if((dirtyFlags & 0x5L) != 0) {
                if(availableRevolvingLimitLoanCredexAvailableRevolvingLimitJavaLangDoubleNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


        }
        // Example: a loan whose next installment amount is null passes 0.0 to tvPaidAmount. One
        // whose available limit is 1500.0 passes 1500.0 to tvLoanNumber.
        if ((dirtyFlags & 0x5L) != 0) {
                // missing amounts are shown as zero
                nextInstallmentAmount = ((nextInstallmentAmountLoanCredexNextInstallmentAmountLoanIsNull) ? (0.0) : (nextInstallmentAmountLoanCredexNextInstallmentAmount.doubleValue()));
                loanCredexAvailableRevolvingLimit = ((availableRevolvingLimitLoanCredexAvailableRevolvingLimitJavaLangDoubleNull) ? (0.0) : (availableRevolvingLimitLoanCredexAvailableRevolvingLimit.doubleValue()));
        }
        // Click handlers are attached only on a full refresh, since the callbacks never change.
        // The primary button gets callback 2 (repay) and the secondary gets callback 1 (more).
        if ((dirtyFlags & 0x4L) != 0) {

            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.btnPrimary, mCallback2);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.btnSecondary, mCallback1);
        }
        // Exactly one of isRevolving and isNotRevolving is true. A REVOLVING loan passes true to
        // goneUnless for tvStatus and tvLoanNumber, and false for progressLoading, tvLoanTerm,
        // tvInterestRate and tvNextPayment. Any other type, including a null type from a null
        // loan, reverses those values.
        if ((dirtyFlags & 0x5L) != 0) {

            // Adapters that take the whole loan receive null when no loan is set.
            com.lorvedor.credex.android.common.BindingsKt.getLoanIcon(this.ivLoanIcon, loan);
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.progressLoading, isNotRevolving);
            com.lorvedor.credex.android.common.BindingsKt.getLoanPaymentProgress(this.progressLoading, loan);
            com.lorvedor.credex.android.common.BindingsKt.getLoanName(this.tvLoanAmount, loan);
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.tvLoanTerm, isNotRevolving);
            // Receives the next installment due date string exactly as the loan returned it.
            com.lorvedor.credex.android.common.BindingsKt.getLoanFormatDate(this.tvInterestRate, loanCredexNextInstallmentDueDate);
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.tvInterestRate, isNotRevolving);
            // Receives the granted loan amount, or 0.0 when there is no loan.
            com.lorvedor.credex.android.common.BindingsKt.formatTotalSum(this.tvDueDate, loanCredexGrantedLoanAmount);
            com.lorvedor.credex.android.common.BindingsKt.getLoanTotalSumText(this.tvOutstanding, loan);
            com.lorvedor.credex.android.common.BindingsKt.formatSum(this.tvPaidAmount, nextInstallmentAmount);
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.tvNextPayment, isNotRevolving);
            // The boxed count is passed on unchanged, so the adapter sees null when the loan or
            // the count is missing.
            com.lorvedor.credex.android.common.BindingsKt.setLoansLeftText(this.tvNextPayment, instleftLoanInstleft);
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.tvStatus, isRevolving);
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.tvLoanNumber, isRevolving);
            // Receives the available revolving limit after a null limit has been turned into 0.0.
            com.lorvedor.credex.android.common.BindingsKt.formatSum(this.tvLoanNumber, loanCredexAvailableRevolvingLimit);
        }
    }
}
