/*
 * Base binding for a notification list item. It holds the four item views and exposes the
 * click-listener object and the Notification through getters, while the setters that fill those
 * fields are left abstract for a subclass. The static bind methods turn an already inflated
 * item_notification view into this type.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.models.notification.Notification;
import com.lorvedor.credex.android.ui.notifications.NotificationClickListeners;

public abstract class ItemNotificationBinding extends ViewDataBinding {

    // variables
    protected NotificationClickListeners mViewModel;
    /**
     * Both this field and mViewModel are returned as they are by the getters, and they stay null
     * until a subclass's setter stores a value.
     */
    protected Notification mNotification;

    public final ImageView iconImage;
    public final ImageView arrowImage;
    public final TextView titleText;
    public final TextView dateText;

    /**
     * Abstract, so each subclass decides how storing a new value leads to a rebind.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable NotificationClickListeners ViewModel);
    public abstract void setNotification(@androidx.annotation.Nullable Notification Notification);
    /**
     * Returns whatever setViewModel last stored, or null.
     */
    @androidx.annotation.Nullable
    public NotificationClickListeners getViewModel() {
        return mViewModel;
    }
    @androidx.annotation.Nullable
    public Notification getNotification() {
        return mNotification;
    }
    protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.ImageView arrowImage
        , TextView titleText
        , TextView dateText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.titleText = titleText;
        this.dateText = dateText;
    }
    @androidx.annotation.NonNull
    public static ItemNotificationBinding bind(@androidx.annotation.NonNull View view) {
        // Uses the default DataBindingComponent and delegates to the two-argument form.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemNotificationBinding bind(@androidx.annotation.NonNull View view,
        @androidx.annotation.Nullable Object component) {
        // The layout id picks the binding that is created, and the cast assumes the binding for
        // R.layout.item_notification is of this type.
        return (ItemNotificationBinding) ViewDataBinding.bind(component, view, R.layout.item_notification);
    }

}
