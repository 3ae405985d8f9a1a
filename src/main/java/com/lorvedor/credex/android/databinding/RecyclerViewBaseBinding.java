/*
 * Abstract holder for a RecyclerView, a line view and a GenericSelectionViewModel.
 * GenericSelectionBinding extends it, passes in the views it finds by id and assigns viewModel in
 * setViewModel.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.credex.android.ui.request.genericSelection.GenericSelectionViewModel;

public abstract class RecyclerViewBaseBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final View line;

  protected GenericSelectionViewModel viewModel;

  protected RecyclerViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.line = line;
  }
}
