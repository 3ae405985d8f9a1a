/*
 * Gives typed access to a new-PIN layout: an icon, an OTP input, a title and a resend text. It
 * also keeps a protected ChangePINNewViewModel slot for a subclass to fill.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

public abstract class NewPinBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView imageIcon;
    public final in.aabhasjindal.otptextview.OtpTextView otpTextView;
    public final android.widget.TextView textViewTitle;
    public final android.widget.TextView textViewResend;
    /**
     * No setter is declared here, so only a subclass can assign the view model.
     */
    protected com.lorvedor.credex.android.ui.changePIN.newPIN.ChangePINNewViewModel mViewModel;

    protected NewPinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageIcon
        , in.aabhasjindal.otptextview.OtpTextView otpTextView
        , android.widget.TextView textViewTitle
        , android.widget.TextView textViewResend
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIcon = imageIcon;
        this.otpTextView = otpTextView;
        this.textViewTitle = textViewTitle;
        this.textViewResend = textViewResend;
    }
}
