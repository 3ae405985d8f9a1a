/*
 * Holds references to a bottom sheet's icon, divider and three text views for a notification's
 * details, plus a NotificationBottomSheetViewModel slot; the constructor passes the data binding
 * arguments through and stores each view.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.notifications.details.NotificationBottomSheetViewModel;

public abstract class NotificationBottomSheetBinding extends ViewDataBinding {

    public final ImageView icon;

    public final View divider;

    public final TextView title;

    public final TextView subtitle;

    public final TextView body;

    protected NotificationBottomSheetViewModel viewModel;

    /**
     * title, subtitle and body are same-typed TextView arguments, so their order must match the
     * assignments below; a swap still compiles.
     */
    protected NotificationBottomSheetBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView icon,
            View divider,
            TextView title,
            TextView subtitle,
            TextView body
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
    }
}
