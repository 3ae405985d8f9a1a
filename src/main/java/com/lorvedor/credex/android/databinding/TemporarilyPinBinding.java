/*
 * Declares the abstract binding for a temporary-PIN screen: an OtpTextView input, a
 * ProfilePictureView, a divider and five text views, all stored as public final fields by the
 * constructor, which passes the component, root and observed-field count on to ViewDataBinding.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.commonViews.ProfilePictureView;
import com.lorvedor.credex.android.ui.resetPIN.temporarilyPIN.TemporarilyPINViewModel;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class TemporarilyPinBinding extends ViewDataBinding {

  public final View divider;

  public final OtpTextView otpView;

  public final ProfilePictureView profilePicture;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final TextView tvResend;

  public final TextView tvTimer;

  public final TextView tvError;

  /**
   * This class has no setter for it, so it stays null unless a subclass or code in this package
   * assigns it.
   */
  protected TemporarilyPINViewModel viewModel;

  protected TemporarilyPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, OtpTextView otpView, ProfilePictureView profilePicture, TextView tvTitle,
      TextView tvSubtitle, TextView tvResend, TextView tvTimer, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.otpView = otpView;
    this.profilePicture = profilePicture;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvResend = tvResend;
    this.tvTimer = tvTimer;
    this.tvError = tvError;
  }

}
