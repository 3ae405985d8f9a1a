/*
 * Binds the biometrics login-preferences screen to its view model. It observes three LiveData
 * values, each in its own slot: enrolled biometrics, update result and can-authenticate. A change
 * to one sets only its own dirty bit, so executeBindings re-applies only what depends on it: the
 * switch's checked state, the loading indicator, or the switch's enabled state. Click and
 * checked-change listeners are attached only on a full rebind. Icon clicks reach navigateBack and
 * switch toggles reach setBiometricLoginEnabled, each only while a view model is set.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.callback.ItemCheckedChangeListener;
import com.lorvedor.credex.android.callback.ItemClickListener;

public class LoginBiometricsPreferencesBindingImpl extends FragmentLoginBiometricsPreferencesBinding implements ItemCheckedChangeListener.Callback, ItemClickListener.Callback  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views with no binding expression are mapped by id, to slots 3 through 6. The icon at
     * slot 1 and the switch at slot 2 are found through their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pbLoading, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvBiometricsFunctions, 5);
        sViewsWithIds.put(R.id.tvBiometricsFunctionsLabel, 6);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mCallback2 handles icon clicks with id 1 and mCallback1 handles switch changes with id 2,
     * and both handlers ignore the id.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback2;
    @androidx.annotation.Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;

    // dirty bits: 0x1 checked, 0x2 loading, 0x4 enabled, 0x8 view model, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public LoginBiometricsPreferencesBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven views: the root at slot 0, the icon at 1, the switch at 2, and the four id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginBiometricsPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local slots, one for each observed LiveData.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        this.biometricsIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.biometricsSwitch.setTag(null);
        setRootTag(root);
        mCallback2 = new ItemClickListener(this, 1);
        // Both listeners have to exist before invalidateAll, because the first executeBindings
        // attaches them.
        mCallback1 = new ItemCheckedChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies inside all three value masks (0x19, 0x1a and 0x1c), so a full rebind
            // refreshes every value as well as the listeners.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.login.preferences.LoginBiometricsPreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable com.lorvedor.credex.android.ui.login.preferences.LoginBiometricsPreferencesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view-model bit 0x8 is in all three value masks, so a new model causes every
            // value to be read from it again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateLiveDataRegistration calls: slot 0 is enrolled biometrics (bit
        // 0x1), slot 1 is the update result (0x2), and slot 2 is can-authenticate (0x4). Any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>>) object, fieldId);
            case 2 :
                return onChangeViewModelChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        // Only a change to the LiveData's value (fieldId 0) sets the bit and returns true to ask
        // for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags out under the lock keeps any bit set by a change that arrives
            // during this pass.
            mDirtyFlags = 0;
        }
        com.lorvedor.credex.android.ui.login.preferences.LoginBiometricsPreferencesViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelChecked = null;
        java.lang.Boolean viewModelCheckedValue = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> viewModelLoading = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        boolean boolViewModelEnabled = false;

        // 0x1f is every bit. Each inner mask combines one value bit with the view-model bit 0x8
        // and the full-rebind bit 0x10; for example, 0x19 = 0x10 | 0x8 | 0x1 for the checked
        // state.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // With no view model, the LiveData stays null, slot 0's earlier
                        // registration is dropped, and the switch receives a null checked value.
                        viewModelChecked = viewModel.getEnrolledBiometricsLiveData();
                    }
                    updateLiveDataRegistration(0, viewModelChecked);


                    if (viewModelChecked != null) {
                        viewModelCheckedValue = viewModelChecked.getValue();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        viewModelLoading = viewModel.getUpdateResultLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        com.lorvedor.credex.android.common.Resource<kotlin.Unit> viewModelLoadingValue = viewModelLoading.getValue();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        viewModelEnabled = viewModel.getCanAuthenticateLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelEnabled);


                    // safeUnbox turns a null Boolean, whether from a missing LiveData or an unset
                    // value, into false, so the switch stays disabled until can-authenticate holds
                    // true.
                    boolViewModelEnabled = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full rebind, and setListeners gets null as its
            // inverse-binding listener.
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.biometricsIcon, mCallback2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.biometricsSwitch, mCallback1, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The adapter receives the LiveData object itself rather than its value, and it may be
            // null when no view model is set.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.loadingIndicator, viewModelLoading);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs when the enrolled value or the model changes. A change to loading or
            // can-authenticate alone (0x2 or 0x4) does not re-apply the checked state.
            com.lorvedor.credex.android.common.BindingsKt.checkedWithoutEvent(this.biometricsSwitch, viewModelCheckedValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // For example, if can-authenticate turns false it sets 0x4. Since 0x4 & 0x1c is
            // non-zero the switch is disabled, and since 0x4 & 0x19 is zero its checked state is
            // left alone.
            this.biometricsSwitch.setEnabled(boolViewModelEnabled);
        }
    }

    /**
     * Reads the view model when the click happens, and with none set the click does nothing.
     */
    @Override
    public final void onItemClick(int sourcePosition, View callbackView) {
        com.lorvedor.credex.android.ui.login.preferences.LoginBiometricsPreferencesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.navigateBack(callbackView);
        }
    }

    /**
     * Passes the new checked value to the view model, or drops it when none is set. The switch's
     * displayed state is driven afterwards from the enrolled-biometrics LiveData.
     */
    @Override
    public final void onItemCheckedChanged(int sourcePosition, CompoundButton callbackView, boolean callbackCheckedValue) {
        com.lorvedor.credex.android.ui.login.preferences.LoginBiometricsPreferencesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.setBiometricLoginEnabled(callbackCheckedValue);
        }
    }
}
