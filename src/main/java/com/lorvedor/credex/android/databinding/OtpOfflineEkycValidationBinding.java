/*
 * Declares the views of an offline eKYC OTP validation screen: an OTP input, a timer, a resend
 * label, instructions, a divider and a header barrier. The view model is kept in a protected field
 * for subclasses to bind.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.onboarding.otpOfflineEkyc.OtpOfflineEkycValidationViewModel;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class OtpOfflineEkycValidationBinding extends ViewDataBinding {
    public final TextView tvResendOtp;
    public final Barrier barrierHeader;
    public final OtpTextView otpInput;
    public final TextView tvTimer;
    public final View viewDivider;
    public final TextView tvInstructions;
    protected OtpOfflineEkycValidationViewModel mViewModel;
    /**
     * Views are assigned in this parameter order, which differs from the field declaration order.
     * Subclasses must pass them accordingly.
     */
    protected OtpOfflineEkycValidationBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Barrier barrierHeader,
        OtpTextView otpInput, View viewDivider, TextView tvInstructions,
        TextView tvResendOtp, TextView tvTimer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierHeader = barrierHeader;
        this.otpInput = otpInput;
        this.viewDivider = viewDivider;
        this.tvInstructions = tvInstructions;
        this.tvResendOtp = tvResendOtp;
        this.tvTimer = tvTimer;
    }
}
