/*
 * Binds one notification row. The Notification supplies the icon, title, formatted date and a
 * title font that depends on whether the notification has a read date. NotificationClickListeners
 * receives clicks on the whole row and on the arrow image. Setting the notification marks bit 1
 * and re-renders those four views. Setting the listeners object marks bit 2, which executeBindings
 * never reads, since both click paths fetch mViewModel and mNotification when tapped; bit 4, from
 * invalidateAll, attaches the two click listeners.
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

import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.models.notification.Notification;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.notifications.NotificationClickListeners;

public class NotificationItemBinding2 extends ItemNotificationBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * With a null table, mapBindings locates all five slots from the layout itself, without any id
     * lookup.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener dismissListener;
    private final View.OnClickListener openListener;
    /**
     * Bits: 1 notification set, 2 listeners set, 4 full rebind; -1 until the constructor's
     * invalidateAll sets 4.
     */
    private long dirtyFlags = -1L;

    public NotificationItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and four child views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites with 4; mask 5 includes it, so the notification views are refreshed too.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean result = true;
        // Variable id 2 is the notification and id 1 the listeners; any other id returns false.
        if (2 == variableId) {
            setNotification((Notification) value);
        } else if (1 == variableId) {
            setViewModel((NotificationClickListeners) value);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setViewModel(NotificationClickListeners viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 leads to a rebind pass but to no view update, because the click handlers read
            // mViewModel at click time.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setNotification(Notification notification) {
        this.mNotification = notification;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Id 2 comes from the arrow image and calls onMoreClick, and id 1 comes from the whole row and
     * calls onItemClick. Both pass the current notification, which may be null, and skip the call
     * only when no listeners object is set.
     */
    @Override
    public final void onItemClick(int id, android.view.View view) {
        NotificationClickListeners viewModel;
        Notification notification;
        switch (id) {
            case 2:
                viewModel = this.mViewModel;
                notification = this.mNotification;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.onMoreClick(notification);
                    return;
                }
                return;
            case 1:
                viewModel = this.mViewModel;
                notification = this.mNotification;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.onItemClick(notification);
                    return;
                }
                return;
            default:
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String dateText;
        boolean userInteractionFont;
        String titleLabel;
        // Copies and clears the flags under the lock so changes made during binding are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Notification notification = this.mNotification;
        String title = null;
        String readDate = null;
        String dateAdded = null;
        // Mask 5 is the notification bit 1 or the full bit 4.
        if ((dirtyFlags & 5L) != 0) {
            if (notification != null) {
                dateAdded = notification.getDateAdded();
                readDate = notification.getDateRead();
                title = notification.getTitle();
            }
            // Example: a notification with a read date gives true and one never read gives false;
            // a null notification also gives false.
            userInteractionFont = readDate != null;
            dateText = dateAdded;
            titleLabel = title;
        } else {
            // These values are never applied, since the setters below also require mask 5.
            userInteractionFont = false;
            dateText = dateAdded;
            titleLabel = null;
        }
        // The arrow image gets the onMoreClick listener (id 2) and the row root gets the
        // onItemClick listener (id 1).
        if ((dirtyFlags & 4L) != 0) {
            OneClickListener.setOnClickListener(this.arrowImage, dismissListener);
            OneClickListener.setOnClickListener(this.rootLayout, openListener);
        }
        if ((dirtyFlags & 5L) != 0) {
            // The helpers receive the notification or its fields even when they are null, so a row
            // whose notification is cleared is re-rendered from nulls.
            BindingsKt.getNotificationImage(this.iconImage, notification);
            BindingsKt.getNotificationFormatDate(this.dateText, dateText);
            BindingsKt.getUserInteractionFont(this.titleText, userInteractionFont);
            TextViewBindingAdapter.setText(this.titleText, titleLabel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    private NotificationItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 0 observable local fields, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.arrowImage.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // These ids must match the cases in onItemClick.
        this.dismissListener = new ItemClickListener(this, 2);
        this.openListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requests a rebind.
        return false;
    }
}
