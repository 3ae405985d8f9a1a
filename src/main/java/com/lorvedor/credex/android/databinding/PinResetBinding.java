/*
 * Binds a PIN entry layout to a ChangePINNewViewModel. The view model's isResumed LiveData is
 * observed as local field 0 and drives showKeyboard on the OTP view. Its pinComplete function
 * becomes the OTP completion handler, and the icon calls goBack through onItemClick. Setters and
 * LiveData changes set bits in mDirtyFlags and request a rebind; executeBindings snapshots and
 * clears the bits and refreshes only the affected views.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.credex.android.R;

public class PinResetBinding extends NewPinBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 and 4 hold the two text views found by id; slots 1 and 2 are the tagged icon and OTP
     * view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvResetPIN, 3);
        sViewsWithIds.put(R.id.tvrResetPINInstructions, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 means the isResumed value changed, 0x2 the view model changed and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;
    /**
     * @param bindingComponent The DataBindingComponent for the project, or null if there is none
     * @param root             The root View of the layout
     */
    public PinResetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PinResetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot used for isResumed.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (in.aabhasjindal.otptextview.OtpTextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.imageIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otpTextView.setTag(null);
        setRootTag(root);
        mCallback1 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only id 5 is known; any other id returns false.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.changePIN.newPIN.ChangePINNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorvedor.credex.android.ui.changePIN.newPIN.ChangePINNewViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the registered isResumed LiveData; any other id reports no
                // change.
                return onChangeViewModelIsResumed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsResumed(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsResumed, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true with bit 0x1 set tells the base class
        // the binding needs a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void onItemClick(int sourceId, View view) {
        // The sourceId is ignored because mCallback1 is the only listener. With no view model the
        // tap does nothing; otherwise the tapped view goes to goBack.
        com.lorvedor.credex.android.ui.changePIN.newPIN.ChangePINNewViewModel viewModel_ = mViewModel;
        android.view.View view_ = view;
        if (viewModel_ != null) {
            viewModel_.goBack(view_);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelIsResumed = false;
        kotlin.jvm.functions.Function2<android.view.View,java.lang.String,kotlin.Unit> viewModelPinComplete = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsResumed1 = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvedor.credex.android.ui.changePIN.newPIN.ChangePINNewViewModel viewModel = mViewModel;

        // Mask 0x7 covers all three bits, so a new isResumed value, a new view model or a full
        // rebind each re-read isResumed.
        if ((dirtyFlags & 0x7L) != 0) {


                // With a null view model, or a LiveData holding null, safeUnbox yields false and
                // pinComplete stays null.
                if (viewModel != null) {
                    // read viewModel.isResumed
                    viewModelIsResumed1 = viewModel.isResumed();
                }
                // Registers the current view model's LiveData in slot 0, so observation follows
                // the view model when it is replaced.
                updateLiveDataRegistration(0, viewModelIsResumed1);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isResumed.getValue())
                viewModelIsResumed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsResumed1 != null ? viewModelIsResumed1.getValue() : null);
            // pinComplete is not observed, so it is re-read only for bits 0x2 or 0x4; an isResumed
            // change alone leaves the OTP handler as it was.
            if((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pinComplete
                        viewModelPinComplete = viewModel.getPinComplete();
                    }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The back listener depends on no variable, so it is set only on a full rebind.
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.imageIcon, mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.lorvedor.credex.android.common.BindingsKt.onOtpCompleted(this.otpTextView, viewModelPinComplete);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.lorvedor.credex.android.common.BindingsKt.showKeyboard(this.otpTextView, viewModelIsResumed);
        }
    }
}
