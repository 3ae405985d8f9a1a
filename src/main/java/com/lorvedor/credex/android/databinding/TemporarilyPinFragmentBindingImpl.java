/*
 * Binds the temporary-PIN screen to a TemporarilyPINViewModel. setViewModel sets bit 0x40 and
 * requests a pass. executeBindings then reads six LiveData and one plain listener from the view
 * model, re-registers each LiveData under its own local field id, and pushes values into the OTP
 * view, profile picture, title, subtitle, divider and timer. Later changes in any of those
 * LiveData come back through onFieldChange, which sets that source's bit so the next pass redoes
 * only its reads and view updates. The one click listener, on tvTimer, sends taps to the view
 * model's navigateToForgotPin.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.callback.ItemClickListener;

public class TemporarilyPinFragmentBindingImpl extends TemporarilyPinBinding  implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Id-only views with no bound expression take slots 6, 7 and 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.pbLoading, 6);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvTemporarilyPIN, 7);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvPINInstructions, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener resendClickListener;

    public TemporarilyPinFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fills a 9-slot array, indices 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TemporarilyPinFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observed local fields, ids 0 to 5, one for each LiveData handled in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[6]
            , (in.aabhasjindal.otptextview.OtpTextView) bindings[3]
            , (com.lorvedor.credex.android.ui.commonViews.ProfilePictureView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags used to locate the bound views, now that each view is held in a field.
        this.otpView.setTag(null);
        this.profilePicture.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTimer.setTag(null);
        setRootTag(root);
        // listeners
        this.resendClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the initial-binding bit. Every mask in executeBindings contains it, so
                // the first pass runs every step.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 5 is the view model's variable id; any other id returns false.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.resetPIN.temporarilyPIN.TemporarilyPINViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the id passed to updateLiveDataRegistration: 0 is from getResumed, 1
        // getUser, 2 getResource, 3 getForgotPinEnabled, 4 getErrorMessage and 5 getHasError.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKeyboard((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUser((androidx.lifecycle.LiveData<com.lorvedor.credex.android.User>) object, fieldId);
            case 2 :
                return onChangeViewModelOtpSent((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>>) object, fieldId);
            case 3 :
                return onChangeViewModelSending((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelErrorText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelKeyboard(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelKeyboard, int fieldId) {
        // Only fieldId 0 sets the bit. Local id k sets bit 1 << k; for example, id 3 (sending)
        // sets 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> viewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtpSent(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> viewModelOtpSent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSending(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.lifecycle.LiveData<java.lang.String> viewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(com.lorvedor.credex.android.ui.resetPIN.temporarilyPIN.TemporarilyPINViewModel ViewModel) {
        // Bit 0x40 is in every mask except the listener's, so a new view model redoes all reads,
        // registrations and view updates but keeps the click listener.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes that arrive mid-pass schedule another
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelSendingGetValue = null;
        boolean androidDataBindingViewDataBindingSafeUnboxViewModelSendingGetValue = false;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> viewModelOtpSent = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelKeyboard = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSending = null;
        kotlin.jvm.functions.Function2 viewModelPinCompleteListener = null;
        java.lang.Boolean viewModelKeyboardGetValue = null;
        com.lorvedor.credex.android.common.Resource<kotlin.Unit> viewModelOtpSentGetValue = null;
        java.lang.Boolean viewModelButtonEnabledGetValue = null;
        java.lang.String viewModelErrorTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelButtonEnabled = null;
        boolean androidDataBindingViewDataBindingSafeUnboxViewModelButtonEnabledGetValue = false;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> viewModelUser = null;
        boolean androidDataBindingViewDataBindingSafeUnboxViewModelKeyboardGetValue = false;
        com.lorvedor.credex.android.ui.resetPIN.temporarilyPIN.TemporarilyPINViewModel viewModel = this.viewModel;
        com.lorvedor.credex.android.User viewModelUserGetValue = null;
        java.lang.String viewModelUserGetValueEmail = null;

        // 0xff covers every bit, so any change enters the reading block; each inner block then
        // checks its own bit plus 0xc0 (view model or first pass).
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    // The keyboard slot is filled from getResumed(); with no view model it stays
                    // null and later unboxes to false.
                    if (viewModel != null) {
                        // read viewModel.keyboard
                        viewModelKeyboard = viewModel.getResumed();
                    }
                    updateLiveDataRegistration(0, viewModelKeyboard);


                    if (viewModelKeyboard != null) {
                        // read viewModel.keyboard.getValue()
                        viewModelKeyboardGetValue = viewModelKeyboard.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.keyboard.getValue())
                    androidDataBindingViewDataBindingSafeUnboxViewModelKeyboardGetValue = ViewDataBinding.safeUnbox(viewModelKeyboardGetValue);
            }
            // pinCompleteListener is a plain value, not LiveData, so it gets no registration and
            // is re-read only for a new view model or on the first pass.
            if ((dirtyFlags & 0xc0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.pinCompleteListener
                        viewModelPinCompleteListener = viewModel.getPinCompleteListener();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    updateLiveDataRegistration(1, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserGetValue = viewModelUser.getValue();
                    }


                    // A null user leaves the email null, so the profile picture and the title both
                    // receive null.
                    if (viewModelUserGetValue != null) {
                        // read viewModel.user.getValue().getEmail()
                        viewModelUserGetValueEmail = viewModelUserGetValue.getEmail();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {



                    // The otpSent slot is filled from getResource().
                    if (viewModel != null) {
                        // read viewModel.otpSent
                        viewModelOtpSent = viewModel.getResource();
                    }
                    updateLiveDataRegistration(2, viewModelOtpSent);


                    if (viewModelOtpSent != null) {
                        // read viewModel.otpSent.getValue()
                        viewModelOtpSentGetValue = viewModelOtpSent.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {



                    // The sending slot comes from getForgotPinEnabled() and sets tvTimer's
                    // visibility.
                    if (viewModel != null) {
                        // read viewModel.sending
                        viewModelSending = viewModel.getForgotPinEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelSending);


                    if (viewModelSending != null) {
                        // read viewModel.sending.getValue()
                        viewModelSendingGetValue = viewModelSending.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sending.getValue())
                    androidDataBindingViewDataBindingSafeUnboxViewModelSendingGetValue = ViewDataBinding.safeUnbox(viewModelSendingGetValue);
            }
            if ((dirtyFlags & 0xd0L) != 0) {



                    // The errorText slot comes from getErrorMessage().
                    if (viewModel != null) {
                        // read viewModel.errorText
                        viewModelErrorText = viewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(4, viewModelErrorText);


                    if (viewModelErrorText != null) {
                        // read viewModel.errorText.getValue()
                        viewModelErrorTextGetValue = viewModelErrorText.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {



                    // The buttonEnabled slot comes from getHasError() and sets tvSubtitle's
                    // visibility.
                    if (viewModel != null) {
                        // read viewModel.buttonEnabled
                        viewModelButtonEnabled = viewModel.getHasError();
                    }
                    updateLiveDataRegistration(5, viewModelButtonEnabled);


                    if (viewModelButtonEnabled != null) {
                        // read viewModel.buttonEnabled.getValue()
                        viewModelButtonEnabledGetValue = viewModelButtonEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.buttonEnabled.getValue())
                    androidDataBindingViewDataBindingSafeUnboxViewModelButtonEnabledGetValue = ViewDataBinding.safeUnbox(viewModelButtonEnabledGetValue);
            }
        }
        // showDataLoading gets the Resource LiveData itself, together with the divider view.
        if ((dirtyFlags & 0xc4L) != 0) {

                com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.divider, viewModelOtpSent);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                // Hands the view model's listener to the OTP view; with no view model, null is
                // passed.
                com.lorvedor.credex.android.common.BindingsKt.onOtpCompleted(this.otpView, viewModelPinCompleteListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                com.lorvedor.credex.android.common.BindingsKt.showKeyboard(this.otpView, androidDataBindingViewDataBindingSafeUnboxViewModelKeyboardGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                // Both views update from the same user read, so a user change refreshes the
                // picture and the email together.
                this.profilePicture.setProfilePicture(viewModelUserGetValue);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelUserGetValueEmail);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                // Two bits drive tvSubtitle: 0x10 sets its error text and drawable, and 0x20 sets
                // its visibility, so a change in the text alone leaves the visibility as it was.
                com.lorvedor.credex.android.common.BindingsKt.errorDrawableWithText(this.tvSubtitle, viewModelErrorTextGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.tvSubtitle, androidDataBindingViewDataBindingSafeUnboxViewModelButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.tvTimer, androidDataBindingViewDataBindingSafeUnboxViewModelSendingGetValue);
        }
        // Attached only on the first pass; the listener reads the view model when tapped.
        if ((dirtyFlags & 0x80L) != 0) {

                com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.tvTimer, (android.view.View.OnClickListener)this.resendClickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lorvedor.credex.android.ui.resetPIN.temporarilyPIN.TemporarilyPINViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Any source id reaches here. With no view model the tap is dropped; otherwise the tapped
        // view is passed on.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.navigateToForgotPin(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.keyboard
        flag 1 (0x2L): viewModel.user
        flag 2 (0x4L): viewModel.otpSent
        flag 3 (0x8L): viewModel.sending
        flag 4 (0x10L): viewModel.errorText
        flag 5 (0x20L): viewModel.buttonEnabled
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): initial binding
    flag mapping end*/
}
