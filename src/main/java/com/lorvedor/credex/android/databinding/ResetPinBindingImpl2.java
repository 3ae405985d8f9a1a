/*
 * Keeps a reset-PIN layout in step with a ResetPINViewModel. The view model's active flag drives
 * showKeyboard on the OTP view, its PIN-complete listener is set on the same view, and its user
 * LiveData feeds the profile picture. setViewModel and the two LiveData callbacks set bits in
 * mDirtyFlags under the binding's lock and ask for a rebind. executeBindings takes the bits and
 * redoes only the parts they select. The active flag is observed at local id 0 and the user at id
 * 1, matching the cases in onFieldChange.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;

/**
 * Binds reset PIN: the keyboard state, the PIN completion listener and the user's profile picture,
 * all from the view model.
 */
public class ResetPinBindingImpl2 extends ResetPinBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two instruction texts get slots 3 and 4. They reach the superclass but take no binding
     * here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvResetPIN, 3);
        sViewsWithIds.put(R.id.tvrResetPINInstructions, 4);
    }
    /**
     * The root layout from slot 0. It is kept only so its tag can be cleared in the constructor.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // dirty bits: 0x1 keyboard, 0x2 user, 0x4 view model, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public ResetPinBindingImpl2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills 5 slots, 0 to 4, which is the highest index in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 2 is cast to the OtpTextView, 1 to the ProfilePictureView, and 3 and 4 to TextViews. A
     * view of another type at any of these slots throws ClassCastException here.
     */
    private ResetPinBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed LiveData fields: the active flag at local id 0 and the user at 1. The PIN
        // listener is a plain value and is not observed.
        super(bindingComponent, root, 2
            , (in.aabhasjindal.otptextview.OtpTextView) bindings[2]
            , (com.lorvedor.credex.android.ui.commonViews.ProfilePictureView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otpView.setTag(null);
        this.profilePicture.setTag(null);
        setRootTag(root);
        // The -1L field initializer has already run, because Java runs initializers right after
        // super returns. invalidateAll narrows the flags to 0x8 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as setViewModel, the change callbacks and executeBindings, so the flags are
        // never replaced in the middle of a read-and-clear.
        synchronized(this) {
            // 0x8 is the full-rebind bit, included in every mask in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any flag change until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Id 5 is the only variable. Any other id returns false, and a wrong type with id 5 throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.resetPIN.ResetPINViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x4 is part of masks 0xd, 0xc and 0xe. A new or null view model therefore re-reads the flag,
     * the listener and the user in one pass.
     */
    public void setViewModel(@androidx.annotation.Nullable com.lorvedor.credex.android.ui.resetPIN.ResetPINViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is always the active-flag LiveData and 1 the user, as registered in
                // executeBindings. Renumbering one place means renumbering the other.
                return onChangeViewModelKeyboard((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUser((androidx.lifecycle.LiveData<com.lorvedor.credex.android.User>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks a value change. It sets 0x1 and returns true, which leads to a rebind. Other
     * fieldIds are ignored.
     */
    private boolean onChangeViewModelKeyboard(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelKeyboard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The user counterpart of the callback above, setting bit 0x2 instead.
     */
    private boolean onChangeViewModelUser(androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> ViewModelUser, int fieldId) {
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
        synchronized(this) {
            // Flags are read and cleared under the lock, so changes during this pass start another
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so the whole pass works with one view model. A setViewModel
        // call made meanwhile sets new flags and causes another pass.
        com.lorvedor.credex.android.ui.resetPIN.ResetPINViewModel viewModel = mViewModel;
        boolean viewModelKeyboardValue = false;
        com.lorvedor.credex.android.User viewModelUserValue = null;
        kotlin.jvm.functions.Function2 viewModelPinCompleteListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelKeyboard = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> viewModelUser = null;

        // Any bit at all. The inner masks then choose which reads to redo.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is keyboard 0x1 plus view model 0x4 plus full 0x8.
                if ((dirtyFlags & 0xdL) != 0) {
                    // With no view model the LiveData stays null. Registering null at index 0
                    // drops the observer on a previous view model's flag.
                    if (viewModel != null) {
                        viewModelKeyboard = viewModel.getActive();
                    }
                    updateLiveDataRegistration(0, viewModelKeyboard);


                    // A null LiveData or null value unboxes to false, and false is what
                    // showKeyboard then receives.
                    viewModelKeyboardValue = ViewDataBinding.safeUnbox(viewModelKeyboard != null ? viewModelKeyboard.getValue() : null);
                }
                // 0xc is view model plus full. The listener is not observed, so only a new view
                // model or a full rebind re-reads it.
                if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // With no view model the listener stays null, and that null is what
                        // onOtpCompleted receives.
                        viewModelPinCompleteListener = viewModel.getPinCompleteListener();
                    }
                }
                // 0xe is user 0x2 plus view model 0x4 plus full 0x8.
                if ((dirtyFlags & 0xeL) != 0) {



                    // Registration at index 1 mirrors index 0 above: a null user LiveData removes
                    // the old observer.
                    if (viewModel != null) {
                        viewModelUser = viewModel.getUser();
                    }
                    updateLiveDataRegistration(1, viewModelUser);


                    if (viewModelUser != null) {
                        viewModelUserValue = viewModelUser.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The listener is applied before showKeyboard because the same otpView takes both
            // calls, in this order on every pass.
            com.lorvedor.credex.android.common.BindingsKt.onOtpCompleted(this.otpView, viewModelPinCompleteListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.showKeyboard(this.otpView, viewModelKeyboardValue);
        }
        // Example: a user change alone gives flags 0x2. 0x2 & 0xc and 0x2 & 0xd are both zero, so
        // the listener and keyboard are left alone, while 0x2 & 0xe is nonzero, so only the
        // profile picture is set again.
        if ((dirtyFlags & 0xeL) != 0) {

            // setProfilePicture gets null when there is no view model or user value.
            this.profilePicture.setProfilePicture(viewModelUserValue);
        }
    }
}
