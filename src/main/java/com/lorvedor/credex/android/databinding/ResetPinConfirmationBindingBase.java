/*
 * Abstract data-binding base for a PIN reset confirmation layout. A subclass constructor supplies
 * the content view, an OtpTextView, a profile picture view and four TextViews, kept as final
 * public fields. No binding logic lives here.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.commonViews.ProfilePictureView;
import com.lorvedor.credex.android.ui.resetPIN.resetPINConfirmation.ResetPINConfirmationViewModel;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class ResetPinConfirmationBindingBase extends ViewDataBinding {
    public final View contentView;

    public final OtpTextView otpInput;

    public final ProfilePictureView profilePicture;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView errorText;

    public final TextView nameText;

    /**
     * Slot for the ResetPINConfirmationViewModel. This class never assigns it, so it stays null
     * until a subclass does.
     */
    protected ResetPINConfirmationViewModel viewModel;

    protected ResetPinConfirmationBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View contentView, OtpTextView otpInput, ProfilePictureView profilePicture, TextView titleText, TextView subtitleText, TextView errorText, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.otpInput = otpInput;
        this.profilePicture = profilePicture;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.nameText = nameText;
    }
}
