/*
 * Holds a loan-details layout's barrier, two buttons, image, nine text views and divider as public
 * final fields, plus a LoanDetailsViewModel field. The class is abstract: a subclass implements
 * setViewModel and the binding logic, while callers can hand over the model through this base
 * type.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.loanDetails.LoanDetailsViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class LoanDetailsBaseBinding extends ViewDataBinding {
  /**
   * Protected and null until setViewModel runs, so a subclass's executeBindings must cope with a
   * missing model.
   */
  protected LoanDetailsViewModel mViewModel;

  // views
  public final Barrier barrier;
  public final MaterialButton primaryButton;
  public final MaterialButton secondaryButton;
  public final ImageView imageView;
  public final TextView titleView;
  public final TextView amountView;
  public final TextView termView;
  public final TextView rateView;
  public final TextView dateView;
  public final TextView statusView;
  public final TextView paymentView;
  public final TextView balanceView;
  public final TextView noteView;
  public final View divider;

  protected LoanDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, MaterialButton primaryButton,
      MaterialButton secondaryButton, ImageView imageView,
      TextView titleView, TextView amountView, TextView termView,
      TextView rateView, TextView dateView, TextView statusView,
      TextView paymentView, TextView balanceView, TextView noteView,
      View divider) {
    // Each view is assigned exactly once, in the same order as the constructor parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.imageView = imageView;
    this.titleView = titleView;
    this.amountView = amountView;
    this.termView = termView;
    this.rateView = rateView;
    this.dateView = dateView;
    this.statusView = statusView;
    this.paymentView = paymentView;
    this.balanceView = balanceView;
    this.noteView = noteView;
    this.divider = divider;
  }

  /**
   * Each subclass decides which dirty bit this sets and when the views refresh.
   */
  public abstract void setViewModel(LoanDetailsViewModel ViewModel);

}
