/*
 * Binds a one-time-password phone check screen to an OtpPhoneValidationViewModel: a countdown
 * text, a resend link, a formatted phone subtitle, keyboard and error state of the code input, a
 * loading indicator, and a completion handler for the entered code. Observed LiveData changes, a
 * model swap or a full invalidation set bits in mDirtyFlags under the instance lock, and
 * executeBindings refreshes only the views tied to those bits. One click listener on
 * textViewSubtitle calls back into the model to resend the code. The resend link and the countdown
 * text are shown alternately depending on one resendEnabled value.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.onboarding.otpPhone.OtpPhoneValidationViewModel;

import in.aabhasjindal.otptextview.OtpTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class OtpPhoneValidationBindingImpl extends OtpPhoneValidationBinding implements ItemClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression take indices 6 to 8 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.bottomBarrier, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Sole click listener; it is attached to textViewSubtitle in executeBindings.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    // OnClickListener for the ItemClickListener support
    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        OtpPhoneValidationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The position is not checked because only one listener exists; a null model makes the
        // click a no-op.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onResendClicked();
        }
    }

    public OtpPhoneValidationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 9 views from the root into an array indexed by the layout's tags
        // and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OtpPhoneValidationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed LiveData slots, ids 0 to 5, matching the cases of onFieldChange.
        super(bindingComponent, root, 6
            , (Barrier) bindings[8]
            , (OtpTextView) bindings[2]
            , (View) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            );
        // Clears the tags used to locate the bound views once they are stored in fields.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otpTextView.setTag(null);
        this.textViewTitle.setTag(null);
        this.textViewSubtitle.setTag(null);
        this.textViewTimer.setTag(null);
        this.textViewResend.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // Schedules a first full pass so all views get their values and the listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is contained in every mask tested in executeBindings, so a full
                // invalidation refreshes everything.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted, and it is routed to setModel; other ids return false.
        if (5 == variableId) {
            setModel((OtpPhoneValidationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable OtpPhoneValidationViewModel Model) {
        // Bit 0x40 is part of every mask, so replacing the model re-reads all LiveData and the
        // completion handler on the next pass.
        this.mViewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a LiveData emission by slot to the method that sets that slot's dirty bit,
        // 0x1 through 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResendCountdown((LiveData<Long>) object, fieldId);
            case 1 :
                return onChangeViewModelShowKeyboard((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelOtpError((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelResendEnabled((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelSubtitle((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelResult((androidx.lifecycle.MediatorLiveData<Resource<Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResendCountdown(LiveData<Long> ViewModelResendCountdown, int fieldId) {
        // Only fieldId 0 marks the bit and reports true so a rebind is scheduled; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowKeyboard(LiveData<Boolean> ViewModelShowKeyboard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtpError(LiveData<Boolean> ViewModelOtpError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResendEnabled(LiveData<Boolean> ViewModelResendEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(LiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResult(androidx.lifecycle.MediatorLiveData<Resource<Object>> ViewModelResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes made during this pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelResendCountdownGetValueJavaLangString = null;
        OtpPhoneValidationViewModel viewModel = mViewModel;
        LiveData<Resource<Object>> viewModelResult = null;
        Long viewModelResendCountdownGetValue = null;
        Function2<View, String, Unit> viewModelOtpCompleteHandler = null;
        LiveData<Long> viewModelResendCountdown = null;
        boolean viewModelResendEnabledGetValue = false;
        boolean viewModelResendEnabledGetValueNot = false;
        LiveData<Boolean> viewModelResendEnabled = null;
        String viewModelSubtitleGetValue = null;
        String viewModelSubtitleGetValueJavaLangString = null;
        LiveData<String> viewModelSubtitle = null;
        LiveData<Boolean> viewModelShowKeyboard = null;
        LiveData<Boolean> viewModelOtpError = null;
        boolean viewModelShowKeyboardBoxed = false;
        boolean viewModelOtpErrorBoxed = false;

        // 0xff covers the six LiveData bits, the model bit 0x40 and the full-invalidate bit 0x80.
        if ((dirtyFlags & 0xffL) != 0) {
            if((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.resendCountdown
                        viewModelResendCountdown = viewModel.getResendCountdown();
                    }
                    // The countdown value is formatted into the resend_otp_helper string; the
                    // result goes to textViewTimer.
                    updateLiveDataRegistration(0, viewModelResendCountdown);
                    // read viewModel.resendCountdown != null ? viewModel.resendCountdown.value : null
                    viewModelResendCountdownGetValue = ((viewModelResendCountdown) != (null)) ? viewModelResendCountdown.getValue() : null;
                    // read String.format(textViewTimer.getResources().getString(R.string.resend_otp_helper), viewModel.resendCountdown.value)
                    viewModelResendCountdownGetValueJavaLangString = String.format(textViewTimer.getResources().getString(R.string.resend_otp_helper), viewModelResendCountdownGetValue);
            }
            // The showKeyboard slot is fed from the model's getLoading, and safeUnbox turns a
            // missing or null value into false.
            if((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showKeyboard
                        viewModelShowKeyboard = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(1, viewModelShowKeyboard);
                    // read viewModel.showKeyboard != null ? viewModel.showKeyboard.value : null
                    viewModelShowKeyboardBoxed = ViewDataBinding.safeUnbox((viewModelShowKeyboard) != (null) ? viewModelShowKeyboard.getValue() : null);
            }
            // The otpError slot is fed from the model's getVerifying; its unboxed value drives
            // both the input's error state and textViewTitle's visibility.
            if((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.otpError
                        viewModelOtpError = viewModel.getVerifying();
                    }
                    updateLiveDataRegistration(2, viewModelOtpError);
                    // read viewModel.otpError != null ? viewModel.otpError.value : null
                    viewModelOtpErrorBoxed = ViewDataBinding.safeUnbox((viewModelOtpError) != (null) ? viewModelOtpError.getValue() : null);
            }
            // Both the value and its negation are kept so that exactly one of textViewSubtitle and
            // textViewTimer is visible; a missing value counts as false, showing only the timer.
            if((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.resendEnabled
                        viewModelResendEnabled = viewModel.getResendEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelResendEnabled);
                    // read viewModel.resendEnabled != null ? viewModel.resendEnabled.value : null
                    viewModelResendEnabledGetValue = ViewDataBinding.safeUnbox((viewModelResendEnabled) != (null) ? viewModelResendEnabled.getValue() : null);
                    // read !viewModel.resendEnabled.value
                    viewModelResendEnabledGetValueNot = ViewDataBinding.safeUnbox(!viewModelResendEnabledGetValue);
            }
            // The subtitle slot reads the model's getPhoneNumber, and that value is formatted into
            // the register_otp_validation_subtitle string for textViewResend.
            if((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getPhoneNumber();
                    }
                    updateLiveDataRegistration(4, viewModelSubtitle);
                    // read viewModel.subtitle != null ? viewModel.subtitle.value : null
                    viewModelSubtitleGetValue = ((viewModelSubtitle) != (null)) ? viewModelSubtitle.getValue() : null;
                    // read String.format(textViewResend.getResources().getString(R.string.register_otp_validation_subtitle), viewModel.subtitle.value)
                    viewModelSubtitleGetValueJavaLangString = String.format(textViewResend.getResources().getString(R.string.register_otp_validation_subtitle), viewModelSubtitleGetValue);
            }
            // The completion handler is not observed LiveData, so it is re-read only when the
            // model changes or on full invalidation; without a model it stays null.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                    // read viewModel.otpCompleteHandler
                    viewModelOtpCompleteHandler = viewModel.getOtpCompleteHandler();
            }
            // The result mediator is registered so its emissions trigger a rebind; it is later
            // passed whole to showDataLoading.
            if((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.resultMediator
                        viewModelResult = viewModel.getResultMediator();
                    }
                    updateLiveDataRegistration(5, viewModelResult);
                    if (viewModelResult != null) {
                        // read viewModel.result.value
                        Resource<Object> viewModelResultGetValue = viewModelResult.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Hands the model's handler to the code input so completion of the entered code
            // reaches the view model.
            BindingsKt.onOtpCompleted(this.otpTextView, viewModelOtpCompleteHandler);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Shows or hides the keyboard for the code input from the loading value.
            BindingsKt.showKeyboard(this.otpTextView, viewModelShowKeyboardBoxed);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            BindingsKt.showOtpError(this.otpTextView, viewModelOtpErrorBoxed);
            BindingsKt.goneUnless(this.textViewTitle, viewModelOtpErrorBoxed);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            BindingsKt.showDataLoading(this.divider, viewModelResult);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // A resend link that is visible while resendEnabled is true and a timer text visible
            // while it is false.
            BindingsKt.goneUnless(this.textViewSubtitle, viewModelResendEnabledGetValue);
            BindingsKt.goneUnless(this.textViewTimer, viewModelResendEnabledGetValueNot);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Listener attached only on full invalidation, since it does not depend on model data.
            OneClickListener.setOnClickListener(this.textViewSubtitle, mCallback1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Passes the formatted countdown text and a gray color resource to highlightOtpCounter
            // for textViewTimer.
            BindingsKt.highlightOtpCounter(this.textViewTimer, viewModelResendCountdownGetValueJavaLangString, ViewDataBinding.getColorFromResource(this.textViewTimer, R.color.colorCredexGray));
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // textViewResend receives the formatted phone subtitle text.
            TextViewBindingAdapter.setText(this.textViewResend, viewModelSubtitleGetValueJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.resendCountdown
        flag 1 (0x2L): viewModel.showKeyboard
        flag 2 (0x4L): viewModel.otpError
        flag 3 (0x8L): viewModel.resendEnabled
        flag 4 (0x10L): viewModel.subtitle
        flag 5 (0x20L): viewModel.result
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
    //end
}
