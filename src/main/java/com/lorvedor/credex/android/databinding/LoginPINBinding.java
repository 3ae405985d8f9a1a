/*
 * Binds the PIN login layout to a LoginPINViewModel and turns taps on errorText into calls on that
 * view model. The view model arrives through setViewModel or setVariable. Five LiveData sources
 * are watched under local field ids 0–4, and a change to one sets its bit in mDirtyFlags and leads
 * to another binding pass. Bit 0x20 marks a new view model and bit 0x40 a full rebind.
 * executeBindings takes and clears the bits, re-reads only the sources whose bits are set, then
 * writes to the views that depend on them.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.callback.ItemClickListener;

/**
 * Implements ItemClickListener.Callback so the single click listener built in the constructor can
 * hand taps back to onItemClick.
 */
public class LoginPINBinding extends LoginPinBindingBase  implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding tag are found by id and placed in slots 7 to 9 of the bindings
     * array. Slots 0 to 6 hold the views whose binding tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 7);
        sViewsWithIds.put(R.id.tvWelcomeBack, 8);
        sViewsWithIds.put(R.id.tvPINInstructions, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Kept in this class rather than the base class. Only executeBindings writes to it, with the
     * view model's app version.
     */
    private final android.widget.TextView appVersionText;
    /* flag mapping
        flag 0 (0x1L): keyboardVisible
        flag 1 (0x2L): isRequesting
        flag 2 (0x4L): user
        flag 3 (0x8L): loading
        flag 4 (0x10L): generalRequest
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
    private long mDirtyFlags = -1L;
    /**
     * Built once and attached only on a full rebind. The instance never changes, and the view
     * model it calls is read at tap time.
     */
    private final android.view.View.OnClickListener clickCallback;

    public LoginPINBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 10-slot array, using sViewsWithIds for untagged
        // views. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoginPINBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local field ids (0–4) that LiveData sources are registered under.
        // Views are passed in the base class's parameter order, not in slot order.
        super(bindingComponent, root, 5
                , (android.view.View) bindings[7]
                , (in.aabhasjindal.otptextview.OtpTextView) bindings[5]
                , (com.lorvedor.credex.android.ui.commonViews.ProfilePictureView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // setTag(null) removes the binding tags the layout placed on these views once mapping has
        // used them. The views found by id in slots 7 to 9 carried no such tag.
        this.rootLayout.setTag(null);
        this.appVersionText = (android.widget.TextView) bindings[1];
        this.appVersionText.setTag(null);
        this.otpInput.setTag(null);
        this.profilePicture.setTag(null);
        this.errorText.setTag(null);
        this.phoneText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ItemClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with bit 0x40 alone. The first pass
        // therefore binds every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops any earlier bits. Bit 0x40 alone is enough because
            // every mask tested in executeBindings includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even a lone 0x20 from setViewModel, means executeBindings still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so slot
        // n must map to bit 1<<n here. Unknown slots report no change.
        switch (localFieldId) {
        case 0 :
            return onChangeKeyboardVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeIsRequesting((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeUser((androidx.lifecycle.LiveData<com.lorvedor.credex.android.User>) object, fieldId);
        case 3 :
            return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 4 :
            return onChangeGeneralRequest((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKeyboardVisible(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Only fieldId 0, a change to the whole LiveData value, marks the source dirty. Returning
        // true makes the binding request a new pass.
        if (fieldId == 0) {
            // This is the same lock executeBindings holds while it takes and clears the flags, so
            // a bit set during a pass is kept for the next pass.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsRequesting(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGeneralRequest(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only variable this binding handles. Any other id leaves the view model
        // unchanged and returns false.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.login.LoginPINViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(com.lorvedor.credex.android.ui.login.LoginPINViewModel ViewModel) {
        // The field is written before the synchronized flag update. A pass that sees bit 0x20
        // therefore also reads the new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners on this binding that variable 5 changed. requestRebind then schedules
        // the pass that acts on bit 0x20.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock means a LiveData change during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>> viewModelGeneralRequest = null;
        kotlin.jvm.functions.Function2<android.view.View, java.lang.String, kotlin.Unit> viewModelPinCompleteListener = null;
        java.lang.String viewModelAppVersion = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelLoadingValue = false;
        boolean viewModelIsRequestingValue = false;
        java.lang.String viewModelUserFirstName = null;
        boolean viewModelKeyboardVisibleValue = false;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> viewModelUser = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelKeyboardVisible = null;
        com.lorvedor.credex.android.common.Resource<java.lang.Object> viewModelGeneralRequestValue = null;
        com.lorvedor.credex.android.User viewModelUserValue = null;
        // Read once so the whole pass uses one view model even if setViewModel runs meanwhile.
        // When it is null, every LiveData below stays null, each registration slot is cleared, and
        // the views receive null or false.
        com.lorvedor.credex.android.ui.login.LoginPINViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRequesting = null;



        // 0x7f covers bits 0–6. Each inner mask pairs one source bit with 0x20 and 0x40, so a new
        // view model or a full rebind re-reads everything. Example: a change in slot 3 sets 0x8,
        // which matches 0x68 but not 0x61, 0x60, 0x62, 0x64 or 0x70.
        if (((0x7fL & dirtyFlags) != 0)) {

            if((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelKeyboardVisible = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, viewModelKeyboardVisible);

                // read safeUnbox(viewModel.keyboardVisible.value)
                viewModelKeyboardVisibleValue = ViewDataBinding.safeUnbox(viewModelKeyboardVisible != null ? viewModelKeyboardVisible.getValue() : null);
            }
            // The pin listener and app version come from plain getters with no registration. They
            // are re-read only on bit 0x20 or 0x40, never because a LiveData changed.
            if((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pinCompleteListener
                    viewModelPinCompleteListener = viewModel.getPinCompleteListener();
                    // read viewModel.appVersion
                    viewModelAppVersion = viewModel.getAppVersion();
                }
            }
            if((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasFirstName
                    viewModelIsRequesting = viewModel.getHasFirstName();
                }
                updateLiveDataRegistration(1, viewModelIsRequesting);

                // read safeUnbox(viewModel.isRequesting.value)
                viewModelIsRequestingValue = ViewDataBinding.safeUnbox(viewModelIsRequesting != null ? viewModelIsRequesting.getValue() : null);
            }
            if((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }
                // Registering slot 2 makes a later user change call onChangeUser. The first name
                // is read behind two null checks, so an unset user yields null text.
                updateLiveDataRegistration(2, viewModelUser);

                if (viewModelUser != null) {
                    // read viewModel.user.value
                    viewModelUserValue = viewModelUser.getValue();
                }


                if (viewModelUserValue != null) {
                    // read viewModel.user.value.firstName
                    viewModelUserFirstName = viewModelUserValue.getFirstName();
                }
            }
            if((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(3, viewModelLoading);

                // read safeUnbox(viewModel.loading.value)
                viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            if((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.generalRequest
                    viewModelGeneralRequest = viewModel.getGeneralRequest();
                }
                // The LiveData and its current value are both kept. showDataLoading receives the
                // LiveData, and resetOtpIfRequestFails receives the value.
                updateLiveDataRegistration(4, viewModelGeneralRequest);

                if (viewModelGeneralRequest != null) {
                    // read viewModel.generalRequest.value
                    viewModelGeneralRequestValue = viewModelGeneralRequest.getValue();
                }
            }
        }
        // View updates reuse the read masks, so a view is touched only when a value it depends on
        // was re-read in this pass.
        if ((dirtyFlags & 0x60L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appVersionText, viewModelAppVersion);
            com.lorvedor.credex.android.common.BindingsKt.onOtpCompleted(this.otpInput, viewModelPinCompleteListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.contentView, viewModelGeneralRequest);
            com.lorvedor.credex.android.common.BindingsKt.resetOtpIfRequestFails(this.otpInput, viewModelGeneralRequestValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.showKeyboard(this.otpInput, viewModelKeyboardVisibleValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Both views depend on the user source, so a user change updates the picture and
            // phoneText together. An unset user passes null to setProfilePicture.
            this.profilePicture.setProfilePicture(viewModelUserValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelUserFirstName);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // A null or false loading value hides the forgot view (errorText).
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.errorText, viewModelLoadingValue);
        }
        // Only a full rebind attaches the listener. A new view model needs no re-attachment
        // because onItemClick reads this.viewModel at tap time.
        if ((dirtyFlags & 0x40L) != 0) {

            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.errorText, this.clickCallback);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // phoneText and subtitleText share the hasFirstName value, so they are always shown
            // or hidden together.
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.phoneText, viewModelIsRequestingValue);
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.subtitleText, viewModelIsRequestingValue);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lorvedor.credex.android.ui.login.LoginPINViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);



        // A tap on errorText while no view model is set does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.navigateToResetPin(callbackArg_0);
        }
    }
}
