/*
 * Declares the binding for the PIN reset email confirmation screen: a button leading to
 * authentication, an icon, a description and a title, each a final reference set in the
 * constructor. The ResetPINEmailConfirmationViewModel field has no setter here, so only subclasses
 * or code in the same package can assign it.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.login.forgotPIN.emailConfirmation.ResetPINEmailConfirmationViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ResetPinEmailConfirmationBase extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnGoToAuthentication;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  protected ResetPINEmailConfirmationViewModel model;

  protected ResetPinEmailConfirmationBase(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnGoToAuthentication, ImageView ivIcon,
      TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoToAuthentication = btnGoToAuthentication;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }
}
