/*
 * Declares the views of the set-PIN registration screen: a logo, an OTP input, a progress
 * indicator, a title and a subtitle. The RegisterSetPinCodeViewModel is kept in a protected field
 * for a subclass to bind.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.register.RegisterSetPinCodeViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class RegisterSetPinCodeBinding extends ViewDataBinding {
    public final ImageView ivLogo;
    public final OtpTextView otpInput;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final LinearProgressIndicator progressIndicator;
    protected RegisterSetPinCodeViewModel mViewModel;
    /**
     * The progress indicator comes before the title and subtitle in the parameter list but after
     * them in the field list. Callers must follow the parameter order.
     */
    protected RegisterSetPinCodeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivLogo, OtpTextView otpInput,
        LinearProgressIndicator progressIndicator, TextView tvTitle,
        TextView tvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.otpInput = otpInput;
        this.progressIndicator = progressIndicator;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
}
