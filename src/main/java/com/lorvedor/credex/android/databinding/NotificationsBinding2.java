/*
 * Holds five views (lead and action icons, title and message texts, a divider) and the
 * NotificationsViewModel that a subclass binds to them. setViewModel is abstract, so each subclass
 * decides how the view model is stored and rebound.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

public abstract class NotificationsBinding2 extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView leadIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView actionIcon;
    // variables
    @androidx.databinding.Bindable
    protected com.lorvedor.credex.android.ui.notifications.NotificationsViewModel mViewModel;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView messageText;
    @androidx.annotation.NonNull
    public final android.view.View divider;

    /**
     * Views are kept exactly as given in public final fields; the two ImageViews and the two
     * TextViews share types, so their argument order must match.
     */
    protected NotificationsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView leadIcon
        , android.widget.ImageView actionIcon
        , android.widget.TextView titleText
        , android.widget.TextView messageText
        , android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leadIcon = leadIcon;
        this.actionIcon = actionIcon;
        this.titleText = titleText;
        this.messageText = messageText;
        this.divider = divider;
    }
    public abstract void setViewModel(@androidx.annotation.Nullable com.lorvedor.credex.android.ui.notifications.NotificationsViewModel viewModel);
}
