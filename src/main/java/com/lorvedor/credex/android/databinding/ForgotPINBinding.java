/*
 * Holds a forgot-PIN screen's views and the ForgotPINViewModel bound to them, which
 * ForgotPINBindingImpl fills in along with the update logic. The views passed to the constructor
 * are kept in public final fields, and mViewModel is protected and written by the subclass's
 * setViewModel.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

public abstract class ForgotPINBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView emailText;
    @androidx.annotation.NonNull
    public final android.view.View loadingView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    // variables
    @androidx.databinding.Bindable
    protected com.lorvedor.credex.android.ui.login.forgotPIN.ForgotPINViewModel mViewModel;
    @androidx.annotation.NonNull
    public final android.widget.TextView forgotPinText;
    @androidx.annotation.NonNull
    public final android.widget.TextView forgotPinInstructionsText;

    /**
     * Views arrive in a fixed order: the subclass passes slot 2 for submitButton, 1 for emailText,
     * 3 for loadingView, and 4 to 6 for the toolbar and the two instruction texts.
     */
    protected ForgotPINBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton submitButton
        , android.widget.TextView emailText
        , android.view.View loadingView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView forgotPinText
        , android.widget.TextView forgotPinInstructionsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.emailText = emailText;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.forgotPinText = forgotPinText;
        this.forgotPinInstructionsText = forgotPinInstructionsText;
    }
}
