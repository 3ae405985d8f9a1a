/*
 * Binds the phone number entry screen to a PhoneValidationViewModel, together with an included
 * help layout held as toolbar. Observed sources sit in slots 0 to 6 and map one to one onto dirty
 * bits 0x1 to 0x40, with 0x80 for a new view model and 0x100 for a full refresh; executeBindings
 * reads each source whose bit or a shared bit is set and updates the matching view. Text typed
 * into the input flows back into the view model's phone LiveData through an inverse listener, and
 * four click listeners route into view model methods by callback id. The included binding is
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * one.
 */
package com.lorvedor.credex.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.onboarding.phoneValidation.PhoneValidationViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PhoneValidationBinding2 extends PhoneValidationBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * mboundView1 is the phone input taken from slot 2, while helperText comes from slot 1.
     */
    private final TextInputEditText mboundView1;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    // Writes text typed into the input back to the view model's phone number
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView1);
            PhoneValidationViewModel viewModel = PhoneValidationBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelPhoneNumber = viewModel.getPhone();
                if (viewModelPhoneNumber != null) {
                    // LiveData.setValue must run on the main thread; while the phone LiveData is
                    // observed, this write returns as bit 0x8 and the next pass hands the value to
                    // the input through BindingsKt.setStringWithSelection.
                    viewModelPhoneNumber.setValue(text);
                }
            }
        }
    };

    static {
        // Nine binding slots; inside the root view, slot 0, the layout_help include occupies slot
        // 6 and is created as its own binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_help"},
            new int[] {6},
            new int[] {R.layout.layout_help});
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id: the loading view in slot 5, the title image in 7 and
        // the input layout in 8.
        sViewsWithIds.put(R.id.pbLoading, 5);
        sViewsWithIds.put(R.id.ivTitle, 7);
        sViewsWithIds.put(R.id.etMobileNumber, 8);
    }
    // One bit per observed field and the view model; 0x100 requests a full rebind
    private long mDirtyFlags = -1L;

    public PhoneValidationBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PhoneValidationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observed slots, 0 to 6: slot 4 belongs to the included binding and routes to
        // onChangeHelp, the others hold view model LiveData.
        super(bindingComponent, root, 7
            , (MaterialButton) bindings[4]
            , (TextInputLayout) bindings[8]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (TextIconBinding) bindings[6]
            , (View) bindings[5]
            , (TextView) bindings[1]
            );
        this.submitButton.setTag(null);
        this.leftIcon.setTag(null);
        // Links the included binding to this one as its containing binding.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputEditText) bindings[2];
        this.mboundView1.setTag(null);
        this.helperText.setTag(null);
        setRootTag(root);
        // Callback ids 1 to 4 are the sourceId values routed in onItemClick; changing
        // an id here changes which view model method a view triggers.
        mCallback3 = new ItemClickListener(this, 3);
        mCallback1 = new ItemClickListener(this, 1);
        mCallback4 = new ItemClickListener(this, 4);
        mCallback2 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // The included binding is invalidated as well, so both redraw on the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending for this one.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((PhoneValidationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PhoneValidationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 lies in every per-source mask from 0x181 to 0x1c0, so a new view model re-reads
            // all six view model sources.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsButtonEnabled((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelGetIconDrawable((androidx.lifecycle.MediatorLiveData<Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelGetHelperText((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhoneNumber((MutableLiveData<String>) object, fieldId);
            case 4 :
                // Bit 0x10 from the included binding is in none of the masks below, so it only
                // leads to the executeBindingsOn(toolbar) call at the end of the pass.
                return onChangeHelp((TextIconBinding) object, fieldId);
            case 5 :
                return onChangeViewModelIsHelpVisible((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelGetGeneralRequest((LiveData<Resource<Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsButtonEnabled(LiveData<Boolean> ViewModelIsButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetIconDrawable(androidx.lifecycle.MediatorLiveData<Drawable> ViewModelGetIconDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetHelperText(LiveData<String> ViewModelGetHelperText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(MutableLiveData<String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHelp(TextIconBinding Help, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsHelpVisible(LiveData<Boolean> ViewModelIsHelpVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetGeneralRequest(LiveData<Resource<Object>> ViewModelGetGeneralRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so it can observe its own LiveData.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock; anything flagged during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhoneValidationViewModel viewModel = this.viewModel;
        LiveData<Resource<Object>> viewModelGetGeneralRequest = null;
        Drawable viewModelGetIconDrawableValue = null;
        String viewModelPhoneNumberValue = null;
        String viewModelGetHelperTextValue = null;
        boolean viewModelIsButtonEnabledValue = false;
        boolean viewModelIsHelpVisibleValue = false;

        // 0x1ef covers every bit except 0x10. Example: only the help binding changed, flags are
        // 0x10, 0x10 & 0x1ef is 0, so every read and view update here is skipped and only the
        // included binding runs.
        if ((dirtyFlags & 0x1efL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                    LiveData<Boolean> viewModelIsButtonEnabled = null;
                    if (viewModel != null) {
                        viewModelIsButtonEnabled = viewModel.getValidPhone();
                    }
                    updateLiveDataRegistration(0, viewModelIsButtonEnabled);
                    // safeUnbox turns a null LiveData or value into false, so the submit button
                    // stays disabled until getValidPhone holds true.
                    viewModelIsButtonEnabledValue = ViewDataBinding.safeUnbox(viewModelIsButtonEnabled != null ? viewModelIsButtonEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    LiveData<Drawable> viewModelGetIconDrawable = null;
                    if (viewModel != null) {
                        viewModelGetIconDrawable = viewModel.getPhoneIconDrawable();
                    }
                    updateLiveDataRegistration(1, viewModelGetIconDrawable);
                    if (viewModelGetIconDrawable != null) {
                        viewModelGetIconDrawableValue = viewModelGetIconDrawable.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    LiveData<String> viewModelGetHelperText = null;
                    if (viewModel != null) {
                        // The helper text comes from getTitle, is registered in slot 2 and is
                        // written to helperText.
                        viewModelGetHelperText = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(2, viewModelGetHelperText);
                    if (viewModelGetHelperText != null) {
                        viewModelGetHelperTextValue = viewModelGetHelperText.getValue();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    MutableLiveData<String> viewModelPhoneNumber = null;
                    if (viewModel != null) {
                        viewModelPhoneNumber = viewModel.getPhone();
                    }
                    updateLiveDataRegistration(3, viewModelPhoneNumber);
                    if (viewModelPhoneNumber != null) {
                        viewModelPhoneNumberValue = viewModelPhoneNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    LiveData<Boolean> viewModelIsHelpVisible = null;
                    if (viewModel != null) {
                        viewModelIsHelpVisible = viewModel.getValidationError();
                    }
                    updateLiveDataRegistration(5, viewModelIsHelpVisible);
                    viewModelIsHelpVisibleValue = ViewDataBinding.safeUnbox(viewModelIsHelpVisible != null ? viewModelIsHelpVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModel != null) {
                        // Unlike the other sources, the LiveData itself is kept for
                        // showDataLoading below.
                        viewModelGetGeneralRequest = viewModel.getGeneralRequest();
                    }
                    updateLiveDataRegistration(6, viewModelGetGeneralRequest);
                    if (viewModelGetGeneralRequest != null) {
                        Resource<Object> viewModelGetGeneralRequestValue = viewModelGetGeneralRequest.getValue();
                    }
            }
        }
        // Only on a full refresh: clicks are wired with ids 4 for submit, 3 for the left icon, 1
        // for the root and 2 for the input, the text watcher links the input to the inverse
        // listener, and the included layout gets its helper string.
        if ((dirtyFlags & 0x100L) != 0) {
            OneClickListener.setOnClickListener(this.submitButton, mCallback4);
            OneClickListener.setOnClickListener(this.leftIcon, mCallback3);
            this.toolbar.setText(getRoot().getResources().getString(R.string.mobile_number_helper_text));
            OneClickListener.setOnClickListener(this.mboundView0, mCallback1);
            OneClickListener.setOnClickListener(this.mboundView1, mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.submitButton.setEnabled(viewModelIsButtonEnabledValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.leftIcon, viewModelGetIconDrawableValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The included layout's root and the validation error flag go to
            // BindingsKt.goneUnless; a null flag arrives as false.
            BindingsKt.goneUnless(this.toolbar.getRoot(), viewModelIsHelpVisibleValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            BindingsKt.setStringWithSelection(this.mboundView1, viewModelPhoneNumberValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // showDataLoading gets the divider view, the pbLoading slot, together with the
            // LiveData rather than its value.
            BindingsKt.showDataLoading(this.divider, viewModelGetGeneralRequest);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.helperText, viewModelGetHelperTextValue);
        }
        // Runs the included binding's pending work after this binding's own updates, even when
        // none of this binding's bits were set.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        PhoneValidationViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model every click is ignored; ids 1 and 2, the root and the input, both
        // call hideValidationError.
        if (viewModelJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    viewModel.hideValidationError();
                    break;
                }
                case 2: {
                    viewModel.hideValidationError();
                    break;
                }
                case 3: {
                    viewModel.refreshValidationError();
                    break;
                }
                case 4: {
                    viewModel.onNextClicked();
                    break;
                }
            }
        }
    }
}
