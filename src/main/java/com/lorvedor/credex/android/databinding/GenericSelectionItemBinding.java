/*
 * Exposes the radio button and row divider of one selectable row and pairs them with a
 * GenericSelectionItem that a concrete subclass binds through setItem.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GenericSelectionItemBinding extends ViewDataBinding {

    public final android.widget.RadioButton radioSelect;
    public final android.view.View rowDivider;
    protected com.lorvedor.credex.android.ui.request.genericSelection.GenericSelectionItem item;

    protected GenericSelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton radioSelect
        , android.view.View rowDivider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioSelect = radioSelect;
        this.rowDivider = rowDivider;
    }
    public abstract void setItem(com.lorvedor.credex.android.ui.request.genericSelection.GenericSelectionItem item);

    /**
     * Returns the item field as it stands, which is null until something assigns it.
     */
    public com.lorvedor.credex.android.ui.request.genericSelection.GenericSelectionItem getItem() {
        return item;
    }
}
