/*
 * Holds the offers layout's loading view, filter group, offers list, description, title and filter
 * view as public final fields, plus an OffersViewModel field. The class is abstract, so a subclass
 * such as OffersBinding supplies the observers and view updates.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.credex.android.ui.offers.OffersViewModel;

public abstract class OffersBaseBinding extends ViewDataBinding {
  /**
   * Protected and null until a subclass's setter stores a model, so a subclass's executeBindings
   * has to handle its absence.
   */
  protected OffersViewModel mViewModel;

  // views
  public final View loadingView;
  public final RadioGroup filterGroup;
  public final RecyclerView offersRecycler;
  public final TextView descriptionView;
  public final TextView titleView;
  public final View filterView;

  protected OffersBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View loadingView, RadioGroup filterGroup,
      RecyclerView offersRecycler, TextView descriptionView,
      TextView titleView, View filterView) {
    // Subclasses must pass the observed-field count matching their onFieldChange() switch; OffersBinding
    // passes 3 for offers, filter and request.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.filterGroup = filterGroup;
    this.offersRecycler = offersRecycler;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
    this.filterView = filterView;
  }

}
