/*
 * Shows one Merchant in a list row: setMerchant stores the model and marks bit 0x1, and the later
 * executeBindings pass loads the merchant's logo into the image view and its name into the text
 * view. No LiveData is observed, since the base class gets 0 slots and onFieldChange always
 * returns false. A change inside the same Merchant therefore shows up only after setMerchant is
 * called again or the binding is invalidated.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;

public class MerchantItemBinding extends MerchantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The separator has an id but no binding expression, so it gets fixed slot 3; slots 0 to 2
        // come from the bound views' tags.
        sViewsWithIds.put(R.id.viewSeparator, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    @SuppressWarnings("this-escape")
    public MerchantItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MerchantItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.logo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // variable invalidations
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full invalidation; bit 0x1 is set by setMerchant.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the merchant variable
        if (2 == variableId) {
            // Only id 2 is handled; other ids return false, and an object that is not a Merchant
            // throws ClassCastException here.
            setMerchant((com.lorvedor.credex.android.common.models.portfolio.Merchant) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMerchant(@Nullable com.lorvedor.credex.android.common.models.portfolio.Merchant Merchant) {
        // Stored before the bit is marked, so the scheduled pass reads this merchant.
        this.mMerchant = Merchant;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvedor.credex.android.common.models.portfolio.Merchant merchant = this.mMerchant;
        java.lang.String merchantName = null;

        // 0x3 is either bit, so a new merchant and a full invalidation both refresh the logo and
        // name.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null merchant leaves the name null; loadMerchantLogo still receives the null
                // merchant.
                if (merchant != null) {
                    // read merchant.name
                    merchantName = merchant.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.loadMerchantLogo(this.logo, merchant);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, merchantName);
        }
    }
}
