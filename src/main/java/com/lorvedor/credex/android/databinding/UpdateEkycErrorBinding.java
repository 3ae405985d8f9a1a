/*
 * Holds an UpdateEkycError screen's views (a retry button, an error icon, and title, message and
 * action texts) and the UpdateEkycErrorViewModel that a subclass binds to them. The constructor
 * only stores the views it receives in public final fields, and no setViewModel is declared here.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

public abstract class UpdateEkycErrorBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton retryButton;
    @androidx.annotation.NonNull
    public final android.widget.ImageView errorIcon;
    // variables
    @androidx.databinding.Bindable
    protected com.lorvedor.credex.android.ui.updateEkyc.UpdateEkycErrorViewModel mViewModel;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView messageText;
    @androidx.annotation.NonNull
    public final android.widget.TextView actionText;

    /**
     * The three TextViews arrive in the order title, message, action; swapping them compiles but
     * binds the wrong text to each field.
     */
    protected UpdateEkycErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton retryButton
        , android.widget.ImageView errorIcon
        , android.widget.TextView titleText
        , android.widget.TextView messageText
        , android.widget.TextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.errorIcon = errorIcon;
        this.titleText = titleText;
        this.messageText = messageText;
        this.actionText = actionText;
    }
}
