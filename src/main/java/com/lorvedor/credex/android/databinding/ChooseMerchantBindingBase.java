/*
 * Abstract data-binding base for a merchant chooser layout. It keeps final references to a
 * RecyclerView and a TextView handed in by a subclass constructor, plus a presenter slot that
 * nothing here assigns.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.credex.android.ui.portfolio.chooseMerchant.ChooseMerchantViewModel;

public abstract class ChooseMerchantBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final TextView emptyText;

    protected ChooseMerchantViewModel presenter;

    protected ChooseMerchantBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
