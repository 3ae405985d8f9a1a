/*
 * Gives typed access to a phone OTP validation layout: a barrier, an OTP input, a divider and text
 * views for title, subtitle, timer, resend and error. The constructor stores each view a subclass
 * passes in. The protected OtpPhoneValidationViewModel slot is left for that subclass to bind.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

public abstract class OtpPhoneValidationBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.constraintlayout.widget.Barrier barrier;
    public final in.aabhasjindal.otptextview.OtpTextView otpTextView;
    public final android.view.View divider;
    public final android.widget.TextView textViewTitle;
    public final android.widget.TextView textViewSubtitle;
    public final android.widget.TextView textViewTimer;
    public final android.widget.TextView textViewResend;
    public final android.widget.TextView textViewError;
    /**
     * Set only by a subclass; this class has no setter for it.
     */
    protected com.lorvedor.credex.android.ui.onboarding.otpPhone.OtpPhoneValidationViewModel mViewModel;

    protected OtpPhoneValidationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier
        , in.aabhasjindal.otptextview.OtpTextView otpTextView
        , android.view.View divider
        , android.widget.TextView textViewTitle
        , android.widget.TextView textViewSubtitle
        , android.widget.TextView textViewTimer
        , android.widget.TextView textViewResend
        , android.widget.TextView textViewError
    ) {
        // Views are assigned in parameter order, so a subclass must pass them in this same order.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.otpTextView = otpTextView;
        this.divider = divider;
        this.textViewTitle = textViewTitle;
        this.textViewSubtitle = textViewSubtitle;
        this.textViewTimer = textViewTimer;
        this.textViewResend = textViewResend;
        this.textViewError = textViewError;
    }
}
