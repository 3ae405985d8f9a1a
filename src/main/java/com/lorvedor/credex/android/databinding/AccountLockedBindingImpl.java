/*
 * Binds an account-locked layout to an AccountLockedViewModel: it finds the layout's views once,
 * then refreshes them from the view model whenever a dirty bit asks. Setters and LiveData
 * callbacks only set bits in mDirtyFlags under a lock and request a rebind. executeBindings later
 * takes and clears those bits and updates just the views each bit covers. The two click listeners
 * call back into onItemClick, which picks a view-model action by the source id each listener was
 * built with. One LiveData slot, 0, tracks the view model's resource so that loading changes reach
 * dividerView.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import com.lorvedor.credex.android.R;

public class AccountLockedBindingImpl extends AccountLockedBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pbLoading, 4);
        sViewsWithIds.put(R.id.ivIcon, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Both listeners are built in the constructor: mCallback9 with source id 1 goes on
     * retryButton, and mCallback10 with id 2 goes on titleText in executeBindings.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback9;

    /**
     * mapBindings walks the root view into a 7-element array, and the private constructor takes
     * each view out by its slot.
     */
    public AccountLockedBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AccountLockedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single LiveData slot registered in
        // executeBindings; the casts fix which slot feeds each base-class view, so slot numbers
        // must agree with the id table and the layout.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Once their slots are read, the binding tags on the expression-bound views and on the
        // root are reset to null.
        this.retryButton.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback9 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        mCallback10 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        // Construction ends by marking the static bindings dirty and scheduling the first pass.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x4 rather than ORing it in; that bit alone still makes a full
     * pass, because the 0x7 mask in executeBindings includes it, so the resource is also read and
     * registered.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the setters and field callbacks, and is true while any bit is
        // still set.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Id 5 is the same id setViewModel passes to notifyPropertyChanged; any other id returns false
     * and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.login.accountLocked.AccountLockedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2 so the next pass re-reads the resource, then notifies id 5 and schedules a
     * rebind; with null, that pass finds no resource and hands null to showDataLoading.
     */
    public void setViewModel(@androidx.annotation.Nullable com.lorvedor.credex.android.ui.login.accountLocked.AccountLockedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the resource LiveData, is observed, so any other local id returns false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> ViewModelLoading, int fieldId) {
        // Only fieldId 0 counts as a change: it sets bit 0x1 and returns true so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and zeroes them under the lock, so a change that lands mid-pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvedor.credex.android.ui.login.accountLocked.AccountLockedViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> viewModelLoading = null;
        com.lorvedor.credex.android.common.Resource<kotlin.Unit> viewModelLoadingGetValue = null;
        // Mask 0x7 covers the resource, view-model and static bits. Example: a resource emission
        // sets 0x1; 0x7 & 0x1 is non-zero, so the LiveData is fetched again, but 0x4 & 0x1 is
        // zero, so listeners and message text are left alone.
        if ((0x7L & dirtyFlags) != 0) {
            if (viewModel != null) {
                // read viewModel.resource
                viewModelLoading = viewModel.getResource();
            }
            // Runs even when viewModelLoading is null, so slot 0 follows whatever the current view
            // model returns.
            updateLiveDataRegistration(0, viewModelLoading);

            if (viewModelLoading != null) {
                // read viewModel.resource.getValue()
                viewModelLoadingGetValue = viewModelLoading.getValue();
            }
        }
        // Runs only on a pass that carries the static bit from invalidateAll; listeners go on
        // through OneClickListener, and setBoldString gets the subtitle and email string resources
        // with a null last argument.
        if ((0x4L & dirtyFlags) != 0) {
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.retryButton, mCallback9);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.titleText, mCallback10);
            com.lorvedor.credex.android.common.BindingsKt.setBoldString(this.messageText, this.messageText.getResources().getString(R.string.error_account_locked_subtitle), this.messageText.getResources().getString(R.string.credex_email), null);
        }
        if ((0x7L & dirtyFlags) != 0) {
            // Hands showDataLoading the LiveData itself, not its current value.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.dividerView, viewModelLoading);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View ui) {
        // Source id 1 (retryButton) calls onRevalidateEmailClicked and id 2 (titleText) calls
        // onBackToAuthClicked; with no view model set the click does nothing, and any other id
        // matches no case.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.lorvedor.credex.android.ui.login.accountLocked.AccountLockedViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRevalidateEmailClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.lorvedor.credex.android.ui.login.accountLocked.AccountLockedViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackToAuthClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.resource
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): static bindings
    flag mapping end*/
}
