/*
 * Holds final references to the six views of the account-locked layout, plus a protected
 * AccountLockedViewModel field that nothing in this class assigns, so it stays null until a
 * subclass sets it.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.login.accountLocked.AccountLockedViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Binding class for the account locked layout.
 */
public abstract class AccountLockedBinding extends ViewDataBinding {

    public final MaterialButton retryButton;

    public final ImageView lockIcon;

    public final View dividerView;

    public final TextView titleText;

    public final TextView messageText;

    public final TextView supportText;

    /**
     * Null until a subclass stores a view model.
     */
    protected AccountLockedViewModel mViewModel;

    protected AccountLockedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   MaterialButton retryButton, ImageView lockIcon, View dividerView,
                                   TextView titleText, TextView messageText, TextView supportText) {
        // _localFieldCount is passed through unchanged; it must equal the number of observable
        // slots the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        // The views are fixed at construction and, being final, can't be swapped later.
        this.retryButton = retryButton;
        this.lockIcon = lockIcon;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.supportText = supportText;
    }
}
