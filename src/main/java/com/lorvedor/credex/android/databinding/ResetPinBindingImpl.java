/*
 * Binds a PIN reset screen to a ChangePINCurrentViewModel: an OTP input, a loading indicator and
 * an icon that navigates back. setViewModel and each of the two observed LiveData fields, result
 * and enabledLiveData, set their own dirty bit. executeBindings then re-reads only the values
 * whose bit, or the full-refresh bit, is set. A new LiveData value calls onFieldChange, which
 * marks the matching bit so another pass runs. Bits: 0x1 result, 0x2 enabledLiveData, 0x4 view
 * model, 0x8 full refresh.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.callback.ItemClickListener;

public class ResetPinBindingImpl extends ChangePinBinding implements ItemClickListener.Callback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have ids but no expressions; they fill slots 4 to 6, after the tagged slots
        // 0 to 3.
        sViewsWithIds.put(R.id.pbLoading, 4);
        sViewsWithIds.put(R.id.tvResetPIN, 5);
        sViewsWithIds.put(R.id.tvrResetPINInstructions, 6);
    }
    private final android.widget.ScrollView mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final android.view.View.OnClickListener mCallback3;

    public ResetPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root ScrollView, the inner ConstraintLayout, the icon, the OTP input
        // and the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ResetPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, matching local field ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (in.aabhasjindal.otptextview.OtpTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.otpInput.setTag(null);
        setRootTag(root);
        // onItemClick has a single action and does not check this source id.
        mCallback3 = new ItemClickListener(this, 1);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Only id 5 is accepted; any other id returns false.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.changePIN.ChangePINCurrentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * fieldId 0 means the LiveData value changed and sets 0x1, so only the result-driven views
     * rebind. Any other field id is not handled and returns false.
     */
    private boolean onChangeLoadState(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> ViewModelLoadState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same handling as the result LiveData, but it sets 0x2, which drives only the keyboard
     * binding.
     */
    private boolean onChangeShowKeyboard(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowKeyboard, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the first argument of updateLiveDataRegistration in executeBindings:
        // 0 for result, 1 for enabledLiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadState((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>>) object, fieldId);
            case 1 :
                return onChangeShowKeyboard((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public void setViewModel(com.lorvedor.credex.android.ui.changePIN.ChangePINCurrentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls under all three masks, so a new view model re-reads both LiveData fields,
            // registers them again and rebinds the PIN listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        com.lorvedor.credex.android.ui.changePIN.ChangePINCurrentViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.navigateUp(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change during this pass sets a new bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        com.lorvedor.credex.android.common.Resource<kotlin.Unit> viewModelLoadStateData = null;
        kotlin.jvm.functions.Function2<android.view.View, java.lang.String, kotlin.Unit> viewModelPinCompleteListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowKeyboard = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> viewModelLoadState = null;
        boolean viewModelShowKeyboardDataUnboxed = false;
        java.lang.Boolean viewModelShowKeyboardData = null;
        com.lorvedor.credex.android.ui.changePIN.ChangePINCurrentViewModel viewModel = this.mViewModel;

        // 0xf covers every bit, and each inner block tests a narrower mask. For example, after the
        // result LiveData emits, only 0x1 is set. 0x1 & 0xd is non-zero, but 0x1 & 0xe and 0x1 &
        // 0xc are zero, so only the loading and OTP-reset bindings run.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.result
                        viewModelLoadState = viewModel.getResult();
                    }
                // Also called when the LiveData is null, which clears any observation left in slot
                // 0 by a previous view model.
                updateLiveDataRegistration(0, viewModelLoadState);


                if (viewModelLoadState != null) {
                    // read viewModel.result value
                    viewModelLoadStateData = viewModelLoadState.getValue();
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabledLiveData
                        viewModelShowKeyboard = viewModel.getEnabledLiveData();
                    }
                updateLiveDataRegistration(1, viewModelShowKeyboard);


                if (viewModelShowKeyboard != null) {
                    // read viewModel.enabledLiveData value
                    viewModelShowKeyboardData = viewModelShowKeyboard.getValue();
                }


                // safeUnbox turns a null Boolean into false, so showKeyboard receives false until
                // the LiveData holds true.
                viewModelShowKeyboardDataUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowKeyboardData);
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pinCompleteListener
                        viewModelPinCompleteListener = viewModel.getPinComplete();
                    }
            }
        }
        // Attached only on a full refresh, because mCallback3 never changes.
        if ((dirtyFlags & 0x8L) != 0) {

            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.icon, mCallback3);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // showDataLoading receives the LiveData itself, while resetOtpIfRequestFails receives
            // its current value, which may be null.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.indicator, viewModelLoadState);
            com.lorvedor.credex.android.common.BindingsKt.resetOtpIfRequestFails(this.otpInput, viewModelLoadStateData);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Reruns only when the view model changes or on a full refresh; the listener is read
            // once and is not observed.
            com.lorvedor.credex.android.common.BindingsKt.onOtpCompleted(this.otpInput, viewModelPinCompleteListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.showKeyboard(this.otpInput, viewModelShowKeyboardDataUnboxed);
        }
    }
}
