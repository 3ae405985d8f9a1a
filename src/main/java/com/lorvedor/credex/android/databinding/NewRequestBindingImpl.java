/*
 * Binds a request form's views to a RequestViewModel, turning its LiveData into button texts,
 * enabled state, group visibility, drop-down texts and a loading indicator, and routing clicks
 * back to it. Each LiveData change, model swap or full invalidation sets a bit in mDirtyFlags;
 * executeBindings later takes those bits and refreshes only the views whose mask they hit. Six
 * click listeners share onItemClick, which dispatches on a position number to one view-model
 * method. All changes to mDirtyFlags happen under the instance lock, so a change arriving during a
 * binding pass is kept for the next pass.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.common.models.request.CrmTicketType;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.request.newRequest.RequestViewModel;
import com.google.android.material.button.MaterialButton;

public class NewRequestBindingImpl extends NewRequestBinding implements ItemClickListener.Callback {

    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are placed at indices 9 to 13 of the
        // array that mapBindings fills; bound views take indices 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.tvTypeLabel, 11);
        sViewsWithIds.put(R.id.tvPartialRepaymentTypeLabel, 12);
        sViewsWithIds.put(R.id.tvDueDateLabel, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Visibility group shown only while the request type is PARTIAL_EARLY_REPAYMENT.
     */
    @NonNull
    private final Group mboundView3;
    /**
     * Visibility group shown only while the request type is CHANGE_DUE_DATE.
     */
    @NonNull
    private final Group mboundView5;
    /**
     * Each listener is an ItemClickListener built with this binding and a fixed position, so a
     * click lands in onItemClick with that position: 1 icon, 2 status text, 3 amount text, 4 title
     * text, 5 buttonSecondary, 6 buttonPrimary.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback2;

    // OnClickListener for the ItemClickListener support
    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // Each case reads mViewModel once into a local, so the null check and the call use the
        // same reference even if setViewModel runs in between; a null model turns the click into a
        // no-op.
        switch(position) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                RequestViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showRequestTypes();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                RequestViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showRapOptions();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                RequestViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTitleClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                RequestViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSubmitClick();
                }
                break;
            }
            // Positions 1 and 6 pass the clicked view on to the view model; the other positions
            // call methods that take no arguments.
            case 1: {
                // localize variables for thread safety
                // viewModel
                RequestViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateUp(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                RequestViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onContinueClick(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * mapBindings walks the root and collects the 14 views into an array indexed as in
     * sViewsWithIds and the layout's binding tags.
     */
    public NewRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private NewRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed LiveData slots; their ids 0 to 7 are the ones used by
        // updateLiveDataRegistration and dispatched by onFieldChange.
        super(bindingComponent, root, 8
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[7]
            , (ImageView) bindings[1]
            , (View) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        // Clears the tags mapBindings used to find the bound views, so a later scan does not
        // mistake them for unbound ones.
        this.buttonPrimary.setTag(null);
        this.buttonSecondary.setTag(null);
        this.imageIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (Group) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (Group) bindings[5];
        this.mboundView5.setTag(null);
        this.textViewTitle.setTag(null);
        this.textViewAmount.setTag(null);
        this.textViewStatus.setTag(null);
        // Stores this binding on the root view so it can be fetched back from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // Positions must match the cases in onItemClick and the view each listener is attached to
        // in executeBindings.
        mCallback4 = new ItemClickListener(this, 4);
        mCallback5 = new ItemClickListener(this, 5);
        mCallback6 = new ItemClickListener(this, 6);
        mCallback2 = new ItemClickListener(this, 2);
        mCallback3 = new ItemClickListener(this, 3);
        // Requests a first full binding pass so every view gets its initial value and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is part of every mask tested in executeBindings, so this one value
                // makes the next pass refresh all views and attach the listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit waits for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id leaves the binding unchanged and returns
        // false so the caller knows it was not set.
        if (5 == variableId) {
            setViewModel((RequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RequestViewModel ViewModel) {
        // Bit 0x100 is in every LiveData mask, e.g. 0x301 and 0x380, so a new model makes the next
        // pass re-read and re-register all eight LiveData fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that variable 5 changed, then schedules the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered LiveData emits; localFieldId is the slot passed to
        // updateLiveDataRegistration, and each case marks the dirty bit of that slot, 0x1 through
        // 0x80.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCancelText((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTypeText((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelGeneralRequest((LiveData<Resource<Object>>) object, fieldId);
            case 3 :
                return onChangeViewModelTicketType((LiveData<CrmTicketType>) object, fieldId);
            case 4 :
                return onChangeViewModelDueDate((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelSendEnabled((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelSendLabel((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelAmount((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCancelText(LiveData<String> ViewModelCancelText, int fieldId) {
        // Only fieldId 0 marks the bit and returns true, which triggers a rebind; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeText(LiveData<String> ViewModelTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTicketType(LiveData<CrmTicketType> ViewModelTicketType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDueDate(LiveData<String> ViewModelDueDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGeneralRequest(LiveData<Resource<Object>> ViewModelGeneralRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendEnabled(LiveData<Boolean> ViewModelSendEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendLabel(LiveData<String> ViewModelSendLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(LiveData<Integer> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so bits set by a change during this
        // pass survive for the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RequestViewModel viewModel = mViewModel;
        String viewModelCancelTextValue = null;
        boolean viewModelCancelTextValueJavaLangObjectNull = false;
        String viewModelTypeTextValue = null;
        LiveData<Resource<Object>> viewModelGeneralRequest = null;
        boolean viewModelTicketTypeValueLorveDorCredexAndroidCommonModelsRequestCrmTicketTypeCHANGE_DUE_DATE = false;
        boolean viewModelTicketTypeValueLorveDorCredexAndroidCommonModelsRequestCrmTicketTypePARTIAL_EARLY_REPAYMENT = false;
        String viewModelDueDateValue = null;
        boolean viewModelSendEnabledValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelSendEnabledValue = false;
        String viewModelSendLabelValue = null;
        boolean viewModelSendLabelValueJavaLangObjectNull = false;
        Integer viewModelAmountValue = null;
        boolean viewModelAmountValueJavaLangObjectNull = false;

        // 0x3ff covers the eight LiveData bits, the model bit 0x100 and the full-invalidate bit
        // 0x200; the bits above it are only set within this pass.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each block tests its own LiveData bit plus 0x300; for instance a change to the
            // secondary text alone sets 0x1, so only this block and the buttonPrimary text update
            // run.
            if ((dirtyFlags & 0x301L) != 0) {
                // read viewModel.secondaryButtonText
                LiveData<String> viewModelCancelText = viewModel != null ? viewModel.getSecondaryButtonText() : null;
                // Moves observation to the LiveData now returned by the model, or drops it when
                // the model or the LiveData is null, so later emissions reach onFieldChange with
                // slot 0.
                updateLiveDataRegistration(0, viewModelCancelText);

                if (viewModelCancelText != null) {
                    // read viewModel.secondaryButtonText.value
                    viewModelCancelTextValue = viewModelCancelText.getValue();
                }
                // read viewModel.secondaryButtonText.value == null
                viewModelCancelTextValueJavaLangObjectNull = (viewModelCancelTextValue) == (null);
                // Records in the local copy whether the value was null, bit 0x800, or present, bit
                // 0x400.
                dirtyFlags |= viewModelCancelTextValueJavaLangObjectNull ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                // read viewModel.typeName
                LiveData<String> viewModelTypeText = viewModel != null ? viewModel.getTypeName() : null;
                updateLiveDataRegistration(1, viewModelTypeText);

                if (viewModelTypeText != null) {
                    // read viewModel.typeName.value
                    viewModelTypeTextValue = viewModelTypeText.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    // read viewModel.generalRequest
                    viewModelGeneralRequest = viewModel.getGeneralRequest();
                }
                updateLiveDataRegistration(2, viewModelGeneralRequest);

                if (viewModelGeneralRequest != null) {
                    // read viewModel.generalRequest.value
                    Resource<Object> viewModelGeneralRequestValue = viewModelGeneralRequest.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                // read viewModel.requestType
                LiveData<CrmTicketType> viewModelTicketType = viewModel != null ? viewModel.getRequestType() : null;
                updateLiveDataRegistration(3, viewModelTicketType);

                // read viewModel.requestType.value
                CrmTicketType viewModelTicketTypeValue = viewModelTicketType != null ? viewModelTicketType.getValue() : null;

                // read viewModel.requestType.value == CrmTicketType.CHANGE_DUE_DATE
                viewModelTicketTypeValueLorveDorCredexAndroidCommonModelsRequestCrmTicketTypeCHANGE_DUE_DATE = (viewModelTicketTypeValue) == (CrmTicketType.CHANGE_DUE_DATE);
                // read viewModel.requestType.value == CrmTicketType.PARTIAL_EARLY_REPAYMENT
                viewModelTicketTypeValueLorveDorCredexAndroidCommonModelsRequestCrmTicketTypePARTIAL_EARLY_REPAYMENT = (viewModelTicketTypeValue) == (CrmTicketType.PARTIAL_EARLY_REPAYMENT);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // read viewModel.rapOptionName
                LiveData<String> viewModelDueDate = viewModel != null ? viewModel.getRapOptionName() : null;
                updateLiveDataRegistration(4, viewModelDueDate);

                if (viewModelDueDate != null) {
                    // read viewModel.rapOptionName.value
                    viewModelDueDateValue = viewModelDueDate.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // read viewModel.submitEnabled
                LiveData<Boolean> viewModelSendEnabled = viewModel != null ? viewModel.getSubmitEnabled() : null;
                updateLiveDataRegistration(5, viewModelSendEnabled);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.submitEnabled.value)
                viewModelSendEnabledValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelSendEnabledValue = ViewDataBinding.safeUnbox(viewModelSendEnabled != null ? viewModelSendEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // read viewModel.primaryButtonText
                LiveData<String> viewModelSendLabel = viewModel != null ? viewModel.getPrimaryButtonText() : null;
                updateLiveDataRegistration(6, viewModelSendLabel);

                if (viewModelSendLabel != null) {
                    // read viewModel.primaryButtonText.value
                    viewModelSendLabelValue = viewModelSendLabel.getValue();
                }
                // read viewModel.primaryButtonText.value == null
                viewModelSendLabelValueJavaLangObjectNull = (viewModelSendLabelValue) == (null);
                dirtyFlags |= viewModelSendLabelValueJavaLangObjectNull ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                // read viewModel.installment
                LiveData<Integer> viewModelAmount = viewModel != null ? viewModel.getInstallment() : null;
                updateLiveDataRegistration(7, viewModelAmount);

                if (viewModelAmount != null) {
                    // read viewModel.installment.value
                    viewModelAmountValue = viewModelAmount.getValue();
                }
                // read viewModel.installment.value != null
                viewModelAmountValueJavaLangObjectNull = (viewModelAmountValue) != (null);
                // Bit 0x2000 means a non-null installment was read in this pass and drives the
                // string built just after this block.
                dirtyFlags |= viewModelAmountValueJavaLangObjectNull ? 0x2000L : 0x1000L;
            }
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // read viewModel.secondaryButtonText.value == null ? @string/loan_cancel_request : viewModel.secondaryButtonText.value
            if (viewModelCancelTextValueJavaLangObjectNull) {
                // A null secondary text falls back to the string resource loan_cancel_request,
                // read through buttonPrimary's resources.
                viewModelCancelTextValue = buttonPrimary.getResources().getString(R.string.loan_cancel_request);
            }
        } else {
            viewModelCancelTextValue = null;
        }
        // read viewModel.installment.value != null ? String.valueOf(viewModel.installment.value) : null
        String viewModelAmountValueJavaLangStringNull = ((dirtyFlags & 0x2000L) != 0) ? String.valueOf(ViewDataBinding.safeUnbox(viewModelAmountValue)) : null;
        if ((dirtyFlags & 0x340L) != 0) {
            // read viewModel.primaryButtonText.value == null ? @string/loan_send_request : viewModel.primaryButtonText.value
            if (viewModelSendLabelValueJavaLangObjectNull) {
                // A null primary text falls back to the string resource loan_send_request.
                viewModelSendLabelValue = buttonSecondary.getResources().getString(R.string.loan_send_request);
            }
        } else {
            viewModelSendLabelValue = null;
        }
        // Forces the installment string to null when its block did not run or the value was null,
        // so textViewTitle receives null in those cases.
        if ((dirtyFlags & 0x380L) == 0 || !viewModelAmountValueJavaLangObjectNull) {
            viewModelAmountValueJavaLangStringNull = null;
        }
        // Listeners are attached only on a full invalidation, since they never depend on model
        // data.
        if ((dirtyFlags & 0x200L) != 0) {
            OneClickListener.setOnClickListener(this.buttonPrimary, mCallback6);
            OneClickListener.setOnClickListener(this.buttonSecondary, mCallback5);
            OneClickListener.setOnClickListener(this.imageIcon, mCallback1);
            OneClickListener.setOnClickListener(this.textViewTitle, mCallback4);
            OneClickListener.setOnClickListener(this.textViewAmount, mCallback3);
            OneClickListener.setOnClickListener(this.textViewStatus, mCallback2);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // buttonPrimary shows the model's secondaryButtonText, while buttonSecondary shows
            // primaryButtonText and follows submitEnabled.
            TextViewBindingAdapter.setText(this.buttonPrimary, viewModelCancelTextValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.buttonSecondary.setEnabled(viewModelSendEnabledValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelSendEnabledValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.buttonSecondary, viewModelSendLabelValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // Both groups are switched from one request type, so at most one of them is visible at
            // a time.
            BindingsKt.goneUnless(this.mboundView3, viewModelTicketTypeValueLorveDorCredexAndroidCommonModelsRequestCrmTicketTypePARTIAL_EARLY_REPAYMENT);
            BindingsKt.goneUnless(this.mboundView5, viewModelTicketTypeValueLorveDorCredexAndroidCommonModelsRequestCrmTicketTypeCHANGE_DUE_DATE);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The LiveData object itself is handed over, not its current value.
            BindingsKt.showDataLoading(this.divider, viewModelGeneralRequest);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // textViewTitle shows the installment string, textViewAmount the rapOptionName value
            // and textViewStatus the typeName value, each through getRepaymentDropDownText.
            BindingsKt.getRepaymentDropDownText(this.textViewTitle, viewModelAmountValueJavaLangStringNull);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            BindingsKt.getRepaymentDropDownText(this.textViewAmount, viewModelDueDateValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            BindingsKt.getRepaymentDropDownText(this.textViewStatus, viewModelTypeTextValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.secondaryButtonText
        flag 1 (0x2L): viewModel.typeName
        flag 2 (0x4L): viewModel.generalRequest
        flag 3 (0x8L): viewModel.requestType
        flag 4 (0x10L): viewModel.rapOptionName
        flag 5 (0x20L): viewModel.submitEnabled
        flag 6 (0x40L): viewModel.primaryButtonText
        flag 7 (0x80L): viewModel.installment
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.secondaryButtonText.value == null is false
        flag 11 (0x800L): viewModel.secondaryButtonText.value == null is true
        flag 12 (0x1000L): viewModel.installment.value != null is false
        flag 13 (0x2000L): viewModel.installment.value != null is true
        flag 14 (0x4000L): viewModel.primaryButtonText.value == null is false
        flag 15 (0x8000L): viewModel.primaryButtonText.value == null is true
    flag mapping end*/
    //end
}
