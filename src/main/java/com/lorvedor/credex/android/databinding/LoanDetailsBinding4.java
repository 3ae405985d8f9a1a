/*
 * Holds a loan-details layout binding made of four included layout bindings and an icon view. The
 * view model is kept in a protected field for subclasses, and the superclass receives the count of
 * observed fields.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.loanDetails.LoanDetailsViewModel;

public abstract class LoanDetailsBinding4 extends ViewDataBinding {
    public final LoanDetailsBinding includeLoanHeader;
    public final LoanDetailsBaseBinding includeLoanSummary;
    public final LoanDetailsBinding6 includeLoanPayment;
    public final LoanDetailsCardBinding includeLoanActions;
    public final ImageView ivLoanIcon;
    protected LoanDetailsViewModel mViewModel;
    /**
     * Each include argument is the binding object of an included layout, held alongside the
     * layout's own ImageView.
     */
    protected LoanDetailsBinding4(Object _bindingComponent, View _root,
        int _localFieldCount, LoanDetailsBinding includeLoanHeader,
        LoanDetailsBaseBinding includeLoanSummary, LoanDetailsBinding6 includeLoanPayment,
        LoanDetailsCardBinding includeLoanActions, ImageView ivLoanIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeLoanHeader = includeLoanHeader;
        this.includeLoanSummary = includeLoanSummary;
        this.includeLoanPayment = includeLoanPayment;
        this.includeLoanActions = includeLoanActions;
        this.ivLoanIcon = ivLoanIcon;
    }
}
