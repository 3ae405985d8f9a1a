/*
 * Binds a profile header whose edit button calls the ProfileViewModel's openEkycVerification with
 * the tapped view. setViewModel stores the view model, and onItemClick reads it again at each tap.
 * executeBindings therefore only has to attach the click listener after invalidateAll.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.credex.android.R;

public class ProfileHeaderBinding extends ProfileBinding3 implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 and 3 hold the bell image and a text view found by id; slot 1 is the tagged edit
     * button.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivBell, 2);
        sViewsWithIds.put(R.id.tvUpdatePersonalInformation, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks a view model change and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;
    /**
     * @param bindingComponent The DataBindingComponent for the project, or null if there is none
     * @param root             The root View of the layout
     */
    public ProfileHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProfileHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.buttonEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the view model; any other id returns false, and a value of another type fails
        // the cast.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorvedor.credex.android.ui.profile.ProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // No binding reads bit 0x1, so setting a view model triggers a rebind that updates no
            // view; the new model takes effect at the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // sourceId is not checked because mCallback1 is the only listener. A tap before a view
        // model is set is dropped.
        com.lorvedor.credex.android.ui.profile.ProfileViewModel viewModel_ = mViewModel;
        android.view.View view_ = view;
        if (viewModel_ != null) {
            viewModel_.openEkycVerification(view_);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listener; setViewModel alone never reaches this call.
        if ((dirtyFlags & 0x2L) != 0) {
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.buttonEdit, mCallback1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change applies.
        return false;
    }
}
