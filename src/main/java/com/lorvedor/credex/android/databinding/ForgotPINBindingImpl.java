/*
 * Binds a forgot-PIN layout to a ForgotPINViewModel: it shows the user's email and a loading
 * state, and sends submit clicks back to the view model. It observes two LiveData slots: slot 0
 * for the view model's resource LiveData and slot 1 for its user. Changes set bits in mDirtyFlags
 * under a lock and request a rebind. executeBindings takes the bits and updates only the views
 * whose mask they hit. The single click listener calls onItemClick, which calls onSendClicked when
 * a view model is set.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import com.lorvedor.credex.android.R;

public class ForgotPINBindingImpl extends ForgotPINBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the id-located views are listed here, taking slots 3 to 6; slots 0 to 2 hold the root,
     * emailText and submitButton.
     */
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pbLoading, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tvForgotPIN, 5);
        sViewsWithIds.put(R.id.tvForgotPINInstructions, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ForgotPINBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: the root plus the six views of the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ForgotPINBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two LiveData slots registered in executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.submitButton.setTag(null);
        this.emailText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but it lies in both the 0xd and 0xe masks, so the first pass
                // reads both LiveData, fills emailText and attaches the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the one setViewModel notifies with; any other id returns false.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.login.forgotPIN.ForgotPINViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in both the 0xd and 0xe masks, so a new or null view model re-reads its resource
     * and its user and re-registers both slots.
     */
    public void setViewModel(@androidx.annotation.Nullable com.lorvedor.credex.android.ui.login.forgotPIN.ForgotPINViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the resource LiveData and 1 is the user LiveData, the same numbers used
        // with updateLiveDataRegistration; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>>) object, fieldId);
            case 1 :
                return onUserChanged((androidx.lifecycle.LiveData<com.lorvedor.credex.android.User>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> ViewModelLoading, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserChanged(androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> ViewModelUser, int fieldId) {
        // Only fieldId 0 sets bit 0x2 and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the flags and clears them under the lock, so a change arriving mid-pass is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserEmail = null;
        com.lorvedor.credex.android.ui.login.forgotPIN.ForgotPINViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> viewModelLoading = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> viewModelUser = null;
        com.lorvedor.credex.android.User viewModelUserGetValue = null;
        if ((0xfL & dirtyFlags) != 0) {

            // Mask 0xd is bits 0x1, 0x4 and 0x8. Example: a user emission sets only 0x2; 0xd & 0x2
            // is zero, so this branch is skipped and slot 0 keeps its registration.
            if ((0xdL & dirtyFlags) != 0) {
                if (viewModel != null) {
                    // read viewModel.resourceLiveData
                    viewModelLoading = viewModel.getResourceLiveData();
                }
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.resourceLiveData.getValue()
                    com.lorvedor.credex.android.common.Resource<kotlin.Unit> viewModelLoadingGetValue = viewModelLoading.getValue();
                }
            }
            // Mask 0xe is bits 0x2, 0x4 and 0x8; a null view model, user LiveData or user value
            // leaves viewModelUserEmail null, and that null is what emailText receives.
            if ((0xeL & dirtyFlags) != 0) {
                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }
                updateLiveDataRegistration(1, viewModelUser);

                if (viewModelUser != null) {
                    // read viewModel.user.getValue()
                    viewModelUserGetValue = viewModelUser.getValue();
                }
                if (viewModelUserGetValue != null) {
                    // read viewModel.user.getValue().email
                    viewModelUserEmail = viewModelUserGetValue.getEmail();
                }
            }
        }
        if ((0x8L & dirtyFlags) != 0) {
            // The listener is attached only on a pass with the static bit.
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.submitButton, mCallback4);
        }
        if ((0xeL & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, viewModelUserEmail);
        }
        if ((0xdL & dirtyFlags) != 0) {
            // Hands showDataLoading the LiveData itself, not its value.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.loadingView, viewModelLoading);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View ui) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.lorvedor.credex.android.ui.login.forgotPIN.ForgotPINViewModel viewModel = mViewModel;

        // A click with no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSendClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.user
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): static bindings
    flag mapping end*/
}
