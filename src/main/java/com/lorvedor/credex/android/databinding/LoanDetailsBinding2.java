/*
 * Binds the loan details layout to a LoanDetailsViewModel by observing two LiveData: the user,
 * whose first and last name fill summaryText7, and the portfolio loan, whose amounts, dates,
 * rates, contract ID and bar code fill seventeen LoanDetailView rows, summaryText2 and closeIcon.
 * Bits in mDirtyFlags record what changed: 1 user LiveData, 2 loan LiveData, 4 view model
 * replaced, 8 full invalidation. executeBindings snapshots the bits, recomputes the user part
 * under mask 13 and the loan part under mask 14, and sets the fixed row labels and dividers only
 * under bit 8. The loan's contract type decides which rows are visible and which labels rows 10
 * and 12 show.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.User;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.models.portfolio.LoanType;
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan;
import com.lorvedor.credex.android.ui.loanDetails.LoanDetailView;
import com.lorvedor.credex.android.ui.loanDetails.LoanDetailsViewModel;

public class LoanDetailsBinding2 extends LoanDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Guarded by synchronized(this); zero means the views match the current state.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found only by id, placed in slots 21 to 28 of the bindings array; none of them
        // receives a bound value.
        sViewsWithIds.put(R.id.tvContract, 21);
        sViewsWithIds.put(R.id.tvContractNoLabel, 22);
        sViewsWithIds.put(R.id.viewSeparatorContract, 23);
        sViewsWithIds.put(R.id.tvHolderLabel, 24);
        sViewsWithIds.put(R.id.tvCurrentStatus, 25);
        sViewsWithIds.put(R.id.tvCreditDetails, 26);
        sViewsWithIds.put(R.id.tvFeesAndCommissions, 27);
        sViewsWithIds.put(R.id.vBarCodeFrame, 28);
    }

    public LoanDetailsBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the size of the bindings array, slots 0 to 28.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private LoanDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for the user LiveData and 1 for the loan
        // LiveData. The casts follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 2
                , (ImageView) bindings[20]
                , (LoanDetailView) bindings[17]
                , (LoanDetailView) bindings[19]
                , (LoanDetailView) bindings[8]
                , (LoanDetailView) bindings[4]
                , (LoanDetailView) bindings[3]
                , (LoanDetailView) bindings[14]
                , (LoanDetailView) bindings[11]
                , (LoanDetailView) bindings[15]
                , (LoanDetailView) bindings[12]
                , (LoanDetailView) bindings[10]
                , (LoanDetailView) bindings[6]
                , (LoanDetailView) bindings[7]
                , (LoanDetailView) bindings[18]
                , (LoanDetailView) bindings[5]
                , (LoanDetailView) bindings[13]
                , (LoanDetailView) bindings[9]
                , (LoanDetailView) bindings[16]
                , (TextView) bindings[21]
                , (TextView) bindings[1]
                , (TextView) bindings[22]
                , (TextView) bindings[26]
                , (TextView) bindings[25]
                , (TextView) bindings[27]
                , (TextView) bindings[2]
                , (TextView) bindings[24]
                , (View) bindings[28]
                , (View) bindings[23]
        );
        this.mDirtyFlags = -1L;
        this.closeIcon.setTag(null);
        this.detailRow1.setTag(null);
        this.detailRow2.setTag(null);
        this.detailRow3.setTag(null);
        this.detailRow4.setTag(null);
        this.detailRow5.setTag(null);
        this.detailRow6.setTag(null);
        this.detailRow7.setTag(null);
        this.detailRow8.setTag(null);
        this.detailRow9.setTag(null);
        this.detailRow10.setTag(null);
        this.detailRow11.setTag(null);
        this.detailRow12.setTag(null);
        this.detailRow13.setTag(null);
        this.detailRow14.setTag(null);
        this.detailRow15.setTag(null);
        this.detailRow16.setTag(null);
        this.detailRow17.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.summaryText2.setTag(null);
        this.summaryText7.setTag(null);
        setRootTag(root);
        // Called last so the first pass sees every field assigned; the pending bit 8 makes that
        // pass compute both the user and loan parts and set the static labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 lies inside masks 15, 13 and 14 as well, so one invalidation rebinds every
            // section, not only the labels.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 for the
        // user, 1 for the loan.
        switch (localFieldId) {
            case 0:
                return onChangeUser((LiveData) object, fieldId);
            case 1:
                return onChangePortfolioLoan((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUser(LiveData<User> viewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 falls only in mask 13, so a user change reruns just the full-name section.
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePortfolioLoan(LiveData<PortfolioLoan> viewModelLoan, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 falls only in mask 14, so a loan change reruns just the loan section.
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is handled; any other id returns false so the caller knows it does
        // not belong to this layout.
        if (5 == variableId) {
            setViewModel((LoanDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoanDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 is inside both masks 13 and 14, so a new view model causes both LiveData to be
            // re-read and both slots to be re-registered.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; a change arriving mid-pass sets new bits and
            // schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once outside the lock; replacing it later sets bit 4 and triggers another pass.
        LoanDetailsViewModel loanDetailsViewModel = this.mViewModel;
        double dataCredexInsurance;
        double dataCredexAEGRM;
        double dataCredexEarlyRepaymentAmount;
        double dataCredexTotalContractAmount;
        double dataCredexGrantedLoanAmount;
        double dataCredexMonthlyFees;
        double dataCredexAnalysisFee;
        double dataCredexOverdueAmount;
        Double dataCredexAvailableRevolvingLimit;
        Double dataCredexTotalPaymentsWithoutFutureInstallments;
        Double dataCredexNextInstallmentAmount;
        String dataCredexMaturityDate;
        String dataCredexNextInstallmentDueDate;
        String dataCredexContractID;
        String dataCredexBarCode;
        String viewModelUserFullName;
        String viewModelLoanCredexTenorString;
        String viewModelLoanCredexOverdueDaysString;
        String viewModelLoanCredexInterestRateString;
        String viewModelLoanCredexDAEString;
        String nextRepaymentLabel;
        String loanValueLabel;
        boolean hideInsuranceDivider;
        boolean isRevolving;
        boolean isNotRevolving;
        // Mask 15 covers bits 1 to 8; when none is set, the final else only fills defaults, and
        // masks 14, 8 and 13 below are all zero, so no view is touched.
        if ((dirtyFlags & 15L) != 0) {
            // Example: a loan-only change leaves bits 2, and 2 & 13 is 0, so the user LiveData is
            // neither read nor re-registered and summaryText7 keeps its text.
            if ((dirtyFlags & 13L) != 0) {
                LiveData<User> viewModelUser;
                if (loanDetailsViewModel != null) {
                    viewModelUser = loanDetailsViewModel.getUser();
                } else {
                    viewModelUser = null;
                }
                // Registers slot 0, or clears it when there is no view model, which is what lets
                // user updates reach onChangeUser.
                updateLiveDataRegistration(0, viewModelUser);
                User viewModelUserGetValue;
                if (viewModelUser != null) {
                    viewModelUserGetValue = viewModelUser.getValue();
                } else {
                    viewModelUserGetValue = null;
                }
                String vmUserLastName;
                String vmUserFirstName;
                if (viewModelUserGetValue != null) {
                    vmUserLastName = viewModelUserGetValue.getLastName();
                    vmUserFirstName = viewModelUserGetValue.getFirstName();
                } else {
                    vmUserFirstName = null;
                    vmUserLastName = null;
                }
                // The fullname format string is read through summaryText7's resources and filled
                // with first name then last name; with no user both arguments are null.
                viewModelUserFullName = String.format(this.summaryText7.getResources().getString(R.string.fullname),
                        vmUserFirstName, vmUserLastName);
            } else {
                viewModelUserFullName = null;
            }
            // Mask 14 is loan, view model or invalidation; saved in a local because dirtyFlags
            // itself is widened a few lines below.
            long loanDirtyFlags = dirtyFlags & 14L;
            if (loanDirtyFlags != 0) {
                LiveData<PortfolioLoan> viewModelLoan;
                if (loanDetailsViewModel != null) {
                    viewModelLoan = loanDetailsViewModel.getLoan();
                } else {
                    viewModelLoan = null;
                }
                // Slot 1 registration is what routes later loan updates to onChangePortfolioLoan.
                updateLiveDataRegistration(1, viewModelLoan);
                PortfolioLoan loan;
                if (viewModelLoan != null) {
                    loan = viewModelLoan.getValue();
                } else {
                    loan = null;
                }
                int dataCredexOverdueDays;
                double dataCredexDAE;
                int dataCredexTenor;
                LoanType dataCredexContractType;
                double dataCredexInterestRate;
                // With no loan, strings and boxed Double values become null and primitives become
                // 0 or 0.0, and all of these are still written to the rows below.
                if (loan != null) {
                    dataCredexAvailableRevolvingLimit = loan.getCredexAvailableRevolvingLimit();
                    dataCredexOverdueDays = loan.getCredexOverdueDays();
                    dataCredexMaturityDate = loan.getCredexMaturityDate();
                    dataCredexOverdueAmount = loan.getCredexOverdueAmount();
                    dataCredexAnalysisFee = loan.getCredexAnalysisFee();
                    dataCredexNextInstallmentDueDate = loan.getCredexNextInstallmentDueDate();
                    dataCredexInsurance = loan.getCredexInsurance();
                    dataCredexContractID = loan.getCredexContractID();
                    dataCredexTotalPaymentsWithoutFutureInstallments = loan.getCredexTotalPaymentsWithoutFutureInstallments();
                    dataCredexAEGRM = loan.getCredexAEGRM();
                    dataCredexEarlyRepaymentAmount = loan.getCredexEarlyRepaymentAmount();
                    dataCredexInterestRate = loan.getCredexInterestRate();
                    dataCredexDAE = loan.getCredexDAE();
                    dataCredexTotalContractAmount = loan.getCredexTotalContractAmount();
                    dataCredexNextInstallmentAmount = loan.getCredexNextInstallmentAmount();
                    dataCredexContractType = loan.getCredexContractType();
                    dataCredexTenor = loan.getCredexTenor();
                    dataCredexMonthlyFees = loan.getCredexMonthlyFees();
                    dataCredexBarCode = loan.getCredexBarCode();
                    dataCredexGrantedLoanAmount = loan.getCredexGrantedLoanAmount();
                } else {
                    dataCredexContractType = null;
                    dataCredexAvailableRevolvingLimit = null;
                    dataCredexMaturityDate = null;
                    dataCredexNextInstallmentDueDate = null;
                    dataCredexContractID = null;
                    dataCredexTotalPaymentsWithoutFutureInstallments = null;
                    dataCredexNextInstallmentAmount = null;
                    dataCredexBarCode = null;
                    dataCredexOverdueDays = 0;
                    dataCredexOverdueAmount = 0.0;
                    dataCredexInterestRate = 0.0;
                    dataCredexAnalysisFee = 0.0;
                    dataCredexInsurance = 0.0;
                    dataCredexAEGRM = 0.0;
                    dataCredexEarlyRepaymentAmount = 0.0;
                    dataCredexDAE = 0.0;
                    dataCredexTotalContractAmount = 0.0;
                    dataCredexTenor = 0;
                    dataCredexMonthlyFees = 0.0;
                    dataCredexGrantedLoanAmount = 0.0;
                }
                // Example: 3 overdue days gives "3" and a rate of 7.5 gives "7.5"; with no loan
                // these read "0" and "0.0".
                viewModelLoanCredexOverdueDaysString = String.valueOf(dataCredexOverdueDays);
                viewModelLoanCredexInterestRateString = String.valueOf(dataCredexInterestRate);
                viewModelLoanCredexDAEString = String.valueOf(dataCredexDAE);
                LoanType revolvingType = LoanType.REVOLVING;
                // Enum constants can be compared by identity. A null contract type, as when no
                // loan is loaded, counts as not revolving.
                isRevolving = dataCredexContractType == revolvingType;
                if (dataCredexContractType != revolvingType) {
                    isNotRevolving = true;
                } else {
                    isNotRevolving = false;
                }
                viewModelLoanCredexTenorString = String.valueOf(dataCredexTenor);
                if (loanDirtyFlags != 0) {
                    // Records which label variant was chosen for the contract type
                    long labelFlags;
                    long valueFlag;
                    if (isNotRevolving) {
                        labelFlags = dirtyFlags | 32L | 128L;
                        valueFlag = 512L;
                    } else {
                        labelFlags = dirtyFlags | 16L | 64L;
                        valueFlag = 256L;
                    }
                    dirtyFlags = labelFlags | valueFlag;
                }
                // Example: for a REVOLVING loan isNotRevolving is false, so row 12 gets the
                // minimum pay label, row 10 the revolving pay label, and row 8 hides its divider;
                // any other type, null included, picks the next repayment and loan amount labels
                // and keeps the divider.
                nextRepaymentLabel = this.detailRow12.getResources()
                        .getString(isNotRevolving ? R.string.loan_details_next_repayment_value
                        : R.string.loan_details_minimum_pay_value);
                hideInsuranceDivider = !isNotRevolving;
                loanValueLabel = this.detailRow10.getResources()
                        .getString(isNotRevolving ? R.string.loan_amount
                        : R.string.loan_details_revolving_pay_value);
            } else {
                // Loan section not dirty: these defaults are never written, because the same bits
                // fail the mask-14 check below.
                viewModelLoanCredexTenorString = null;
                viewModelLoanCredexOverdueDaysString = null;
                viewModelLoanCredexDAEString = null;
                dataCredexBarCode = null;
                dataCredexAvailableRevolvingLimit = null;
                dataCredexMaturityDate = null;
                loanValueLabel = null;
                dataCredexNextInstallmentDueDate = null;
                nextRepaymentLabel = null;
                dataCredexNextInstallmentAmount = null;
                viewModelLoanCredexInterestRateString = null;
                dataCredexTotalPaymentsWithoutFutureInstallments = null;
                dataCredexContractID = null;
                hideInsuranceDivider = false;
                isRevolving = false;
                dataCredexAnalysisFee = 0.0;
                isNotRevolving = false;
                dataCredexMonthlyFees = 0.0;
                dataCredexOverdueAmount = 0.0;
                dataCredexInsurance = 0.0;
                dataCredexAEGRM = 0.0;
                dataCredexEarlyRepaymentAmount = 0.0;
                dataCredexTotalContractAmount = 0.0;
                dataCredexGrantedLoanAmount = 0.0;
            }
        } else {
            // Nothing pending: every block below is skipped, so these values exist only to satisfy
            // Java's definite-assignment rule.
            viewModelLoanCredexTenorString = null;
            viewModelLoanCredexOverdueDaysString = null;
            viewModelLoanCredexDAEString = null;
            dataCredexBarCode = null;
            dataCredexAvailableRevolvingLimit = null;
            dataCredexMaturityDate = null;
            loanValueLabel = null;
            dataCredexNextInstallmentDueDate = null;
            nextRepaymentLabel = null;
            dataCredexNextInstallmentAmount = null;
            viewModelLoanCredexInterestRateString = null;
            dataCredexTotalPaymentsWithoutFutureInstallments = null;
            dataCredexContractID = null;
            viewModelUserFullName = null;
            hideInsuranceDivider = false;
            isRevolving = false;
            dataCredexAnalysisFee = 0.0;
            isNotRevolving = false;
            dataCredexMonthlyFees = 0.0;
            dataCredexOverdueAmount = 0.0;
            dataCredexInsurance = 0.0;
            dataCredexAEGRM = 0.0;
            dataCredexEarlyRepaymentAmount = 0.0;
            dataCredexTotalContractAmount = 0.0;
            dataCredexGrantedLoanAmount = 0.0;
        }
        // All loan-driven views are rewritten together even if one value differs, so each setter
        // can receive the null or zero defaults of a missing loan.
        if ((dirtyFlags & 14L) != 0) {
            // Passes the bar code value to BindingsKt.loadImage for closeIcon.
            BindingsKt.loadImage(this.closeIcon, dataCredexBarCode);
            this.detailRow1.setPaymentValue(dataCredexAnalysisFee);
            this.detailRow2.setPaymentValue(dataCredexMonthlyFees);
            // Revolving loans show rows 3 and 16, and other types show rows 11 and 17 instead; the
            // values are still set on rows that goneUnless hides.
            BindingsKt.goneUnless(this.detailRow3, isRevolving);
            this.detailRow3.setPaymentValue(dataCredexAvailableRevolvingLimit);
            this.detailRow4.setValue(viewModelLoanCredexOverdueDaysString);
            this.detailRow5.setPaymentValue(dataCredexEarlyRepaymentAmount);
            this.detailRow6.setPercentValue(viewModelLoanCredexDAEString);
            this.detailRow7.setValue(viewModelLoanCredexTenorString);
            this.detailRow8.setPaymentValue(dataCredexInsurance);
            this.detailRow8.hideDivider(hideInsuranceDivider);
            this.detailRow9.setDateValue(dataCredexMaturityDate);
            this.detailRow10.setLabel(loanValueLabel);
            this.detailRow10.setPaymentValue(dataCredexGrantedLoanAmount);
            BindingsKt.goneUnless(this.detailRow11, isNotRevolving);
            this.detailRow11.setDateValue(dataCredexNextInstallmentDueDate);
            this.detailRow12.setLabel(nextRepaymentLabel);
            this.detailRow12.setPaymentValue(dataCredexNextInstallmentAmount);
            this.detailRow13.setPaymentValue(dataCredexAEGRM);
            this.detailRow14.setPaymentValue(dataCredexOverdueAmount);
            this.detailRow15.setPercentValue(viewModelLoanCredexInterestRateString);
            BindingsKt.goneUnless(this.detailRow16, isRevolving);
            this.detailRow16.setPaymentValue(dataCredexTotalPaymentsWithoutFutureInstallments);
            BindingsKt.goneUnless(this.detailRow17, isNotRevolving);
            this.detailRow17.setPaymentValue(dataCredexTotalContractAmount);
            // summaryText2 shows the contract ID through the standard TextView binding adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText2, dataCredexContractID);
        }
        // Labels and dividers that never depend on data are set only on a full invalidation, not
        // on every data change. Rows 10 and 12 are left out here because their labels depend on
        // the contract type.
        if ((dirtyFlags & 8L) != 0) {
            this.detailRow1.setLabel(this.detailRow1.getResources().getString(R.string.loan_analysis_commissions));
            this.detailRow2.setLabel(this.detailRow2.getResources().getString(R.string.loan_monthly_fee));
            this.detailRow2.hideDivider(true);
            this.detailRow3.setLabel(this.detailRow3.getResources()
                    .getString(R.string.loan_details_revolving_maximum_pay_value));
            this.detailRow4.setLabel(this.detailRow4.getResources()
                    .getString(R.string.loan_details_number_of_days_late));
            this.detailRow5.setLabel(this.detailRow5.getResources().getString(R.string.loan_early_repayment));
            this.detailRow6.setLabel(this.detailRow6.getResources()
                    .getString(R.string.loan_effective_annual_interest_rate));
            this.detailRow7.setLabel(this.detailRow7.getResources()
                    .getString(R.string.loan_number_of_installments));
            this.detailRow8.setLabel(this.detailRow8.getResources().getString(R.string.loan_insurance));
            this.detailRow9.setLabel(this.detailRow9.getResources()
                    .getString(R.string.loan_last_installment_date));
            this.detailRow11.setLabel(this.detailRow11.getResources()
                    .getString(R.string.loan_details_next_repayment_date));
            this.detailRow13.setLabel(this.detailRow13.getResources().getString(R.string.loan_register_fee));
            this.detailRow14.setLabel(this.detailRow14.getResources()
                    .getString(R.string.loan_details_remaining_values));
            this.detailRow15.setLabel(this.detailRow15.getResources()
                    .getString(R.string.loan_standard_fixed_interest_rate));
            this.detailRow16.setLabel(this.detailRow16.getResources()
                    .getString(R.string.loan_total_value_to_be_returned_without_future_payments));
            this.detailRow16.hideDivider(true);
            this.detailRow17.setLabel(this.detailRow17.getResources()
                    .getString(R.string.loan_total_value_to_be_returned));
            this.detailRow17.hideDivider(true);
        }
        // Mask 13 matches the block that built the full name, so summaryText7 is written exactly
        // when the name was recomputed.
        if ((dirtyFlags & 13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText7, viewModelUserFullName);
        }
    }
}
