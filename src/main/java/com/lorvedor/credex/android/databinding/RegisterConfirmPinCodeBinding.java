/*
 * Holds references to two images, a divider view, an OtpTextView from the otptextview library, a
 * LinearProgressIndicator and four text views. It also keeps the RegisterConfirmPinCodeViewModel
 * that a subclass reads from. The constructor stores the views it receives and forwards the
 * component, the root and the local field count to ViewDataBinding; no setter for the model is
 * declared here.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.register.RegisterConfirmPinCodeViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class RegisterConfirmPinCodeBinding extends ViewDataBinding {
  public final ImageView firstImage;

  public final ImageView secondImage;

  public final View divider;

  public final OtpTextView otpView;

  public final LinearProgressIndicator progressBar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView errorText;

  public final TextView resendText;

  /**
   * Protected, so only subclasses or code in the same package can assign it.
   */
  protected RegisterConfirmPinCodeViewModel viewModel;

  /**
   * The fields are final, so this constructor is the only place they are set.
   */
  protected RegisterConfirmPinCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView firstImage, ImageView secondImage, View divider,
      OtpTextView otpView, LinearProgressIndicator progressBar, TextView titleText,
      TextView subtitleText, TextView errorText, TextView resendText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.divider = divider;
    this.otpView = otpView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
    this.resendText = resendText;
  }
}
