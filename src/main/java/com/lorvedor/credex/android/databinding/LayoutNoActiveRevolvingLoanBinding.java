/*
 * Declares the binding for the layout shown when no revolving loan is active: two images and a
 * title, final references set in the constructor. Subclasses must implement setModel, which
 * accepts null, to fill the protected LoanViewModel field.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.loan.LoanViewModel;

public abstract class LayoutNoActiveRevolvingLoanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final TextView tvTitle;

  protected LoanViewModel model;

  protected LayoutNoActiveRevolvingLoanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFirst, ImageView ivSecond, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable LoanViewModel model);
}
