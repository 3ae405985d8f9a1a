/*
 * Binds the PIN confirmation screen to a RegisterConfirmPinCodeViewModel. Four LiveData values
 * drive the keyboard on the OTP field, the resend text, the loading indicator and the error title,
 * and the view model's OTP-completed function is handed to the OTP view. Each LiveData is
 * registered under local field ids 0 to 3, so a change returns through onFieldChange, sets one
 * dirty bit and makes executeBindings refresh only the views whose mask includes it. Three click
 * listeners, attached on a full refresh, all call onItemClick, which picks the navigation by
 * source id.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import com.lorvedor.credex.android.R;

public class RegisterConfirmPinBinding extends RegisterConfirmPinCodeBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        // The four views found by id fill slots 6 to 9; slots 1 to 5 are found by tag and slot 0
        // is the root, which makes the 10 slots passed to mapBindings.
        sViewsWithIds.put(R.id.tvSubtitle, 9);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private final android.view.View.OnClickListener mCallback3;

    private final android.view.View.OnClickListener mCallback1;

    private final android.view.View.OnClickListener mCallback2;

    /**
     * Bits: 0x1 keyboardShown, 0x2 resendEnabled, 0x4 dataLoading, 0x8 errorText, 0x10 view model,
     * 0x20 full refresh; -1 reports pending work until invalidateAll sets 32.
     */
    private long mDirtyFlags = -1L;

    public RegisterConfirmPinBinding(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root
    ) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding
                .mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RegisterConfirmPinBinding(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final android.view.View root,
            final java.lang.Object[] bindings
    ) {
        super(bindingComponent, root, 4,
                (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2],
                (android.view.View) bindings[6], (in.aabhasjindal.otptextview.OtpTextView) bindings[3],
                (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[7],
                (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[8]);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otpView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The number given to each listener is the sourceId that onItemClick
        // switches on: 1 firstImage, 2 secondImage, 3 subtitleText.
        this.mCallback3 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 3);
        this.mCallback1 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        this.mCallback2 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        // invalidateAll sets only bit 0x20, which every mask in executeBindings includes, so the
        // first pass runs every block, including the listener setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32;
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
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.register.RegisterConfirmPinCodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.lorvedor.credex.android.ui.register.RegisterConfirmPinCodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 16 is bit 0x10, which is in every mask except the listener one, so a new view model
            // re-reads all four LiveData and the OTP callback.
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 to 3 match the ids given to updateLiveDataRegistration below; each handler sets
        // the bit of the same position, 0x1 to 0x8.
        switch (localFieldId) {
            case 0:
                return onChangeKeyboardShown((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeResendEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeDataLoading((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>>) object, fieldId);
            case 3:
                return onChangeErrorText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeKeyboardShown(androidx.lifecycle.LiveData<java.lang.Boolean> KeyboardShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeResendEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ResendEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataLoading(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> DataLoading, int fieldId) {
        // Only field id 0, a change of the LiveData value, sets the bit and returns true; other
        // ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorText(androidx.lifecycle.LiveData<java.lang.String> ErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvedor.credex.android.ui.register.RegisterConfirmPinCodeViewModel viewModel = this.viewModel;
        kotlin.jvm.functions.Function2 viewModelOnOtpCompleted = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelKeyboardShown = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelResendEnabled = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> viewModelDataLoading = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorText = null;
        boolean keyboardShown = false;
        boolean resendEnabled = false;
        java.lang.String errorText = null;
        boolean hasErrorText = false;

        // 0x3f is every bit, so this block runs on any change; each inner mask adds bits 0x10 and
        // 0x20 to the bit of its own LiveData.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelKeyboardShown = viewModel.getKeyboardShown();
                }
                updateLiveDataRegistration(0, viewModelKeyboardShown);
                // safeUnbox gives false for a null value, so with no view model or no value the
                // keyboard flag is false.
                keyboardShown = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelKeyboardShown != null ? viewModelKeyboardShown.getValue() : null);
            }
            // The OTP callback is a plain function, not LiveData, so it has no bit of its own and
            // is read again only when the view model changes or on a full refresh.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                viewModelOnOtpCompleted = viewModel.getOnOtpCompleted();
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelResendEnabled = viewModel.getResendEnabled();
                }
                updateLiveDataRegistration(1, viewModelResendEnabled);
                resendEnabled = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelResendEnabled != null ? viewModelResendEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelDataLoading = viewModel.getDataLoading();
                }
                updateLiveDataRegistration(2, viewModelDataLoading);
                if (viewModelDataLoading != null) {
                    viewModelDataLoading.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    viewModelErrorText = viewModel.getErrorText();
                }
                updateLiveDataRegistration(3, viewModelErrorText);
                if (viewModelErrorText != null) {
                    errorText = viewModelErrorText.getValue();
                }
                // Example: null or an empty string gives hasErrorText false; any non-empty message
                // gives true, and the same string goes to errorDrawableWithText.
                hasErrorText = !android.text.TextUtils.isEmpty(errorText);
            }
        }
        // Bit 0x20 is set only by invalidateAll, so the three listeners are attached on the first
        // pass and on full refreshes but not on data changes.
        if ((dirtyFlags & 0x20L) != 0) {
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.firstImage, this.mCallback1);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.secondImage, this.mCallback2);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.subtitleText, this.mCallback3);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // showDataLoading receives the LiveData itself, or null without a view model, rather
            // than its current value.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.divider, viewModelDataLoading);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            com.lorvedor.credex.android.common.BindingsKt.onOtpCompleted(this.otpView, viewModelOnOtpCompleted);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // showKeyboard gets the current flag on every pass with bit 0x1, 0x10 or 0x20, so a
            // false value is applied as well as a true one.
            com.lorvedor.credex.android.common.BindingsKt.showKeyboard(this.otpView, keyboardShown);
        }
        // errorText and hasErrorText come from the same 0x38 block, so the title's text and its
        // visibility flag are always applied together.
        if ((dirtyFlags & 0x38L) != 0) {
            com.lorvedor.credex.android.common.BindingsKt.errorDrawableWithText(this.titleText, errorText);
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.titleText, hasErrorText);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // subtitleText is both the cancel tap target and the view toggled by resendEnabled; a
            // missing LiveData or value passes false.
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.subtitleText, resendEnabled);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads this.viewModel into a local, so the null check and the call use one
        // reference; a null view model or an unknown sourceId does nothing.
        switch (sourceId) {
            case 2: {
                com.lorvedor.credex.android.ui.register.RegisterConfirmPinCodeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateToSupportFlow(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.lorvedor.credex.android.ui.register.RegisterConfirmPinCodeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateToCancelFlow(callbackArg_0);
                }
                break;
            }
            case 1: {
                com.lorvedor.credex.android.ui.register.RegisterConfirmPinCodeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateUp(callbackArg_0);
                }
                break;
            }
        }
    }
}
