/*
 * Binds a notification details sheet to a NotificationBottomSheetViewModel. The notification
 * LiveData fills the icon, title, subtitle and date text, and the resource LiveData drives the
 * loading view. Observers and setViewModel set bits in mDirtyFlags, and executeBindings snapshots
 * and clears those bits, then rewrites only the views whose source changed.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.common.models.notification.Notification;
import com.lorvedor.credex.android.ui.notifications.details.NotificationBottomSheetViewModel;

import kotlin.Unit;

/**
 * Dirty bits: 0x1 notification, 0x2 resource, 0x4 view model and 0x8 a full invalidate; mask 0xd
 * selects the notification views and 0xe the loading view.
 */
public class NotificationBottomSheetBinding2 extends NotificationBottomSheetBinding {

    /**
     * No included layouts; only slot 5 is placed by view id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 5);
    }

    // views
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public NotificationBottomSheetBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NotificationBottomSheetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of local observable ids, 0 and 1, which onFieldChange handles; the slot
        // order must match the superclass constructor's parameters.
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (View) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.body.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both 0xd and 0xe, so a full invalidate rewrites every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the only variable id accepted; others return false.
        if (5 == variableId) {
            setViewModel((NotificationBottomSheetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x4 is in both masks, so a new model re-reads both sources and moves both observer
     * registrations.
     */
    public void setViewModel(NotificationBottomSheetViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNotificationChanged((LiveData<Notification>) object, fieldId);
            case 1:
                return onStatusChanged((LiveData<Resource<Unit>>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole value, marks dirty; true makes the base class request
     * a rebind.
     */
    private boolean onNotificationChanged(LiveData<Notification> ViewModelNotification, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStatusChanged(LiveData<Resource<Unit>> ViewModelResource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change during this pass sets bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.notification.getValue().shortMessage
        String viewModelNotificationValueShortMessage = null;
        // viewModel.notification.getValue().title
        String viewModelNotificationValueTitle = null;
        // viewModel
        NotificationBottomSheetViewModel viewModel = this.viewModel;
        // viewModel.resource
        LiveData<Resource<Unit>> viewModelResource = null;
        // viewModel.notification.getValue().dateAdded
        String viewModelNotificationValueDateAdded = null;
        // viewModel.notification.getValue()
        Notification viewModelNotificationGetValue = null;

        // For example, a notification change leaves 0x1: the 0xd block runs and the 0xe block
        // doesn't, so the loading view is left as it is.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.notification
                    LiveData<Notification> viewModelNotification = (viewModel != null) ? viewModel.getNotification() : null;

                    // Replaces any earlier observer for id 0; a null LiveData unregisters it.
                    updateLiveDataRegistration(0, viewModelNotification);

                    // read viewModel.notification.getValue()
                    viewModelNotificationGetValue = (viewModelNotification != null) ? viewModelNotification.getValue() : null;

                    // read viewModel.notification.getValue() != null
                    boolean viewModelNotificationValueJavaLangObjectNull = (viewModelNotificationGetValue) != (null);

                // read viewModel.notification.getValue().shortMessage
                viewModelNotificationValueShortMessage = (viewModelNotificationValueJavaLangObjectNull) ? viewModelNotificationGetValue.getShortMessage() : null;
                // read viewModel.notification.getValue().dateAdded
                viewModelNotificationValueDateAdded = (viewModelNotificationValueJavaLangObjectNull) ? viewModelNotificationGetValue.getDateAdded() : null;
                // read viewModel.notification.getValue().title
                viewModelNotificationValueTitle = (viewModelNotificationValueJavaLangObjectNull) ? viewModelNotificationGetValue.getTitle() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.resource
                    viewModelResource = (viewModel != null) ? viewModel.getResource() : null;

                    // Registers the resource LiveData under id 1; showDataLoading receives the
                    // LiveData itself.
                    updateLiveDataRegistration(1, viewModelResource);

                    // read viewModel.resource.getValue()
                    Resource<Unit> viewModelResourceGetValue = (viewModelResource != null) ? viewModelResource.getValue() : null;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // getNotificationImage receives the whole Notification, null included; body shows the
            // formatted dateAdded, and subtitle the shortMessage.
            BindingsKt.getNotificationImage(this.icon, viewModelNotificationGetValue);
            BindingsKt.getNotificationFormatDate(this.body, viewModelNotificationValueDateAdded);
            TextViewBindingAdapter.setText(this.subtitle, viewModelNotificationValueShortMessage);
            TextViewBindingAdapter.setText(this.title, viewModelNotificationValueTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The loading view follows the resource LiveData.
            BindingsKt.showDataLoading(this.divider, (viewModelResource));
        }
    }
}
