/*
 * Declares the views and variables of a loan layout binding: two buttons, an icon, a progress
 * indicator and nine text views. The loan and the ActiveLoanListener variables are stored in
 * protected fields. Subclasses implement the two setters and keep mLoan and mViewModel current,
 * which the getters return.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan;
import com.lorvedor.credex.android.ui.loan.ActiveLoanListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class LoanBinding6 extends ViewDataBinding {
    public final MaterialButton btnPrimary;
    public final MaterialButton btnSecondary;
    public final ImageView ivLoanIcon;
    public final LinearProgressIndicator progressLoading;
    public final TextView tvLoanAmount;
    public final TextView tvLoanTerm;
    public final TextView tvInterestRate;
    public final TextView tvDueDate;
    public final TextView tvOutstanding;
    public final TextView tvPaidAmount;
    public final TextView tvNextPayment;
    public final TextView tvStatus;
    public final TextView tvLoanNumber;
    protected PortfolioLoan mLoan;
    protected ActiveLoanListener mViewModel;
    /**
     * Parameter order differs from field order. Subclasses must pass views in this parameter
     * order, with _localFieldCount giving how many observable fields they watch.
     */
    protected LoanBinding6(Object _bindingComponent, View _root,
        int _localFieldCount, MaterialButton btnPrimary,
        MaterialButton btnSecondary, ImageView ivLoanIcon,
        LinearProgressIndicator progressLoading, TextView tvLoanAmount,
        TextView tvLoanTerm, TextView tvInterestRate, TextView tvDueDate,
        TextView tvOutstanding, TextView tvPaidAmount, TextView tvNextPayment,
        TextView tvStatus, TextView tvLoanNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.ivLoanIcon = ivLoanIcon;
        this.progressLoading = progressLoading;
        this.tvLoanAmount = tvLoanAmount;
        this.tvLoanTerm = tvLoanTerm;
        this.tvInterestRate = tvInterestRate;
        this.tvDueDate = tvDueDate;
        this.tvOutstanding = tvOutstanding;
        this.tvPaidAmount = tvPaidAmount;
        this.tvNextPayment = tvNextPayment;
        this.tvStatus = tvStatus;
        this.tvLoanNumber = tvLoanNumber;
    }
    /**
     * Subclasses are expected to store the loan in mLoan so that getLoan returns it.
     */
    public abstract void setLoan(PortfolioLoan loan);
    public abstract void setViewModel(ActiveLoanListener viewModel);
    public PortfolioLoan getLoan() {
        return mLoan;
    }
    public ActiveLoanListener getViewModel() {
        return mViewModel;
    }
}
