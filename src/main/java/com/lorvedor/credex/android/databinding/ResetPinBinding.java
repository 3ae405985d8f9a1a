/*
 * Declares the base binding for the reset-PIN screen: an OTP entry view, a profile picture, title
 * and instruction texts, and a protected ResetPINViewModel for a subclass to set.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.commonViews.ProfilePictureView;
import com.lorvedor.credex.android.ui.resetPIN.ResetPINViewModel;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class ResetPinBinding extends ViewDataBinding {

    // variables
    protected ResetPINViewModel mViewModel;

    public final OtpTextView otpView;
    public final ProfilePictureView profilePicture;
    public final TextView titleText;
    public final TextView instructionsText;

    /**
     * No setter or getter for mViewModel is declared here, so a subclass writes the field
     * directly.
     */
    protected ResetPinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , in.aabhasjindal.otptextview.OtpTextView otpView
        , ProfilePictureView profilePicture
        , TextView titleText
        , TextView instructionsText
        ) {
        // The final view fields are assigned once, after the base constructor, in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.otpView = otpView;
        this.profilePicture = profilePicture;
        this.titleText = titleText;
        this.instructionsText = instructionsText;
    }

}
