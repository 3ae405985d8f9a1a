/*
 * Holds direct references to the views of an account-blocked screen (an action button, an icon and
 * three text views) plus a slot for its AccountBlockedViewModel, for a data binding subclass to
 * fill and bind.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.register.AccountBlockedViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class AccountBlockedBinding extends ViewDataBinding {

    public final MaterialButton actionButton;

    public final ImageView icon;

    public final TextView titleText, messageText, footerText;

    protected AccountBlockedViewModel viewModel;

    /**
     * The three TextView parameters share a type, so callers must pass them in the order title,
     * message, footer; a swapped pair still compiles but binds the wrong view.
     */
    protected AccountBlockedBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            MaterialButton actionButton,
            ImageView icon,
            TextView titleText,
            TextView messageText,
            TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.icon = icon;
        this.titleText = titleText;
        this.messageText = messageText;
        this.footerText = footerText;
    }
}
