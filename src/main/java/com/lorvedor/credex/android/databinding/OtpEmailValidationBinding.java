/*
 * Keeps an OtpTextView code input, a Barrier, a divider and five text labels together with an
 * OtpEmailValidationViewModel slot, for a concrete subclass to bind.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OtpEmailValidationBinding extends ViewDataBinding {

    /**
     * The Barrier places itself by the edges of the views it references, so it moves when their
     * sizes change.
     */
    public final androidx.constraintlayout.widget.Barrier codeBarrier;
    public final in.aabhasjindal.otptextview.OtpTextView otpInput;
    public final android.view.View divider;
    public final android.widget.TextView labelOne;
    public final android.widget.TextView labelTwo;
    public final android.widget.TextView labelThree;
    public final android.widget.TextView labelFour;
    public final android.widget.TextView labelFive;
    /**
     * Null until a subclass or code in this package assigns it.
     */
    protected com.lorvedor.credex.android.ui.onboarding.otpEmail.OtpEmailValidationViewModel viewModel;

    /**
     * The five TextView parameters are matched by position; swapping two still compiles but points
     * labelOne through labelFive at other views.
     */
    protected OtpEmailValidationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier codeBarrier
        , in.aabhasjindal.otptextview.OtpTextView otpInput
        , android.view.View divider
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , android.widget.TextView labelThree
        , android.widget.TextView labelFour
        , android.widget.TextView labelFive
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeBarrier = codeBarrier;
        this.otpInput = otpInput;
        this.divider = divider;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }
}
