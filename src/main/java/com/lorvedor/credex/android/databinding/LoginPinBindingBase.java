/*
 * Abstract data-binding base for a PIN login layout. A subclass constructor hands in the content
 * view, an OtpTextView input, a profile picture view and five TextViews, stored as final public
 * fields that callers can reach directly. It adds no binding logic.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.commonViews.ProfilePictureView;
import com.lorvedor.credex.android.ui.login.LoginPINViewModel;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class LoginPinBindingBase extends ViewDataBinding {
    public final View contentView;

    public final OtpTextView otpInput;

    public final ProfilePictureView profilePicture;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView errorText;

    public final TextView nameText;

    public final TextView phoneText;

    /**
     * Holds the LoginPINViewModel for subclasses. This class has no setter for it, so it stays
     * null until a subclass assigns it.
     */
    protected LoginPINViewModel viewModel;

    protected LoginPinBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View contentView, OtpTextView otpInput, ProfilePictureView profilePicture, TextView titleText, TextView subtitleText, TextView errorText, TextView nameText, TextView phoneText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.otpInput = otpInput;
        this.profilePicture = profilePicture;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.nameText = nameText;
        this.phoneText = phoneText;
    }
}
