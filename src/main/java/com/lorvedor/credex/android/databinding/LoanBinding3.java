/*
 * Declares the abstract binding for a loan screen with two buttons and two text views, keeping
 * them in public final fields and leaving setViewModel for an implementation to supply.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.loan.LoanViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class LoanBinding3 extends ViewDataBinding {

  public final MaterialButton btnPrimary;

  public final MaterialButton btnSecondary;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  protected LoanViewModel viewModel;

  protected LoanBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnPrimary, MaterialButton btnSecondary, TextView tvTitle, TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Declared without a body, so each concrete binding decides how a new view model is stored and
   * rebound.
   */
  public abstract void setViewModel(LoanViewModel viewModel);

}
