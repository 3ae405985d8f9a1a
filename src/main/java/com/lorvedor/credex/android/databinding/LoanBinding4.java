/*
 * Holds final references to a loan layout's action button and two text views, and leaves
 * setViewModel abstract so each subclass decides how a new LoanViewModel reaches the views.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.loan.LoanViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class LoanBinding4 extends ViewDataBinding {

    public final MaterialButton actionButton;

    public final TextView amountText;

    public final TextView termText;

    protected LoanViewModel mViewModel;

    protected LoanBinding4(Object _bindingComponent, View _root, int _localFieldCount,
                           MaterialButton actionButton, TextView amountText, TextView termText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.amountText = amountText;
        this.termText = termText;
    }

    /**
     * Subclasses must implement this; nothing here stores the argument into mViewModel.
     */
    public abstract void setViewModel(LoanViewModel viewModel);
}
