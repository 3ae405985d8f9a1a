/*
 * Connects the email entry screen to its view model: executeBindings reads five LiveData values
 * from the view model and pushes them into the submit button, status icon, helper bar, email field
 * and loading view. Every path shares mDirtyFlags: each onChange handler and setViewModel set one
 * bit under the instance lock, and executeBindings takes and clears the whole mask before choosing
 * which blocks run. Typing in the email field flows the other way, through the inverse listener
 * into the view model's email LiveData. Clicks on four views come back through onItemClick and are
 * routed by source id. The included helper binding is invalidated, observed and executed alongside
 * this one.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;

/**
 * Binds the email validation layout to an EmailValidationViewModel. Each LiveData the screen reads
 * owns one bit of mDirtyFlags, and executeBindings refreshes only the views whose bits are set.
 * Click callbacks come back through onItemClick, keyed by the source id given to
 * each listener.
 */
public class EmailValidationBinding2 extends EmailValidationBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    /**
     * Describes one included layout for mapBindings: the root in slot 0 contains layout_help,
     * whose binding fills slot 5 of the 9-slot array and becomes includedBar.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_help"},
            new int[] {5},
            new int[] {R.layout.layout_help});
        // Views found by id go into fixed slots 4, 6, 7 and 8; mapBindings fills slots 0 to 3
        // without this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 4);
        sViewsWithIds.put(R.id.ivTitle, 6);
        sViewsWithIds.put(R.id.tvSubtitle, 7);
        sViewsWithIds.put(R.id.etEmail, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText emailInput;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener validateEmailClickListener;
    @Nullable
    private final android.view.View.OnClickListener nextClickListener;
    @Nullable
    private final android.view.View.OnClickListener emailInputClickListener;
    @Nullable
    private final android.view.View.OnClickListener rootClickListener;

    /**
     * mapBindings walks the view tree into a 9-element array, and the private constructor then
     * casts each slot into a field, so slot numbers here and in the casts must agree.
     */
    public EmailValidationBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EmailValidationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots and matches localFieldId 0 to 5 in
        // onFieldChange. The casts follow the order the superclass constructor takes, and slot 5
        // must hold the TextIconBinding of the include.
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.lorvedor.credex.android.databinding.TextIconBinding) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // The bound views' tags are cleared now that the bindings array already holds the views.
        this.submitButton.setTag(null);
        this.statusIcon.setTag(null);
        // Registers includedBar as a child binding of this one.
        setContainedBinding(this.includedBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailInput = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.emailInput.setTag(null);
        // Associates this binding with the root view so it can be found from the view.
        setRootTag(root);
        // listeners
        this.validateEmailClickListener = new com.lorvedor.credex.android.callback.ItemClickListener(this, 3);
        this.nextClickListener = new com.lorvedor.credex.android.callback.ItemClickListener(this, 4);
        this.emailInputClickListener = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        this.rootClickListener = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        // Schedules the first bind. The field initializer's all-ones mask is replaced here by the
        // single bit 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        includedBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.onboarding.emailValidation.EmailValidationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmailValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeEmailValidFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSendOtpResult((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>>) object, fieldId);
            case 3 :
                return onChangeEmailIcon((androidx.lifecycle.MediatorLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeIncludedBar((com.lorvedor.credex.android.databinding.TextIconBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler marks its bit only for fieldId 0, the whole-value change; any other
     * fieldId leaves the mask alone and returns false, so no rebind follows.
     */
    private boolean onChangeEmailValid(androidx.lifecycle.LiveData<java.lang.Boolean> EmailValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailValidFlag(androidx.lifecycle.LiveData<java.lang.Boolean> EmailValidFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSendOtpResult(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> SendOtpResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailIcon(androidx.lifecycle.MediatorLiveData<android.graphics.drawable.Drawable> EmailIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(androidx.lifecycle.MutableLiveData<java.lang.String> Email, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is in none of the masks in executeBindings. A change in the helper binding
     * therefore skips every LiveData read, and the pass only reaches
     * executeBindingsOn(includedBar).
     */
    private boolean onChangeIncludedBar(com.lorvedor.credex.android.databinding.TextIconBinding IncludedBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lorvedor.credex.android.ui.onboarding.emailValidation.EmailValidationViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.validateEmailInput();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNextClicked();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearEmailValidFlag();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearEmailValidFlag();
                }
                break;
            }
        }
    }

    /**
     * Sets bit 0x40, which every LiveData mask contains but the listener mask 0x80 does not.
     * Swapping the view model therefore re-fetches and re-registers all five LiveData without
     * reinstalling listeners. Null is accepted, and the next pass then unregisters the old view
     * model's LiveData.
     */
    public void setViewModel(@Nullable com.lorvedor.credex.android.ui.onboarding.emailValidation.EmailValidationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Announces the change under variable id 5, the same id setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when there is no view model or a LiveData is null:
        // Booleans end up false through safeUnbox, and the other values stay null.
        java.lang.Boolean emailValidFromEmailValid = false;
        com.lorvedor.credex.android.common.Resource<kotlin.Unit> sendOtpResultGetValue = null;
        android.graphics.drawable.Drawable emailIconGetValue = null;
        java.lang.Boolean emailValidFromEmailValidFlag = false;
        com.lorvedor.credex.android.ui.onboarding.emailValidation.EmailValidationViewModel viewModel = mViewModel;
        java.lang.String viewModelEmailGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> emailValid = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> emailValidFlag = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> sendOtpResult = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> emailIcon = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> email = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEmailValid = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxEmailValidFlag = false;

        // 0xdf is every bit except 0x20, so a pass triggered only by the helper binding skips all
        // LiveData reads.
        if ((dirtyFlags & 0xdfL) != 0) {
            // Each group mask is its own bit plus 0x40 and 0x80. Example: emailValid changes,
            // onChangeEmailValid sets 0x1, and 0x1 & 0xc1 is nonzero while 0x1 & 0xc2, 0xc4, 0xc8
            // and 0xd0 are all zero, so only this read and the submitButton update run.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    emailValid = viewModel.getEmailValid();
                }
                // Registering in slot 0 routes later emailValid changes to onFieldChange case 0.
                // Passing null when there is no view model drops the slot's observer.
                updateLiveDataRegistration(0, emailValid);
                if (emailValid != null) {
                    emailValidFromEmailValid = emailValid.getValue();
                }
                // safeUnbox turns null into false, so while emailValid has no value submitButton
                // stays disabled.
                androidxDatabindingViewDataBindingSafeUnboxEmailValid = androidx.databinding.ViewDataBinding.safeUnbox(emailValidFromEmailValid);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    emailValidFlag = viewModel.getEmailValidFlag();
                }
                updateLiveDataRegistration(1, emailValidFlag);
                if (emailValidFlag != null) {
                    emailValidFromEmailValidFlag = emailValidFlag.getValue();
                }
                androidxDatabindingViewDataBindingSafeUnboxEmailValidFlag = androidx.databinding.ViewDataBinding.safeUnbox(emailValidFromEmailValidFlag);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    sendOtpResult = viewModel.getSendOtpResult();
                }
                updateLiveDataRegistration(2, sendOtpResult);
                if (sendOtpResult != null) {
                    sendOtpResultGetValue = sendOtpResult.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    emailIcon = viewModel.getEmailIcon();
                }
                updateLiveDataRegistration(3, emailIcon);
                if (emailIcon != null) {
                    emailIconGetValue = emailIcon.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    email = viewModel.getEmail();
                }
                updateLiveDataRegistration(4, email);
                if (email != null) {
                    viewModelEmailGetValue = email.getValue();
                }
            }
        }
        // Only invalidateAll sets 0x80, so the click listeners, helper text and text watcher are
        // installed on a full refresh and not on each view model swap.
        if ((dirtyFlags & 0x80L) != 0) {
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.submitButton, nextClickListener);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.statusIcon, validateEmailClickListener);
            this.includedBar.setText(getRoot().getResources().getString(R.string.email_helper_text));
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.rootLayout, rootClickListener);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.emailInput, emailInputClickListener);
            // After each edit the inverse listener copies the text into viewModel.email. That
            // change sets 0x10, and the next pass passes the value back to the field through
            // setStringWithSelection.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInputandroidTextAttrTextAttrChanged);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.submitButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEmailValid);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusIcon, emailIconGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // goneUnless receives the unboxed emailValidFlag, so a missing value arrives as false.
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.includedBar.getRoot(), androidxDatabindingViewDataBindingSafeUnboxEmailValidFlag);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            com.lorvedor.credex.android.common.BindingsKt.setStringWithSelection(this.emailInput, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The LiveData itself is passed, not its current value, and it is null when no view
            // model is set.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.dividerView, sendOtpResult);
        }
        // Runs the included binding's pending work inside this pass, after this binding's own
        // views are updated.
        executeBindingsOn(includedBar);
    }
    /**
     * Reads the field's current text and stores it in the view model's email LiveData. While the
     * view model or its email LiveData is null, the edit stays only in the view. The field is
     * initialized with the instance, so it exists before the first executeBindings.
     */
    private InverseBindingListener emailInputandroidTextAttrTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
            //         is viewModel.email.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            com.lorvedor.credex.android.ui.onboarding.emailValidation.EmailValidationViewModel viewModel = mViewModel;
            boolean viewModelEmailJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {
                    viewModelEmail.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emailValid
        flag 1 (0x2L): emailValidFlag
        flag 2 (0x4L): sendOtpResult
        flag 3 (0x8L): emailIcon
        flag 4 (0x10L): email
        flag 5 (0x20L): includedBar
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
