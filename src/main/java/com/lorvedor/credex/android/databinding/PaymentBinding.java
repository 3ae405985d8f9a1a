/*
 * Abstract binding for a payment layout with an amount input, an approve button, two images, eight
 * text views and three plain views used as divider, separator and barrier. It also holds a
 * bindable payment view model. A subclass passes all fifteen views once through the constructor.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class PaymentBinding extends androidx.databinding.ViewDataBinding {

        /**
         * Protected and with no setter at this level, so only subclasses or code in this package
         * assign it.
         */
        @Bindable
        protected com.lorvedor.credex.android.ui.payment.PaymentViewModel mViewModel;
        @NonNull
        public final android.widget.EditText amount;
        @NonNull
        public final com.google.android.material.button.MaterialButton bApproveDone;
        @NonNull
        public final android.view.View divider;
        @NonNull
        public final android.widget.ImageView imageIcon;
        @NonNull
        public final android.widget.ImageView imageLoan;
        @NonNull
        public final android.view.View overflowBarrier;
        @NonNull
        public final android.view.View seperatorUpperCurved;
        @NonNull
        public final android.widget.TextView textViewApproveDone;
        @NonNull
        public final android.widget.TextView textViewDate;
        @NonNull
        public final android.widget.TextView textViewDatePrefix;
        @NonNull
        public final android.widget.TextView textViewDatePrefixValue;
        @NonNull
        public final android.widget.TextView textViewDue;
        @NonNull
        public final android.widget.TextView textViewPaid;
        @NonNull
        public final android.widget.TextView textViewPaidValue;
        @NonNull
        public final android.widget.TextView textViewTitle;

    /**
     * The parameter order differs from the field order: bApproveDone comes before amount, and
     * seperatorUpperCurved and overflowBarrier come last. Callers must follow this signature,
     * because swapping two arguments of the same type would compile and store the wrong view.
     */
    protected PaymentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.button.MaterialButton bApproveDone
            , android.widget.EditText amount
            , android.widget.ImageView imageIcon
            , android.widget.ImageView imageLoan
            , android.view.View divider
            , android.widget.TextView textViewApproveDone
            , android.widget.TextView textViewDate
            , android.widget.TextView textViewDatePrefix
            , android.widget.TextView textViewDatePrefixValue
            , android.widget.TextView textViewDue
            , android.widget.TextView textViewPaid
            , android.widget.TextView textViewPaidValue
            , android.widget.TextView textViewTitle
            , android.view.View seperatorUpperCurved
            , android.view.View overflowBarrier
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.bApproveDone = bApproveDone;
        this.divider = divider;
        this.imageIcon = imageIcon;
        this.imageLoan = imageLoan;
        this.overflowBarrier = overflowBarrier;
        this.seperatorUpperCurved = seperatorUpperCurved;
        this.textViewApproveDone = textViewApproveDone;
        this.textViewDate = textViewDate;
        this.textViewDatePrefix = textViewDatePrefix;
        this.textViewDatePrefixValue = textViewDatePrefixValue;
        this.textViewDue = textViewDue;
        this.textViewPaid = textViewPaid;
        this.textViewPaidValue = textViewPaidValue;
        this.textViewTitle = textViewTitle;
    }
}
