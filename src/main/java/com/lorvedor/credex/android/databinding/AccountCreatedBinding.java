/*
 * Declares the abstract binding for an account-created screen: the constructor stores five
 * already-located views (a button, an icon, a divider and two text views) in public final fields,
 * and hands the binding component, root and observed-field count to ViewDataBinding.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.register.AccountCreatedViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class AccountCreatedBinding extends ViewDataBinding {

  public final MaterialButton btnContinue;

  public final ImageView ivIcon;

  public final View divider;

  public final TextView tvTitle;

  public final TextView tvMessage;

  /**
   * Nothing in this class assigns it, so it stays null unless a subclass sets it.
   */
  protected AccountCreatedViewModel viewModel;

  protected AccountCreatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnContinue, ImageView ivIcon, View divider, TextView tvTitle,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.ivIcon = ivIcon;
    this.divider = divider;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
  }

}
