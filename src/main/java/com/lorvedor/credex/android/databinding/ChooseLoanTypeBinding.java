/*
 * Declares the binding base for the loan-type chooser. It holds the five button views passed in by
 * a subclass and a protected ChooseLoanTypeViewModel that the subclass assigns.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.loan.chooseLoanType.ChooseLoanTypeViewModel;

public abstract class ChooseLoanTypeBinding extends ViewDataBinding {

    // variables
    protected ChooseLoanTypeViewModel mViewModel;

    public final View consumerGoodsButton;
    public final View personalNeedsButton;
    public final View revolvingButton;
    public final View otherButton;
    public final View closeButton;

    /**
     * This class declares no setter or getter for mViewModel, so a subclass writes the field
     * directly.
     */
    protected ChooseLoanTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View consumerGoodsButton
        , View personalNeedsButton
        , View revolvingButton
        , View otherButton
        , View closeButton
        ) {
        // The local field count goes to ViewDataBinding unchanged and should equal the number of
        // observable slots the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.consumerGoodsButton = consumerGoodsButton;
        this.personalNeedsButton = personalNeedsButton;
        this.revolvingButton = revolvingButton;
        this.otherButton = otherButton;
        this.closeButton = closeButton;
    }

}
