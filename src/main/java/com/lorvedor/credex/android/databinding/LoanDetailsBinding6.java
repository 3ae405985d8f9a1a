/*
 * Abstract binding for a layout made of a RecyclerView and an empty-state text view, with a loan
 * details view model that subclasses store through setLoanDetails.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class LoanDetailsBinding6 extends androidx.databinding.ViewDataBinding {

        /**
         * Bindable, so a change can be announced under its property id.
         */
        @Bindable
        protected com.lorvedor.credex.android.ui.loanDetails.LoanDetailsViewModel mLoanDetails;

        @NonNull
        public final androidx.recyclerview.widget.RecyclerView loanInfo;

        @NonNull
        public final android.widget.TextView textViewEmpty;

    protected LoanDetailsBinding6(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView loanInfo
            , android.widget.TextView textViewEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loanInfo = loanInfo;
        this.textViewEmpty = textViewEmpty;
    }

    /**
     * Accepts null, so callers can clear the view model through it.
     */
    public abstract void setLoanDetails(@Nullable com.lorvedor.credex.android.ui.loanDetails.LoanDetailsViewModel loanDetails);
}
