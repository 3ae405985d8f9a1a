/*
 * Binds the change-PIN confirmation screen to a ChangePINConfirmationViewModel. The model's
 * loading, request, forgot, error and feedback-visibility LiveData drive the OTP input, the
 * divider and two labels. Clicks on the icon and on labelThree call back into the model. setModel
 * and LiveData change events only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and re-reads only the values whose own bit or a
 * covering bit is set. The five LiveData sources are watched through local field slots 0 to 4,
 * which onFieldChange maps back to dirty bits 0x1 to 0x10.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.changePIN.changePINConfirmation.ChangePINConfirmationViewModel;

import in.aabhasjindal.otptextview.OtpTextView;

/**
 * Implements ItemClickListener.Callback so that the two listeners built in the constructor route
 * clicks to onItemClick.
 */
public class ChangePinConfirmationBindingImpl extends ChangePinConfirmationBinding implements ItemClickListener.Callback {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id. Slots 1 to 4 are absent
     * here, so those views are located through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // pbLoading lands in bindings[5], which is passed to the superclass as the divider view
        // and later given to showDataLoading.
        sViewsWithIds.put(R.id.pbLoading, 5);
        sViewsWithIds.put(R.id.tvResetConfirmationPIN, 6);
        sViewsWithIds.put(R.id.tvrResetPINConfirmationInstructions, 7);
    }
    // views
    private final ConstraintLayout mRootLayout;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ChangePinConfirmationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the array size: the root at slot 0, the tagged views at 1 to 4 and the id-mapped
        // views at 5 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChangePinConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local observable fields, one for each LiveData slot 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange. Views are passed in the superclass's
        // parameter order, not in array order.
        super(bindingComponent, root, 5
            , (ImageView) bindings[1]
            , (android.view.View) bindings[5]
            , (OtpTextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        // Clears the binding tags that mapBindings used to find the tagged views, once they are
        // held in fields.
        this.icon.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.otpInput.setTag(null);
        this.labelOne.setTag(null);
        this.labelThree.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // Ids 1 and 2 match the cases in onItemClick. The listeners are only attached to views in
        // executeBindings when bit 0x40 is set.
        mCallback2 = new ItemClickListener(this, 2);
        // invalidate all to trigger first binding
        invalidateAll();
    }

    /**
     * Sets only 0x40, but every mask in executeBindings includes 0x40, so one pass rebinds every
     * view and reattaches both listeners. It overwrites pending bits instead of OR-ing them, since
     * 0x40 already covers them all.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Stays true from any change until the next executeBindings clears the flags.
     */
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
        // Only variable id 5 is accepted, as the model. Any other id returns false and leaves the
        // binding untouched. A value of the wrong type for id 5 fails at the cast.
        boolean variableSet = true;
        if (5 == variableId) {
            setModel((ChangePINConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every model-derived mask. Setting a new model therefore re-reads all its
     * LiveData and moves the registrations onto them. A null model is allowed and makes every
     * bound value null or false.
     */
    public void setModel(ChangePINConfirmationViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData emits. localFieldId is the slot given to
     * updateLiveDataRegistration. Returning true means a bit was set and a rebind is wanted. An
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onKeyboardChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onRequestChanged((LiveData<Resource<kotlin.Unit>>) object, fieldId);
            case 2 :
                return onHasForgotChanged((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onFeedbackMessageChanged((LiveData<String>) object, fieldId);
            case 4 :
                return onHasFeedbackMessageChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId 0, and any other id is ignored. Example: the loading
     * LiveData emits, bit 0x1 is set, and the next pass runs only the 0x61 blocks, re-reading
     * loading and calling showKeyboard.
     */
    private boolean onKeyboardChanged(LiveData<Boolean> ModelKeyboard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRequestChanged(LiveData<Resource<kotlin.Unit>> ModelRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onHasForgotChanged(LiveData<Boolean> ModelHasForgot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFeedbackMessageChanged(LiveData<String> ModelFeedbackMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onHasFeedbackMessageChanged(LiveData<Boolean> ModelHasFeedbackMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads viewModel at click time, so the current model is used even if it was set after
     * binding. With no model the click is dropped. Case 1 comes from the icon and case 2 from
     * labelThree.
     */
    @Override
    public final void onItemClick(int callbackId, View view) {
        switch(callbackId) {
            case 1: {
                // viewModel
                ChangePINConfirmationViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.canNavigateBack(view);
                }
                break;
            }
            case 2: {
                // viewModel
                ChangePINConfirmationViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.navigateUp(view);
                }
                break;
            }
        }
    }

    /**
     * Copies and zeroes the flags under the lock. A change arriving during the pass sets fresh
     * bits that stay pending for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        ChangePINConfirmationViewModel model = viewModel;
        // model.onPinComplete
        kotlin.jvm.functions.Function2 modelOnPinComplete = null;
        // model.hasForgot.getValue()
        boolean modelHasForgotGetValue = false;
        // model.feedbackMessage.getValue()
        String modelFeedbackMessageGetValue = null;
        // model.hasFeedbackMessage.getValue()
        boolean modelHasFeedbackMessageGetValue = false;
        // model.keyboard.getValue()
        boolean modelKeyboardGetValue = false;
        // model.request.getValue()
        Resource modelRequestGetValue = null;
        // model.request
        LiveData<Resource<kotlin.Unit>> modelRequest = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 combines loading's own bit 0x1 with the model bit 0x20 and the full-rebind bit
            // 0x40. Each later mask follows the same pattern for its own bit.
            if ((dirtyFlags & 0x61L) != 0) {
                // model.keyboard
                LiveData<Boolean> modelKeyboard = null;
                if (model != null) {
                    // read model.loading
                    modelKeyboard = model.getLoading();
                }
                // Points slot 0 at the current LiveData, or at null when there is no model, so
                // LiveData of a replaced model no longer marks this binding dirty.
                updateLiveDataRegistration(0, modelKeyboard);
                // safeUnbox turns a null LiveData or null value into false.
                modelKeyboardGetValue = ViewDataBinding.safeUnbox(modelKeyboard != null ? modelKeyboard.getValue() : null);
            }
            // read model.pinComplete
            modelOnPinComplete = (dirtyFlags & 0x60L) != 0 && model != null ? model.getPinComplete() : null;
            if ((dirtyFlags & 0x62L) != 0) {
                if (model != null) {
                    // read model.resource
                    modelRequest = model.getResource();
                }
                // Slot 1 is the request LiveData. The object itself is kept for showDataLoading,
                // and its current value is kept for resetOtpIfRequestFails.
                updateLiveDataRegistration(1, modelRequest);
                if (modelRequest != null) {
                    modelRequestGetValue = modelRequest.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // model.hasForgot
                LiveData<Boolean> modelHasForgot = null;
                if (model != null) {
                    // read model.forgot
                    modelHasForgot = model.getForgot();
                }
                // Slot 2 is getForgot(). Its unboxed value decides labelThree's visibility below.
                updateLiveDataRegistration(2, modelHasForgot);
                modelHasForgotGetValue = ViewDataBinding.safeUnbox(modelHasForgot != null ? modelHasForgot.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // model.feedbackMessage
                LiveData<String> modelFeedbackMessage = null;
                if (model != null) {
                    // read model.error
                    modelFeedbackMessage = model.getError();
                }
                // Slot 3 is getError(). The string stays null when the model or its value is
                // missing.
                updateLiveDataRegistration(3, modelFeedbackMessage);
                if (modelFeedbackMessage != null) {
                    modelFeedbackMessageGetValue = modelFeedbackMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // model.hasFeedbackMessage
                LiveData<Boolean> modelHasFeedbackMessage = null;
                if (model != null) {
                    // read model.mutableHasFeedbackMessage
                    modelHasFeedbackMessage = model.getMutableHasFeedbackMessage();
                }
                // Slot 4 is getMutableHasFeedbackMessage(). Null unboxes to false.
                updateLiveDataRegistration(4, modelHasFeedbackMessage);
                modelHasFeedbackMessageGetValue = ViewDataBinding.safeUnbox(modelHasFeedbackMessage != null ? modelHasFeedbackMessage.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners depend on no model data and onItemClick reads the model itself, so they
            // are set only on a full rebind.
            OneClickListener.setOnClickListener(this.icon, mCallback1);
            OneClickListener.setOnClickListener(this.labelThree, mCallback2);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Runs when the request bit 0x2, the model or a full rebind is flagged. The divider
            // receives the LiveData, while otpInput receives only its current value.
            BindingsKt.showDataLoading(this.divider, modelRequest);
            BindingsKt.resetOtpIfRequestFails(this.otpInput, modelRequestGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            BindingsKt.onOtpCompleted(this.otpInput, modelOnPinComplete);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Gets false whenever the loading LiveData or its value is null.
            BindingsKt.showKeyboard(this.otpInput, modelKeyboardGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // labelOne's text and its visibility come from separate bits. When only
            // hasFeedbackMessage changes (0x10), goneUnless runs but the text is left as it was.
            BindingsKt.errorDrawableWithText(this.labelOne, modelFeedbackMessageGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            BindingsKt.goneUnless(this.labelOne, modelHasFeedbackMessageGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // labelThree is also the view that carries the navigateUp click, and its visibility
            // follows getForgot().
            BindingsKt.goneUnless(this.labelThree, modelHasForgotGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.keyboard
        flag 1 (0x2L): model.request
        flag 2 (0x4L): model.hasForgot
        flag 3 (0x8L): model.feedbackMessage
        flag 4 (0x10L): model.hasFeedbackMessage
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
