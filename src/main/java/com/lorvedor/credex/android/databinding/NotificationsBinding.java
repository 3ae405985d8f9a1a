/*
 * Declares the abstract binding for the notifications screen: public final fields for its views
 * plus two nested bindings, optionsLayout and moreActionsLayout, which NotificationsBindingImpl
 * registers as contained bindings and drives from the same view model. The constructor only stores
 * what it is given and passes the component, root and observed-field count up to ViewDataBinding.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.credex.android.ui.notifications.NotificationsViewModel;

public abstract class NotificationsBinding extends ViewDataBinding {

  public final ImageView ivIcon;

  public final ImageView ivBadge;

  /**
   * Typed as another binding rather than a view; its getRoot() reaches the included layout's root
   * view.
   */
  public final NotificationsBaseBinding optionsLayout;

  public final NotificationsBinding2 moreActionsLayout;

  public final View progressBar;

  public final RecyclerView recyclerView;

  public final TextView tvTitle;

  public final View moreButton;

  protected NotificationsViewModel viewModel;

  protected NotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ImageView ivBadge, NotificationsBaseBinding optionsLayout,
      NotificationsBinding2 moreActionsLayout, View progressBar, RecyclerView recyclerView,
      TextView tvTitle, View moreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivBadge = ivBadge;
    this.optionsLayout = optionsLayout;
    this.moreActionsLayout = moreActionsLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.moreButton = moreButton;
  }

}
