/*
 * Abstract binding for a requests list layout: a create-group button, an icon, a separator view, a
 * RecyclerView for the requests and an empty-state text view, plus a bindable requests list view
 * model.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class RequestsListBinding extends androidx.databinding.ViewDataBinding {

        /**
         * Protected and with no accessor here, so only subclasses or code in this package assign
         * it.
         */
        @Bindable
        protected com.lorvedor.credex.android.ui.request.RequestsListViewModel mViewModel;
        @NonNull
        public final com.google.android.material.button.MaterialButton createGroup;
        @NonNull
        public final android.widget.ImageView imageIcon;
        @NonNull
        public final android.view.View seperatorUpperCurved;
        @NonNull
        public final androidx.recyclerview.widget.RecyclerView recyclerViewRequests;
        @NonNull
        public final android.widget.TextView textViewEmpty;

    /**
     * The views are passed once in this order and stored as final fields, so they cannot be
     * replaced later.
     */
    protected RequestsListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.button.MaterialButton createGroup
            , android.widget.ImageView imageIcon
            , android.view.View seperatorUpperCurved
            , androidx.recyclerview.widget.RecyclerView recyclerViewRequests
            , android.widget.TextView textViewEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createGroup = createGroup;
        this.imageIcon = imageIcon;
        this.seperatorUpperCurved = seperatorUpperCurved;
        this.recyclerViewRequests = recyclerViewRequests;
        this.textViewEmpty = textViewEmpty;
    }
}
