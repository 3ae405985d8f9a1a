/*
 * Binds the reset-PIN confirmation layout to a ResetPINConfirmationViewModel. Six LiveData sources
 * are observed under local field ids 0–5, and each change sets one bit of mDirtyFlags. Bit 0x40
 * marks a new view model and bit 0x80 a full rebind. executeBindings takes and clears the bits,
 * re-reads only the affected sources, and updates the OTP input, profile picture, error text and
 * title. A tap on titleText reaches the view model's onBackClick through onItemClick.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.callback.ItemClickListener;

/**
 * Implements ItemClickListener.Callback so the title's click listener can call back into
 * onItemClick.
 */
public class ResetPINConfirmationBinding extends ResetPinConfirmationBindingBase  implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 7 are filled by view id. Slots 0 to 4 are the views whose binding tags the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 5);
        sViewsWithIds.put(R.id.tvResetConfirmationPIN, 6);
        sViewsWithIds.put(R.id.tvrResetPINConfirmationInstructions, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /* flag mapping
        flag 0 (0x1L): isKeyboard
        flag 1 (0x2L): resetRequest
        flag 2 (0x4L): user
        flag 3 (0x8L): isVisible
        flag 4 (0x10L): errorMessage
        flag 5 (0x20L): isValid
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
    private long mDirtyFlags = -1L;
    /**
     * Built once with source id 1 and attached to titleText only when bit 0x80 is set.
     */
    private final android.view.View.OnClickListener clickCallback;

    public ResetPINConfirmationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 8-slot array, indices 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ResetPINConfirmationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local field ids, matching slots 0–5 in onFieldChange.
        super(bindingComponent, root, 6
                , (android.view.View) bindings[5]
                , (in.aabhasjindal.otptextview.OtpTextView) bindings[2]
                , (com.lorvedor.credex.android.ui.commonViews.ProfilePictureView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.otpInput.setTag(null);
        this.profilePicture.setTag(null);
        this.errorText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ItemClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x80 alone. Every mask in executeBindings
        // includes 0x80, so the first pass runs every update and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning drops earlier bits. That loses nothing, because 0x80 already selects every
            // block.
            mDirtyFlags = 0x80L;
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
        // Each slot goes to a handler that sets bit 1<<n. For example, slot 5 goes to
        // onChangeIsValid and sets 0x20, and slot 1 goes to onChangeResetRequest and sets 0x2.
        // Unknown slots return false.
        switch (localFieldId) {
        case 0 :
            return onChangeIsKeyboard((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeResetRequest((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>>) object, fieldId);
        case 2 :
            return onChangeUser((androidx.lifecycle.LiveData<com.lorvedor.credex.android.User>) object, fieldId);
        case 3 :
            return onChangeIsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 4 :
            return onChangeErrorMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 5 :
            return onChangeIsValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsKeyboard(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the source dirty and asks for a rebind. The
        // lock is shared with executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResetRequest(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> LiveData, int fieldId) {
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
    private boolean onChangeIsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorMessage(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsValid(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only variable handled. Other ids leave the view model unchanged and return
        // false.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.resetPIN.resetPINConfirmation.ResetPINConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(com.lorvedor.credex.android.ui.resetPIN.resetPINConfirmation.ResetPINConfirmationViewModel ViewModel) {
        // Written before the flag, so a pass that sees 0x40 reads the new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock keeps a change that lands mid-pass for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.jvm.functions.Function2<android.view.View, java.lang.String, kotlin.Unit> viewModelPinCompleteListener = null;
        com.lorvedor.credex.android.User viewModelUserValue = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> viewModelResetRequest = null;
        boolean viewModelErrorVisibleValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsKeyboard = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> viewModelUser = null;
        // Copied once so the pass uses a single view model. If it is null, every source stays
        // null, each slot is unregistered, and the views get null or false.
        com.lorvedor.credex.android.ui.resetPIN.resetPINConfirmation.ResetPINConfirmationViewModel viewModel = this.viewModel;
        com.lorvedor.credex.android.common.Resource<kotlin.Unit> viewModelResetRequestValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelResetError = null;
        java.lang.String viewModelResetErrorValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorVisible = null;
        boolean viewModelIsKeyboardValue = false;
        boolean viewModelResetVisibleValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelResetVisible = null;


        // 0xff covers bits 0–7, and each inner mask is one source bit plus 0xc0. Example: a change
        // in slot 5 sets 0x20, which matches only 0xe0. Only that source is re-read, and only
        // goneUnless on errorText runs.
        if (((0xffL & dirtyFlags) != 0)) {

            if((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.keyboardVisible
                    viewModelIsKeyboard = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, viewModelIsKeyboard);

                // read safeUnbox(viewModel.keyboardVisible.value)
                viewModelIsKeyboardValue = ViewDataBinding.safeUnbox(viewModelIsKeyboard != null ? viewModelIsKeyboard.getValue() : null);
            }
            // The pin listener comes from a plain getter, not LiveData, so it is refreshed only on
            // 0x40 or 0x80.
            if((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    // read viewModel::pinComplete
                    viewModelPinCompleteListener = viewModel.getPinCompleteListener();
                }
            }
            if((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.resetRequest
                    viewModelResetRequest = viewModel.getResetResult();
                }
                // showDataLoading receives this LiveData itself rather than its value.
                updateLiveDataRegistration(1, viewModelResetRequest);

                if (viewModelResetRequest != null) {
                    // read viewModel.resetRequest.value
                    viewModelResetRequestValue = viewModelResetRequest.getValue();
                }
            }
            if((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }
                updateLiveDataRegistration(2, viewModelUser);

                if (viewModelUser != null) {
                    // read viewModel.user.value
                    viewModelUserValue = viewModelUser.getValue();
                }
            }
            // safeUnbox turns a missing value into false. Until getForgotPin's LiveData holds a
            // value, goneUnless receives false for titleText.
            if((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.resetVisible
                    viewModelResetVisible = viewModel.getForgotPin();
                }
                updateLiveDataRegistration(3, viewModelResetVisible);

                // read safeUnbox(viewModel.resetVisible.value)
                viewModelResetVisibleValue = ViewDataBinding.safeUnbox(viewModelResetVisible != null ? viewModelResetVisible.getValue() : null);
            }
            if((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.resetError
                    viewModelResetError = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(4, viewModelResetError);

                if (viewModelResetError != null) {
                    // read viewModel.resetError.value
                    viewModelResetErrorValue = viewModelResetError.getValue();
                }
            }
            if((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorVisible
                    viewModelErrorVisible = viewModel.getHasError();
                }
                updateLiveDataRegistration(5, viewModelErrorVisible);

                // read safeUnbox(viewModel.errorVisible.value)
                viewModelErrorVisibleValue = ViewDataBinding.safeUnbox(viewModelErrorVisible != null ? viewModelErrorVisible.getValue() : null);
            }
        }
        // Updates run after all reads and reuse the read masks, so each view is touched only when
        // its source was re-read.
        if ((dirtyFlags & 0xc2L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.contentView, viewModelResetRequest);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.onOtpCompleted(this.otpInput, viewModelPinCompleteListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.showKeyboard(this.otpInput, viewModelIsKeyboardValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.profilePicture.setProfilePicture(viewModelUserValue);
        }
        // errorText takes its text from the error-message source and its visibility from the
        // has-error source. These have separate bits, so a new message does not re-apply
        // visibility, and the reverse also holds.
        if ((dirtyFlags & 0xd0L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.errorDrawableWithText(this.errorText, viewModelResetErrorValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.errorText, viewModelErrorVisibleValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.titleText, viewModelResetVisibleValue);
        }
        // Attached only on a full rebind. onItemClick reads this.viewModel at tap time, so a new
        // view model needs no re-attachment.
        if ((dirtyFlags & 0x80L) != 0) {

            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.titleText, this.clickCallback);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lorvedor.credex.android.ui.resetPIN.resetPINConfirmation.ResetPINConfirmationViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);



        // A tap before any view model is set does nothing. Otherwise the tapped view is passed to
        // onBackClick.
        if (viewModelJavaLangObjectNull) {


            viewModel.onBackClick(callbackArg_0);
        }
    }
}
