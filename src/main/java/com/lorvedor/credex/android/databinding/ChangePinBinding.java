/*
 * Abstract data-binding base for a PIN entry layout: a concrete subclass locates an icon, an
 * indicator view, an OTP input and two text views and passes them to the constructor, which keeps
 * them as public final fields.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.changePIN.ChangePINCurrentViewModel;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class ChangePinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View indicator;

  @NonNull
  public final OtpTextView otpInput;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Null until a subclass assigns it; nothing in this class reads it.
   */
  protected ChangePINCurrentViewModel mViewModel;

  protected ChangePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView icon, @NonNull View indicator, @NonNull OtpTextView otpInput,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.indicator = indicator;
    this.otpInput = otpInput;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
