/*
 * Holds the apply-for-loan layout's two buttons, image, divider and WebView as public final
 * fields, plus an ApplyForLoanViewModel field. The class is abstract, so a subclass supplies the
 * binding work that ViewDataBinding declares.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.applyForLoan.ApplyForLoanViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ApplyForLoanBaseBinding extends ViewDataBinding {
  protected ApplyForLoanViewModel mViewModel;

  // views
  public final MaterialButton primaryButton;
  public final MaterialButton secondaryButton;
  public final ImageView image;
  public final View divider;
  public final WebView webView;

  protected ApplyForLoanBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, MaterialButton secondaryButton,
      ImageView image, View divider, WebView webView) {
    // _localFieldCount tells ViewDataBinding how many observed slots the subclass will register;
    // the views are then stored once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.image = image;
    this.divider = divider;
    this.webView = webView;
  }

}
