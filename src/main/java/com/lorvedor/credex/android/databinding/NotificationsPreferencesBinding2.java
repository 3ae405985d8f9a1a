/*
 * Connects the notification preferences screen to its view model: executeBindings reads four
 * Boolean LiveData into four switches and a request-state LiveData into the header loading view.
 * Each onChange handler and setViewModel set a bit of the shared mDirtyFlags under the instance
 * lock, and executeBindings takes and clears that mask to pick which groups to refresh. Input
 * flows back through two callbacks: onItemCheckedChanged routes the switches to the view model by
 * source id, and onItemClick sends the back image's click to navigateUp. Listeners are attached
 * only in the full pass that invalidateAll schedules.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;

/**
 * Binds the notification preferences screen to its view model. Four switches report through
 * onItemCheckedChanged, keyed by source id, and the back image reports through
 * onItemClick.
 */
public class NotificationsPreferencesBinding2 extends NotificationsPreferencesBinding implements com.lorvedor.credex.android.callback.ItemCheckedChangeListener.Callback, com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 7 to 20. mapBindings fills slots 0 to 6 (root, back image,
        // inner layout and the four switches at 3 to 6) without this map.
        sViewsWithIds = new SparseIntArray();
        // Indices 7 to 20 must match the casts passed to super, for example pbLoading at 7 as
        // headerDivider.
        sViewsWithIds.put(R.id.pbLoading, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.tvApp, 9);
        sViewsWithIds.put(R.id.tvOperationalNotifications, 10);
        sViewsWithIds.put(R.id.tvOperationalNotificationsLabel, 11);
        sViewsWithIds.put(R.id.tvCommercialNotifications, 12);
        sViewsWithIds.put(R.id.tvCommercialNotificationsLabel, 13);
        sViewsWithIds.put(R.id.viewSeparatorCommercialNotifications, 14);
        sViewsWithIds.put(R.id.viewSeparatorOperationalNotifications, 15);
        sViewsWithIds.put(R.id.tvEmailNotifications, 16);
        sViewsWithIds.put(R.id.tvEmailNotificationsLabel, 17);
        sViewsWithIds.put(R.id.tvAccount, 18);
        sViewsWithIds.put(R.id.tvContractStatus, 19);
        sViewsWithIds.put(R.id.tvContractStatusLabel, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout notificationsLayout;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener pushSwitchListener;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener emailSwitchListener;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener smsSwitchListener;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener marketingSwitchListener;

    /**
     * mapBindings fills a 21-slot array, one slot per view the binding keeps.
     */
    public NotificationsPreferencesBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private NotificationsPreferencesBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots and matches localFieldId 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[7]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[4]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[6]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[5]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            );
        // The bound views' tags are cleared now that the bindings array already holds the views.
        this.backImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notificationsLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.notificationsLayout.setTag(null);
        this.pushSwitch.setTag(null);
        this.emailSwitch.setTag(null);
        this.smsSwitch.setTag(null);
        this.marketingSwitch.setTag(null);
        setRootTag(root);
        // listeners
        this.pushSwitchListener = new com.lorvedor.credex.android.callback.ItemCheckedChangeListener(this, 3);
        this.backClickListener = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        this.emailSwitchListener = new com.lorvedor.credex.android.callback.ItemCheckedChangeListener(this, 5);
        this.smsSwitchListener = new com.lorvedor.credex.android.callback.ItemCheckedChangeListener(this, 2);
        this.marketingSwitchListener = new com.lorvedor.credex.android.callback.ItemCheckedChangeListener(this, 4);
        // Schedules the first bind, replacing the all-ones initial mask with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.notifications.preferences.NotificationsPreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePushEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMarketingEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeEmailEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSmsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeGeneralRequest((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only for fieldId 0, the whole-value change; any other fieldId
     * returns false and leaves the mask as it was.
     */
    private boolean onChangePushEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> PushEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMarketingEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> MarketingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> EmailEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSmsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> SmsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGeneralRequest(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>> GeneralRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lorvedor.credex.android.ui.notifications.preferences.NotificationsPreferencesViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.navigateUp(callbackArg_0);
        }
    }

    @Override
    public final void onItemCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.lorvedor.credex.android.ui.notifications.preferences.NotificationsPreferencesViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPushNotificationChanged(callbackArg_1);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onContractStateNotificationChanged(callbackArg_1);
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onEmailNotificationChanged(callbackArg_1);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMarketingNotificationChanged(callbackArg_1);
                }
                break;
            }
        }
    }

    /**
     * Sets 0x20, which every LiveData mask (0x61 to 0x70) contains but the listener mask 0x40 does
     * not. A new view model is therefore re-read and re-registered while the listeners already
     * attached stay in place. Null is accepted and unregisters the old LiveData on the next pass.
     */
    public void setViewModel(@Nullable com.lorvedor.credex.android.ui.notifications.preferences.NotificationsPreferencesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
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
        androidx.lifecycle.LiveData<java.lang.Boolean> pushEnabled = null;
        // Boolean values start as null and stay null when there is no view model or no value yet.
        // They reach checkedWithoutEvent boxed and are not turned into false here.
        java.lang.Boolean emailEnabledGetValue = null;
        java.lang.Boolean pushEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> marketingEnabled = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>> generalRequest = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> smsEnabled = null;
        java.lang.Boolean smsEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> emailEnabled = null;
        java.lang.Boolean marketingEnabledGetValue = null;
        com.lorvedor.credex.android.ui.notifications.preferences.NotificationsPreferencesViewModel viewModel = mViewModel;
        com.lorvedor.credex.android.common.Resource<java.lang.Object> generalRequestGetValue = null;

        // 0x7f covers all seven bits, so any set bit leads into the LiveData reads.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each group mask is its own bit plus 0x20 and 0x40. Example: pushEnabled changes, 0x1
            // is set, and 0x1 & 0x61 is the only nonzero match, so the pass reads this LiveData
            // and updates pushSwitch alone.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // Slot 0 is fed by getOperationalLiveData, so changes there arrive as
                    // onChangePushEnabled.
                    pushEnabled = viewModel.getOperationalLiveData();
                }
                // Registration in slot 0 routes later changes to onFieldChange case 0, and null
                // drops the slot's observer.
                updateLiveDataRegistration(0, pushEnabled);
                if (pushEnabled != null) {
                    pushEnabledGetValue = pushEnabled.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    marketingEnabled = viewModel.getMarketingLiveData();
                }
                updateLiveDataRegistration(1, marketingEnabled);
                if (marketingEnabled != null) {
                    marketingEnabledGetValue = marketingEnabled.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    emailEnabled = viewModel.getEmailLiveData();
                }
                updateLiveDataRegistration(2, emailEnabled);
                if (emailEnabled != null) {
                    emailEnabledGetValue = emailEnabled.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // smsSwitch shows getContractStateLiveData, and its listener (id 2) calls
                    // onContractStateNotificationChanged, so both directions of this switch use
                    // the contract state data.
                    smsEnabled = viewModel.getContractStateLiveData();
                }
                updateLiveDataRegistration(3, smsEnabled);
                if (smsEnabled != null) {
                    smsEnabledGetValue = smsEnabled.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    generalRequest = viewModel.getGeneralRequest();
                }
                updateLiveDataRegistration(4, generalRequest);
                if (generalRequest != null) {
                    generalRequestGetValue = generalRequest.getValue();
                }
            }
        }
        // Only invalidateAll sets 0x40, so the back click and the four checked-change listeners
        // are attached on a full refresh and not on view model swaps.
        if ((dirtyFlags & 0x40L) != 0) {
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.backImage, backClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pushSwitch, pushSwitchListener, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.emailSwitch, emailSwitchListener, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.smsSwitch, smsSwitchListener, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.marketingSwitch, marketingSwitchListener, null);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The LiveData itself is passed, not its value, and it is null when no view model is
            // set.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.headerDivider, generalRequest);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The switch updates run in the order push, email, sms, marketing. Each gets its boxed
            // value as read, which may be null.
            com.lorvedor.credex.android.common.BindingsKt.checkedWithoutEvent(this.pushSwitch, pushEnabledGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            com.lorvedor.credex.android.common.BindingsKt.checkedWithoutEvent(this.emailSwitch, emailEnabledGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            com.lorvedor.credex.android.common.BindingsKt.checkedWithoutEvent(this.smsSwitch, smsEnabledGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            com.lorvedor.credex.android.common.BindingsKt.checkedWithoutEvent(this.marketingSwitch, marketingEnabledGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pushEnabled
        flag 1 (0x2L): marketingEnabled
        flag 2 (0x4L): emailEnabled
        flag 3 (0x8L): smsEnabled
        flag 4 (0x10L): generalRequest
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
