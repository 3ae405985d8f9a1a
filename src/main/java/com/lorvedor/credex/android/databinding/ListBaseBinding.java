/*
 * Abstract binding base for a list layout that exposes its RecyclerView and divider and keeps a
 * GenericBottomSheetViewModel field for a subclass to fill.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.credex.android.ui.generic.GenericBottomSheetViewModel;

public abstract class ListBaseBinding extends ViewDataBinding {
  protected GenericBottomSheetViewModel mListViewModel;

  // views
  public final RecyclerView recyclerView;
  public final View divider;

  protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.divider = divider;
  }

}
