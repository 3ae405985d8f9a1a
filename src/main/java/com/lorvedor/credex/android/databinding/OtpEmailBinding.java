/*
 * Keeps an OTP email-validation screen in step with an OtpEmailValidationViewModel. It observes
 * seven LiveData sources (local fields 0 to 6), each mapped to one dirty bit, plus 0x80 for a new
 * view model and 0x100 for a full invalidation. executeBindings takes and clears the flags,
 * re-reads only the sources whose bit is set and updates the OTP input, the labels and the
 * divider. Clicks on labelTwo and labelFive send ids 1 and 2 into onItemClick, which calls
 * resendOtp or navigateBack.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.ui.onboarding.otpEmail.OtpEmailReason;
import com.lorvedor.credex.android.ui.onboarding.otpEmail.OtpEmailValidationViewModel;

public class OtpEmailBinding extends OtpEmailValidationBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null here.
        sIncludes = null;
        // Slots 6 to 8 hold views with no binding expression, passed to the superclass by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.bottomBarrier, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    // dirty bits: one per observed field, plus the view model (0x80) and the initial bind (0x100)
    private long mDirtyFlags = -1L;
    /**
     * Source ids 1 and 2 must match the cases in onItemClick.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;


    public OtpEmailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OtpEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observed local fields, matching onFieldChange's cases 0 to 6.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (in.aabhasjindal.otptextview.OtpTextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Clears the lookup tag mapBindings used, for each view that has binding expressions.
        this.otpInput.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelFive.setTag(null);
        this.labelThree.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        mCallback2 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 256 is 0x100, the full-invalidation bit. Every mask in executeBindings contains
                // it, so the next pass reads every source and attaches the click listeners.
                mDirtyFlags = 256L;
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
        // 5 is the id of the view model variable
        if (5 == variableId) {
            setViewModel((OtpEmailValidationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x80, which every read mask (0x18x, 0x1a0, 0x1c0) includes, so all sources are fetched
     * from the new model and re-registered.
     */
    public void setViewModel(OtpEmailValidationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowKeyboard((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOtpError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelReason((androidx.lifecycle.LiveData<com.lorvedor.credex.android.ui.onboarding.otpEmail.OtpEmailReason>) object, fieldId);
            case 3 :
                return onChangeViewModelInputText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelEmail((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMergedResult((androidx.lifecycle.MediatorLiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowKeyboard(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowKeyboard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtpError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOtpError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReason(androidx.lifecycle.LiveData<com.lorvedor.credex.android.ui.onboarding.otpEmail.OtpEmailReason> ViewModelReason, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputText(androidx.lifecycle.LiveData<java.lang.String> ViewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.LiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMergedResult(androidx.lifecycle.MediatorLiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>> ViewModelMergedResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
        boolean ViewModelShowKeyboardGetValue = false;
        LiveData<Boolean> ViewModelShowKeyboardGet = null;
        kotlin.jvm.functions.Function2 viewModelOnOtpComplete = null;
        boolean ViewModelReasonDataBindingOnboarding = false;
        LiveData<OtpEmailReason> ViewModelReasonGet = null;
        LiveData<String> ViewModelInputTextGet = null;
        String ViewModelInputTextGetValue = null;
        LiveData<Boolean> ViewModelLoadingGet = null;
        boolean ViewModelOtpErrorGetValue = false;
        String ViewModelEmailGetValue = null;
        LiveData<String> ViewModelEmailGet = null;
        boolean ViewModelLoadingGetValue = false;
        LiveData ViewModelMergedResultGet = null;
        LiveData<Boolean> viewModelOtpError = null;
        OtpEmailValidationViewModel ViewModel = this.viewModel;

        // 0x1ff covers all nine bits, so any pending flag enters the read phase.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // The Boolean passed to showKeyboard is read from getProgressVisible and registered as
            // field 0. A null value unboxes to false.
            if ((dirtyFlags & 0x181L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.showKeyboard
                    ViewModelShowKeyboardGet = ViewModel.getProgressVisible();
                }
                this.updateLiveDataRegistration(0, ViewModelShowKeyboardGet);

                // read viewModel.showKeyboard.value
                ViewModelShowKeyboardGetValue = ViewDataBinding.safeUnbox(ViewModelShowKeyboardGet != null ? ViewModelShowKeyboardGet.getValue() : null);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                // read viewModel.otpError
                if (ViewModel != null) {
                    // The value from getSubmitting drives two views below: the error state of
                    // otpInput and the visibility of labelOne.
                    viewModelOtpError = ViewModel.getSubmitting();
                }
                this.updateLiveDataRegistration(1, viewModelOtpError);

                // read viewModel.otpError.value
                ViewModelOtpErrorGetValue = ViewDataBinding.safeUnbox(viewModelOtpError != null ? viewModelOtpError.getValue() : null);
            }
            // Compares by reference with the enum constant. A null LiveData or a null value gives
            // false, so labelFive is shown only when the reason is Onboarding.
            if ((dirtyFlags & 0x184L) != 0) {
                // read viewModel.reason
                if (ViewModel != null) {
                    ViewModelReasonGet = ViewModel.getReason();
                }
                this.updateLiveDataRegistration(2, ViewModelReasonGet);

                // read viewModel.reason.value == Onboarding
                ViewModelReasonDataBindingOnboarding = (ViewModelReasonGet != null ? ViewModelReasonGet.getValue() : null) == OtpEmailReason.Onboarding;
            }
            // The completion function is not a LiveData, so it gets no registration or bit of its
            // own. It is re-read only on a new model or full invalidation.
            if ((dirtyFlags & 0x180L) != 0 && ViewModel != null) {
                viewModelOnOtpComplete = ViewModel.getOtpComplete();
            }
            // The subtitle text for labelThree is registered as field 3. If the LiveData or its
            // value is null, labelThree's text is set to null.
            if ((dirtyFlags & 0x188L) != 0) {
                if (ViewModel != null) {
                    ViewModelInputTextGet = ViewModel.getSubtitle();
                }
                this.updateLiveDataRegistration(3, ViewModelInputTextGet);

                if (ViewModelInputTextGet != null) {
                    ViewModelInputTextGetValue = ViewModelInputTextGet.getValue();
                }
            }
            // Registered as field 4, this flag from getWrongCodeVisible controls labelTwo, which
            // is also the resend button.
            if ((dirtyFlags & 0x190L) != 0) {
                if (ViewModel != null) {
                    ViewModelLoadingGet = ViewModel.getWrongCodeVisible();
                }
                this.updateLiveDataRegistration(4, ViewModelLoadingGet);

                ViewModelLoadingGetValue = ViewDataBinding.safeUnbox(ViewModelLoadingGet != null ? ViewModelLoadingGet.getValue() : null);
            }
            // errorMessage sets labelOne's text, while labelOne's visibility comes from the
            // field-1 flag.
            if ((dirtyFlags & 0x1a0L) != 0) {
                // read viewModel.errorMessage
                if (ViewModel != null) {
                    ViewModelEmailGet = ViewModel.getErrorMessage();
                }
                this.updateLiveDataRegistration(5, ViewModelEmailGet);

                // read viewModel.errorMessage.value
                if (ViewModelEmailGet != null) {
                    ViewModelEmailGetValue = ViewModelEmailGet.getValue();
                }
            }
            // The merged result is registered as field 6 and handed whole to showDataLoading on
            // the divider.
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.mergedResult
                    ViewModelMergedResultGet = ViewModel.getMergedResult();
                }
                this.updateLiveDataRegistration(6, ViewModelMergedResultGet);

                if (ViewModelMergedResultGet != null) {
                    // read viewModel.mergedResult.value
                    Resource ViewModelMergedResultGetValue = (Resource) ViewModelMergedResultGet.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Re-applied only when the model changes or on full invalidation (0x180); a null model
            // passes a null function.
            BindingsKt.onOtpCompleted(this.otpInput, viewModelOnOtpComplete);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            BindingsKt.showKeyboard(this.otpInput, ViewModelShowKeyboardGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            BindingsKt.showOtpError(this.otpInput, ViewModelOtpErrorGetValue);
            BindingsKt.goneUnless(this.labelOne, ViewModelOtpErrorGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            BindingsKt.showDataLoading(this.divider, ViewModelMergedResultGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelOne, ViewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            BindingsKt.goneUnless(this.labelTwo, ViewModelLoadingGetValue);
        }
        // Listeners are attached once per full invalidation because the callbacks do not depend on
        // the model.
        if ((dirtyFlags & 0x100L) != 0) {
            OneClickListener.setOnClickListener(this.labelTwo, mCallback1);
            OneClickListener.setOnClickListener(this.labelFive, mCallback2);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelThree, ViewModelInputTextGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            BindingsKt.goneUnless(this.labelFive, ViewModelReasonDataBindingOnboarding);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 comes from labelTwo and calls resendOtp. Id 2 comes from labelFive and passes the
        // clicked view to navigateBack. Each case reads the field once before its null check.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                OtpEmailValidationViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.resendOtp();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                OtpEmailValidationViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateBack(callbackArg_0);
                }
                break;
            }
        }
    }
}
