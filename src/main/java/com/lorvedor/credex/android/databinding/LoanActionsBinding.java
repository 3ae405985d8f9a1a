/*
 * Holds references to an action button and two text views for a loan screen section, plus a
 * LoanViewModel slot; subclasses must implement setViewModel to supply the model.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.loan.LoanViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class LoanActionsBinding extends ViewDataBinding {

    public final MaterialButton actionButton;

    public final TextView titleText;

    public final TextView linkText;

    protected LoanViewModel viewModel;

    /**
     * titleText and linkText are both TextViews, so their argument order must match the
     * assignments below or the views are crossed silently.
     */
    protected LoanActionsBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            MaterialButton actionButton,
            TextView titleText,
            TextView linkText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.linkText = linkText;
    }

    public abstract void setViewModel(LoanViewModel viewModel);
}
