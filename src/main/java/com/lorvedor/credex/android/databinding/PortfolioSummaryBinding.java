/*
 * Abstract holder for a ConstraintLayout Group, amount and due text views, and a
 * PortfolioViewModel, with setViewModel left to subclasses.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel;

public abstract class PortfolioSummaryBinding extends ViewDataBinding {
  /**
   * A Group sets the visibility of every view it references, so one change here shows or hides
   * several views.
   */
  public final Group content;

  public final TextView amountText;

  public final TextView dueText;

  protected PortfolioViewModel viewModel;

  protected PortfolioSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group content, TextView amountText, TextView dueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.amountText = amountText;
    this.dueText = dueText;
  }

  public abstract void setViewModel(PortfolioViewModel viewModel);
}
