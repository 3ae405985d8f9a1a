/*
 * Holds final references to an icon, a divider, an OtpTextView code input and four text labels,
 * plus a ChangePINConfirmationViewModel slot, for a concrete subclass to bind together.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChangePinConfirmationBinding extends ViewDataBinding {

    public final android.widget.ImageView icon;
    public final android.view.View divider;
    public final in.aabhasjindal.otptextview.OtpTextView otpInput;
    public final android.widget.TextView labelOne;
    public final android.widget.TextView labelTwo;
    public final android.widget.TextView labelThree;
    public final android.widget.TextView labelFour;
    /**
     * Null until a subclass or code in this package assigns it; nothing in this class sets it.
     */
    protected com.lorvedor.credex.android.ui.changePIN.changePINConfirmation.ChangePINConfirmationViewModel viewModel;

    /**
     * Views arrive by position, and the four labels share one type, so swapped arguments still
     * compile but wire labelOne to labelFour to the wrong views.
     */
    protected ChangePinConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.view.View divider
        , in.aabhasjindal.otptextview.OtpTextView otpInput
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , android.widget.TextView labelThree
        , android.widget.TextView labelFour
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.divider = divider;
        this.otpInput = otpInput;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }
}
