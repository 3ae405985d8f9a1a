/*
 * Binds a biometric login screen's views to a LoginBiometricsViewModel. Values read from the view
 * model are pushed into the views, and taps on the biometrics button and the footer text are sent
 * back to view-model methods. Each source of change sets a bit in mDirtyFlags and asks for a
 * rebind: setViewModel, a LiveData update arriving through onFieldChange, or invalidateAll. The
 * later executeBindings pass takes and clears those bits, refreshes only the views whose inputs
 * changed, and observes the current LiveData objects as it reads them.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.OneClickListener;

/**
 * Bits of mDirtyFlags: 0x1 the hasFirstName LiveData, 0x2 the user LiveData, 0x4 the
 * generalRequest LiveData, 0x8 the view model reference, 0x10 full invalidation. Each value mask
 * in executeBindings also contains 0x8 and 0x10, so swapping the view model or invalidating
 * refreshes every value-driven view.
 */
public class LoginBiometricsBinding2 extends LoginBiometricsBinding  implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get fixed slots here, 7 to 9; mapBindings
        // finds slots 0 to 6 from the tags of the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 7);
        sViewsWithIds.put(R.id.tvWelcomeBack, 8);
        sViewsWithIds.put(R.id.tvLoginBiometricsInstructions, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView appVersionText;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Starts with all bits set so the binding counts as pending; the constructor's invalidateAll
     * replaces this with 0x10.
     */
    private long mDirtyFlags = -1L;

    @SuppressWarnings("this-escape")
    public LoginBiometricsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoginBiometricsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 3 is the number of LiveData slots this binding observes, the local field ids 0 to 2
        // handled in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.view.View) bindings[7]
            , (com.lorvedor.credex.android.ui.commonViews.ProfilePictureView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.biometrics.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appVersionText = (android.widget.TextView) bindings[1];
        this.appVersionText.setTag(null);
        this.ivProfilePicture.setTag(null);
        this.textViewFooter.setTag(null);
        this.textViewName.setTag(null);
        this.textViewInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        // The second argument is the flag passed back to onItemClick: 1 for the biometrics button
        // and 2 for the footer text, matching where executeBindings attaches each listener.
        mCallback1 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        // variable invalidations
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x10 alone selects every block in executeBindings, so
                // any partial bits already pending add nothing.
                mDirtyFlags = 0x10L;
        }
        // Schedules a binding pass instead of updating views now, so several changes in a row are
        // applied in one executeBindings call.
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
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for hasFirstName, 1 for
        // user, 2 for generalRequest; an unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUser((androidx.lifecycle.LiveData<com.lorvedor.credex.android.User>) object, fieldId);
            case 2 :
                return onChangeViewModelGeneralRequest((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Only field id 0, a change of the LiveData's whole value, marks bit 0x1; returning true
        // makes the base class request a rebind, while false leaves the views alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGeneralRequest(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>> ViewModelGeneralRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            // Only id 5 is handled; an object of another type throws ClassCastException here, and
            // any other id returns false so the caller knows this binding does not hold that
            // variable.
            setViewModel((com.lorvedor.credex.android.ui.login.LoginBiometricsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorvedor.credex.android.ui.login.LoginBiometricsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells property listeners that variable 5 changed, then schedules the pass that reads
        // from the new view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that lands while views are being updated
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        com.lorvedor.credex.android.User viewModelUserValue = null;
        java.lang.String viewModelUserFirstName = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> viewModelUser = null;
        java.lang.String viewModelAppVersion = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = false;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>> viewModelGeneralRequest = null;
        com.lorvedor.credex.android.ui.login.LoginBiometricsViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Reread when hasFirstName changed (0x1), the view model changed (0x8) or everything
            // is invalid (0x10); with no view model the LiveData stays null.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasFirstName
                        viewModelIsLoading = viewModel.getHasFirstName();
                    }
                    // Called even with null, so replacing or removing the view model drops the
                    // observer on the old LiveData and slot 0 tracks only the current one.
                    updateLiveDataRegistration(0, viewModelIsLoading);


                    // A null LiveData or null value leaves the flag false, since safeUnbox turns a
                    // null Boolean into false.
                    if (viewModelIsLoading != null) {
                        // read viewModel.hasFirstName.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading.getValue());
                    }
            }
            // The profile picture and the name both come from the same User value, so they refresh
            // together; with no user both receive null.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    updateLiveDataRegistration(1, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserValue = viewModelUser.getValue();
                    }


                    if (viewModelUserValue != null) {
                        // read viewModel.user.getValue().getFirstName()
                        viewModelUserFirstName = viewModelUserValue.getFirstName();
                    }
            }
            // appVersion is read as a plain value with no observer, so it is only reread when the
            // view model changes or on full invalidation.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appVersion
                        viewModelAppVersion = viewModel.getAppVersion();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.generalRequest
                        viewModelGeneralRequest = viewModel.getGeneralRequest();
                    }
                    updateLiveDataRegistration(2, viewModelGeneralRequest);


                    if (viewModelGeneralRequest != null) {
                        // read viewModel.generalRequest.getValue()
                        viewModelGeneralRequest.getValue();
                    }
            }
        }
        // Click listeners are attached only on full invalidation: they read mViewModel at click
        // time, so a new view model needs no reattaching.
        if ((dirtyFlags & 0x10L) != 0) {

            OneClickListener.setOnClickListener(this.biometrics, mCallback1);
            OneClickListener.setOnClickListener(this.textViewFooter, mCallback2);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appVersionText, viewModelAppVersion);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // showDataLoading receives the LiveData object itself, which is null when there is no
            // view model.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.divider, viewModelGeneralRequest);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.ivProfilePicture.setProfilePicture(viewModelUserValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewName, viewModelUserFirstName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.textViewName, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue);
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.textViewInfo, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int flag, android.view.View callbackArg_0) {
        switch(flag) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.lorvedor.credex.android.ui.login.LoginBiometricsViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel was copied to a local once, so the check and the call see the same
                // object even if setViewModel runs meanwhile; with no view model the tap does
                // nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBiometricLoginClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.lorvedor.credex.android.ui.login.LoginBiometricsViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.navigateToPinLogin(callbackArg_0);
                }
                break;
            }
        }
    }
}
