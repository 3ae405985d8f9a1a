/*
 * Declares the abstract binding for a portfolio screen. It keeps eleven public final fields: a
 * Barrier, plain views, a RecyclerView and two text views, plus five fields typed with other
 * binding classes of this package. The constructor stores each argument in the field of the same
 * name and hands the component, root and observed-field count to ViewDataBinding.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel;

public abstract class PortfolioBinding extends ViewDataBinding {

  public final Barrier barrier;

  public final View emptyState;

  public final PortfolioSummaryBinding headerLayout;

  public final SimpleIconTextBinding summaryLayout;

  public final IconTextItemBinding footerLayout;

  public final SimpleIconTextAltBinding tabLayout;

  public final PortfolioProfileBinding listLayout;

  public final View loadingView;

  public final RecyclerView recyclerView;

  public final TextView tvTotal;

  public final TextView tvCount;

  /**
   * No setter or getter is declared here, so only a subclass or code in this package can assign
   * the view model; until then it is null.
   */
  protected PortfolioViewModel viewModel;

  protected PortfolioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, View emptyState, PortfolioSummaryBinding headerLayout,
      SimpleIconTextBinding summaryLayout, IconTextItemBinding footerLayout,
      SimpleIconTextAltBinding tabLayout, PortfolioProfileBinding listLayout, View loadingView,
      RecyclerView recyclerView, TextView tvTotal, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.emptyState = emptyState;
    this.headerLayout = headerLayout;
    this.summaryLayout = summaryLayout;
    this.footerLayout = footerLayout;
    this.tabLayout = tabLayout;
    this.listLayout = listLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tvTotal = tvTotal;
    this.tvCount = tvCount;
  }

}
