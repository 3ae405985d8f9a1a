/*
 * Abstract binding for one merchant view with a logo, a name and a separator, holding the merchant
 * being shown. Subclasses store it through setMerchant, and getMerchant reads it back.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class MerchantBinding extends androidx.databinding.ViewDataBinding {

        @Bindable
        protected com.lorvedor.credex.android.common.models.portfolio.Merchant mMerchant;

        @NonNull
        public final android.widget.ImageView logo;

        @NonNull
        public final android.widget.TextView name;

        @NonNull
        public final android.view.View seperatorUpperCurved;

    /**
     * The views are fixed at construction; only the merchant changes afterwards.
     */
    protected MerchantBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView logo
            , android.widget.TextView name
            , android.view.View seperatorUpperCurved
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.name = name;
        this.seperatorUpperCurved = seperatorUpperCurved;
    }

    /**
     * Accepts null, so the merchant can be cleared.
     */
    public abstract void setMerchant(@Nullable com.lorvedor.credex.android.common.models.portfolio.Merchant merchant);

    @Nullable
    public com.lorvedor.credex.android.common.models.portfolio.Merchant getMerchant() {
        // Returns null until a merchant has been stored.
        return mMerchant;
    }
}
