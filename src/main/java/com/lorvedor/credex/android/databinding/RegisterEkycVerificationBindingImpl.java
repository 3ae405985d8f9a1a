/*
 * Binds the eKYC verification registration screen to a RegisterEkycVerificationViewModel. The
 * model's update LiveData picks the title and subtitle strings, and its generalRequest LiveData
 * drives the loading divider. The icon and the submit button route clicks back to the model. Model
 * changes and LiveData events set dirty bits 0x1, 0x2 and 0x4, and a full rebind sets 0x8.
 * executeBindings takes and clears these bits under the lock, re-reads only the affected values,
 * and sets the static listeners and bold subtitle only on a full rebind.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.register.RegisterEkycVerificationViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Implements ItemClickListener.Callback so that the two listeners built in the constructor route
 * clicks to onItemClick.
 */
public class RegisterEkycVerificationBindingImpl extends RegisterEkycVerificationBinding implements ItemClickListener.Callback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // pbLoading lands in bindings[6], which the superclass receives as the divider view passed
        // to showDataLoading.
        sViewsWithIds.put(R.id.pbLoading, 6);
        sViewsWithIds.put(R.id.barrierHeader, 7);
        sViewsWithIds.put(R.id.ivIdVerification, 8);
        sViewsWithIds.put(R.id.tvIdVerificationText1, 9);
        sViewsWithIds.put(R.id.ivSelfieVerification, 10);
        sViewsWithIds.put(R.id.tvSelfieVerificationText1, 11);
        sViewsWithIds.put(R.id.tvSelfieVerificationText2, 12);
    }
    // views
    private final ConstraintLayout mRootLayout;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public RegisterEkycVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 13: the root at 0, tagged views at 1 to 5 and id-mapped views at 6 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RegisterEkycVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observable fields, matching LiveData slots 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (Barrier) bindings[7]
            , (MaterialButton) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (ImageView) bindings[10]
            , (View) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the binding tags of the views located by tag once they are held in fields.
        this.submitButton.setTag(null);
        this.iconFirst.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // Id 1 is attached to iconFirst and id 2 to submitButton in executeBindings.
        mCallback2 = new ItemClickListener(this, 2);
        // invalidate all to trigger first binding
        invalidateAll();
    }

    /**
     * 0x8 is contained in both 0xd and 0xe, so this one bit reruns every block plus the listener
     * and bold-text setup.
     */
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

    /**
     * Only id 5 is accepted, as the model. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setModel((RegisterEkycVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in both model masks, so a new model has update and generalRequest re-read and
     * re-registered. A null model makes update read as false and the request as null.
     */
    public void setModel(RegisterEkycVerificationViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Slot 0 maps to the update LiveData and slot 1 to generalRequest. Any other slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUpdateChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onGeneralRequestChanged((LiveData<Resource<Object>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a LiveData change. Bit 0x1 then reruns only the title and subtitle
     * block.
     */
    private boolean onUpdateChanged(LiveData<Boolean> ModelUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onGeneralRequestChanged(LiveData<Resource<Object>> ModelGeneralRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the model at click time and ignores the click when it is null. Case 1 comes from
     * iconFirst (navigateUp) and case 2 from submitButton (onContinueClicked).
     */
    @Override
    public final void onItemClick(int callbackId, View view) {
        switch(callbackId) {
            case 1: {
                // viewModel
                RegisterEkycVerificationViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.navigateUp(view);
                }
                break;
            }
            case 2: {
                // viewModel
                RegisterEkycVerificationViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onContinueClicked(view);
                }
                break;
            }
        }
    }

    /**
     * Copies and zeroes the flags under the lock, so changes made during the pass stay pending for
     * the next one.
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
        RegisterEkycVerificationViewModel model = viewModel;
        // model.generalRequest
        LiveData<Resource<Object>> modelGeneralRequest = null;
        // model.update.getValue() ? @string/verification_update_subtitle : @string/verification_subtitle
        String modelUpdateGetValueTrueVerificationUpdateSubtitleVerificationSubtitle = null;
        // model.update.getValue() ? @string/update_ekyc_title : @string/verification_title
        String modelUpdateGetValueTrueUpdateEkycTitleVerificationTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // model.update
                LiveData<Boolean> modelUpdate = null;
                if (model != null) {
                    // read model.update
                    modelUpdate = model.getUpdate();
                }
                // Moves slot 0 onto the current update LiveData, or drops it when there is no
                // model.
                updateLiveDataRegistration(0, modelUpdate);
                // read model.update.getValue()
                boolean modelUpdateGetValue = ViewDataBinding.safeUnbox(modelUpdate != null ? modelUpdate.getValue() : null);
                // The branch bits 0x10 to 0x80 are set only in the local copy, recording which
                // side of the two string choices was taken. mDirtyFlags is not changed.
                if((dirtyFlags & 0xdL) != 0) {
                    if(modelUpdateGetValue) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }

                // read model.update.getValue() ? @string/update_ekyc_title : @string/verification_title
                modelUpdateGetValueTrueUpdateEkycTitleVerificationTitle = labelFour.getResources().getString((modelUpdateGetValue) ? (R.string.update_ekyc_title) : (R.string.verification_title));
                // read model.update.getValue() ? @string/verification_update_subtitle : @string/verification_subtitle
                modelUpdateGetValueTrueVerificationUpdateSubtitleVerificationSubtitle = ((modelUpdateGetValue) ? (labelThree.getResources().getString(R.string.verification_update_subtitle)) : (labelThree.getResources().getString(R.string.verification_subtitle)));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    // read model.generalRequest
                    modelGeneralRequest = model.getGeneralRequest();
                }
                // Registering slot 1 lets a change in the request mark bit 0x2 and rerun the
                // divider binding.
                updateLiveDataRegistration(1, modelGeneralRequest);
                if (modelGeneralRequest != null) {
                    // read model.generalRequest.getValue()
                    Resource<Object> modelGeneralRequestGetValue = modelGeneralRequest.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // The listeners and the bold subtitle use only resources and fixed callbacks, so they
            // are applied only on a full rebind.
            OneClickListener.setOnClickListener(this.submitButton, mCallback2);
            OneClickListener.setOnClickListener(this.iconFirst, mCallback1);
            // Both strings and the colour are resolved through subtitleText's own resources.
            com.lorvedor.credex.android.common.BindingsKt.setBoldString(this.subtitleText, this.subtitleText.getResources().getString(R.string.based_on_id_card), this.subtitleText.getResources().getString(R.string.verification_ekyc_bold_text), getColorFromResource(this.subtitleText, R.color.colorPrimaryDark));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Receives the LiveData itself, which is null when there is no model.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.divider, modelGeneralRequest);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: update true sets labelThree to verification_update_subtitle and labelFour
            // to update_ekyc_title. False, a null value or no model gives verification_subtitle
            // and verification_title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelThree, modelUpdateGetValueTrueVerificationUpdateSubtitleVerificationSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFour, modelUpdateGetValueTrueUpdateEkycTitleVerificationTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.update
        flag 1 (0x2L): model.generalRequest
        flag 2 (0x4L): model
        flag 3 (0x8L): null
        flags 4-7 (0x10L-0x80L): branches of the model.update ternaries
    flag mapping end*/
}
