/*
 * Abstract binding holding a label text view, a divider view and the GenericItem to show; concrete
 * subclasses implement setItem.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.generic.GenericItem;

public abstract class GenericItemBinding extends ViewDataBinding {
  public final TextView label;

  public final View divider;

  /**
   * Protected, so implementations of setItem can keep the current item here.
   */
  protected GenericItem item;

  protected GenericItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.divider = divider;
  }

  public abstract void setItem(GenericItem item);
}
