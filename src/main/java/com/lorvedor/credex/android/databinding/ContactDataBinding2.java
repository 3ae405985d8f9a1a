/*
 * Binds a contact screen to a ProfileContactDataViewModel: it observes the view model's
 * customer-data LiveData, copies the email and phone number into two EditTexts, feeds the same
 * LiveData to the loading view, and sends icon taps to navigateUp. Bits in mDirtyFlags record what
 * changed: 1 when the observed LiveData changes, 2 when a view model is set, 4 after
 * invalidateAll. setContactData and onFieldChange only set bits and request a rebind, and
 * executeBindings later reads and clears the bits under the lock and writes the views those bits
 * affect.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.common.models.profile.CustomerDataResponse;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.profile.BaseCustomerDataViewModel;
import com.lorvedor.credex.android.ui.profile.contactData.ProfileContactDataViewModel;

public class ContactDataBinding2 extends ContactDataBinding implements ItemClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Read and written only inside synchronized(this); zero means nothing is pending.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvEmail, 6);
        sViewsWithIds.put(R.id.tvPhoneNo, 7);
    }

    public ContactDataBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, slots 0 to 7, matching the indices cast in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ContactDataBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots; only slot 0, the customer-data LiveData, is used.
        super(bindingComponent, root, 1
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (ImageView) bindings[1]
                , (View) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
        );
        this.mDirtyFlags = -1L;
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The icon's click listener, which calls back into onItemClick with position 1.
        this.mCallback1 = new ItemClickListener(this, 1);
        // Runs last so the first pass sees every field assigned; the pending bit 4 also makes that
        // pass attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls within both masks 7 and 4 in executeBindings, so one invalidation
            // rebinds the text fields, the loading view and the listener.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeData((LiveData) object, fieldId);
    }

    private boolean onChangeData(LiveData<Resource<CustomerDataResponse>> viewModelData, int fieldId) {
        // Field id 0 means the LiveData value changed; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setContactData((ProfileContactDataViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContactData(@Nullable ProfileContactDataViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass read the customer data from the new view model and move
            // the slot 0 registration to it.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        BaseCustomerDataViewModel baseCustomerDataViewModel = this.mViewModel;
        boolean viewModelAvailable = baseCustomerDataViewModel != null;
        if (viewModelAvailable) {
            baseCustomerDataViewModel.navigateUp(view);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Resource<CustomerDataResponse> valueViewModel;
        long j;
        // Snapshot and clear under the lock, so a change arriving during the pass sets fresh bits
        // and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            j = 0;
            this.mDirtyFlags = 0L;
        }
        String dataEmail = null;
        String dataPhoneNumber = null;
        BaseCustomerDataViewModel viewModel = this.mViewModel;
        LiveData<Resource<CustomerDataResponse>> viewModelData = null;
        // Example: after setContactData the bits are 2, so 2 & 7 is nonzero and the data is
        // re-read, while 2 & 4 is 0 and the listener is left alone.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                viewModelData = viewModel.getCustomerData();
            }
            // Registering slot 0, or clearing it when there is no view model, is what routes later
            // LiveData updates to onChangeData.
            updateLiveDataRegistration(0, viewModelData);
            if (viewModelData != null) {
                valueViewModel = viewModelData.getValue();
            } else {
                valueViewModel = null;
            }
            // A null view model, LiveData, value or data leaves both strings null, and the inputs
            // then receive null.
            CustomerDataResponse data = valueViewModel != null ? valueViewModel.getData() : null;
            if (data != null) {
                dataEmail = data.getEmail();
                dataPhoneNumber = data.getPhoneNumber();
            }
        }
        if ((dirtyFlags & 7L) != j) {
            BindingsKt.setStringWithSelection(this.firstInput, dataEmail);
            BindingsKt.setStringWithSelection(this.secondInput, dataPhoneNumber);
            BindingsKt.showDataLoading(this.divider, viewModelData);
        }
        if ((dirtyFlags & 4) != j) {
            OneClickListener.setOnClickListener(this.iconView, this.mCallback1);
        }
    }
}
