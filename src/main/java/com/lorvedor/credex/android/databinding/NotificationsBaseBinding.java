/*
 * Abstract binding base for a notifications layout that exposes an icon and a title view, with a
 * NotificationsViewModel field set through the abstract setViewModel.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.notifications.NotificationsViewModel;

public abstract class NotificationsBaseBinding extends ViewDataBinding {
  protected NotificationsViewModel mViewModel;

  // views
  public final ImageView icon;
  public final TextView title;

  protected NotificationsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  /**
   * A subclass decides which dirty bit this marks and when the views refresh.
   */
  public abstract void setViewModel(NotificationsViewModel ViewModel);

}
