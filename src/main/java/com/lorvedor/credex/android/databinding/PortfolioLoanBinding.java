/*
 * Declares the abstract binding for one portfolio loan item: thirteen public final view fields,
 * namely two barriers, two buttons, one image and eight text views, plus two bound variables. The
 * loan data and the listener each have an abstract setter and a concrete getter, so callers set
 * both through an implementation and can read back whatever it stored.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan;
import com.lorvedor.credex.android.ui.portfolio.PortfolioLoanListener;
import com.google.android.material.button.MaterialButton;

public abstract class PortfolioLoanBinding extends ViewDataBinding {

  public final Barrier barrierTop;

  public final Barrier barrierBottom;

  public final MaterialButton btnPrimary;

  public final MaterialButton btnSecondary;

  public final ImageView ivStatus;

  public final TextView tvName;

  public final TextView tvAmount;

  public final TextView tvDate;

  public final TextView tvStatus;

  public final TextView tvInterest;

  public final TextView tvDueDate;

  public final TextView tvBalance;

  public final TextView tvTerm;

  protected PortfolioLoan portfolioLoan;

  /**
   * Typed as PortfolioLoanListener and set through setPortfolioItem.
   */
  protected PortfolioLoanListener portfolioItem;

  protected PortfolioLoanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierTop, Barrier barrierBottom, MaterialButton btnPrimary,
      MaterialButton btnSecondary, ImageView ivStatus, TextView tvName, TextView tvAmount,
      TextView tvDate, TextView tvStatus, TextView tvInterest, TextView tvDueDate, TextView tvBalance,
      TextView tvTerm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierTop = barrierTop;
    this.barrierBottom = barrierBottom;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.ivStatus = ivStatus;
    this.tvName = tvName;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvInterest = tvInterest;
    this.tvDueDate = tvDueDate;
    this.tvBalance = tvBalance;
    this.tvTerm = tvTerm;
  }

  public abstract void setPortfolioLoan(PortfolioLoan portfolioLoan);

  public abstract void setPortfolioItem(PortfolioLoanListener portfolioItem);

  /**
   * Returns the field as stored, which is null until an implementation of setPortfolioLoan assigns
   * it; this class never assigns it.
   */
  public PortfolioLoan getPortfolioLoan() {
    return portfolioLoan;
  }

  /**
   * Like getPortfolioLoan, this is null until the setPortfolioItem implementation stores a
   * listener.
   */
  public PortfolioLoanListener getPortfolioItem() {
    return portfolioItem;
  }

}
