/*
 * Wires the delete-account screen to its view model through Android data binding: the constructor
 * maps the inflated views, creates two click callbacks and invalidates everything, and
 * executeBindings later applies whatever is dirty. Three dirty bits drive it: 1 for a change in
 * the view model's resource LiveData, 2 for a new view model and 4 for a full invalidation. Clicks
 * come back through onItemClick with the source id given to each ItemClickListener, and go to the
 * view model current at that moment.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.ui.deleteaccountwithsamecnp.DeleteAccountWithSameCnpViewModel;

public class DeleteAccountWithSameCnpBindingImpl extends DeleteAccountWithSameCnpBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;

    // State
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view ids to slots in the array mapBindings fills; slots 0 to 2 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 3);
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvSubtitle, 6);
    }

    public DeleteAccountWithSameCnpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings is sized for seven slots, indexes 0 to 6, matching the highest index cast
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DeleteAccountWithSameCnpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as the cancel button and slot 1 as the submit button, as the layout
        // tags them. Swapping them would swap which action each button fires.
        super(bindingComponent, root, 1, (com.google.android.material.button.MaterialButton) bindings[2], (com.google.android.material.button.MaterialButton) bindings[1], (android.widget.ImageView) bindings[4], (android.view.View) bindings[3], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5]);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        mCallback5 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        // invalidateAll replaces the initial -1 flags with the full-invalidation bit 4 and
        // schedules the first pass, and that pass is what attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false and changes nothing.
        if (5 == variableId) {
            setViewModel((DeleteAccountWithSameCnpViewModel) variable);
        } else return false;
        return variableSet;
    }

    public void setViewModel(DeleteAccountWithSameCnpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 makes the next pass re-read the resource LiveData from the new view model and
            // re-register its observer.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((LiveData<Resource<kotlin.Unit>>) object, fieldId);
        }
        return false;
    }

    private boolean onLoadingChanged(LiveData<Resource<kotlin.Unit>> LoadingChanged, int fieldId) {
        // Only fieldId 0 sets bit 1; any other field id returns false and marks nothing dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving mid-pass sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeleteAccountWithSameCnpViewModel viewModel = this.mViewModel;
        LiveData<Resource<kotlin.Unit>> loadingViewModelLoading = null;

        if ((dirtyFlags & 7) != 0) {

                if (viewModel != null) {
                    // read viewModel.resource
                    loadingViewModelLoading = viewModel.getResource();
                }
                // Runs even with a null view model, so registering null in slot 0 drops any
                // observer left from an earlier view model.
                updateLiveDataRegistration(0, loadingViewModelLoading);


            if (loadingViewModelLoading != null) {
                    // read viewModel.resource.getValue()
                    loadingViewModelLoading.getValue();
            }
        }
        // Bit 4 comes from invalidateAll, so listeners are attached on the first pass and after
        // full invalidations, not on each data change.
        if ((dirtyFlags & 4) != 0) {
            OneClickListener.setOnClickListener(this.submitButton, mCallback5);
            OneClickListener.setOnClickListener(this.cancelButton, mCallback6);
        }
        if ((dirtyFlags & 7) != 0) {
            // Passes the LiveData itself, or null when no view model is set, to
            // BindingsKt.showDataLoading.
            BindingsKt.showDataLoading(this.progressView, loadingViewModelLoading);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        DeleteAccountWithSameCnpViewModel viewModel = this.mViewModel;


        // The view model is read once into a local and a null one makes any click a no-op; source
        // 1 calls deleteAccountAndClearData and source 2 calls deleteAccount.
        switch(sourceId) {
            case 1: {
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.deleteAccountAndClearData();
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.deleteAccount();
                }
                break;
            }
        }
    }
}
