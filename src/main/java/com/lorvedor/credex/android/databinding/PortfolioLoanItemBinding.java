/*
 * Defines the typed view fields and the two bound variables of a portfolio loan row: a
 * click-listener object and the PortfolioLoan it displays. A subclass supplies the views through
 * the constructor and implements setViewModel and setLoan to store the values and schedule a
 * rebind. The getters return whatever was last stored, or null before any set call.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

public abstract class PortfolioLoanItemBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.constraintlayout.widget.Barrier barrierTop;
    public final androidx.constraintlayout.widget.Barrier barrierBottom;
    public final com.google.android.material.button.MaterialButton buttonFirst;
    public final com.google.android.material.button.MaterialButton buttonSecond;
    public final android.widget.ImageView imageIcon;
    public final android.widget.TextView textViewName;
    public final android.widget.TextView textViewDate;
    public final android.widget.TextView textViewPaid;
    public final android.widget.TextView textViewTotal;
    public final android.widget.TextView textViewLeft;
    public final android.widget.TextView textViewRemaining;
    /**
     * The listener and the loan are held separately, so either one can change without resetting
     * the other.
     */
    protected com.lorvedor.credex.android.ui.loan.LoanClickListeners mViewModel;
    protected com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan mLoan;

    protected PortfolioLoanItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrierTop
        , androidx.constraintlayout.widget.Barrier barrierBottom
        , com.google.android.material.button.MaterialButton buttonFirst
        , com.google.android.material.button.MaterialButton buttonSecond
        , android.widget.ImageView imageIcon
        , android.widget.TextView textViewName
        , android.widget.TextView textViewDate
        , android.widget.TextView textViewPaid
        , android.widget.TextView textViewTotal
        , android.widget.TextView textViewLeft
        , android.widget.TextView textViewRemaining
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierTop = barrierTop;
        this.barrierBottom = barrierBottom;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.imageIcon = imageIcon;
        this.textViewName = textViewName;
        this.textViewDate = textViewDate;
        this.textViewPaid = textViewPaid;
        this.textViewTotal = textViewTotal;
        this.textViewLeft = textViewLeft;
        this.textViewRemaining = textViewRemaining;
    }
    /**
     * Left abstract so the subclass can record which variable changed before rebinding; the field
     * alone is not enough to trigger view updates.
     */
    public abstract void setViewModel(com.lorvedor.credex.android.ui.loan.LoanClickListeners ViewModel);
    public abstract void setLoan(com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan Loan);
    /**
     * Returns null until setViewModel has run, so callers must check before use.
     */
    @androidx.annotation.Nullable
    public com.lorvedor.credex.android.ui.loan.LoanClickListeners getViewModel() {
        return mViewModel;
    }
    /**
     * Returns null until setLoan has run, so callers must check before use.
     */
    @androidx.annotation.Nullable
    public com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan getLoan() {
        return mLoan;
    }
}
