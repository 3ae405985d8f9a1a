/*
 * Holds the view references and the DeleteAccountWithSameCnpViewModel field for a concrete binding
 * subclass; the subclass locates the views and passes them once to the protected constructor,
 * after which they stay fixed as final fields.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.deleteaccountwithsamecnp.DeleteAccountWithSameCnpViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class DeleteAccountWithSameCnpBinding extends ViewDataBinding {

    /**
     * Nothing here assigns it, so it stays null until a subclass sets a view model.
     */
    protected DeleteAccountWithSameCnpViewModel mViewModel;
    public final MaterialButton cancelButton;
    public final MaterialButton submitButton;
    public final ImageView iconImage;
    public final View progressView;
    public final TextView messageText;
    public final TextView titleText;

    protected DeleteAccountWithSameCnpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton cancelButton
        , MaterialButton submitButton
        , ImageView iconImage
        , View progressView
        , TextView messageText
        , TextView titleText
    ) {
        // _localFieldCount goes to ViewDataBinding, which sizes its observed-field slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
        this.iconImage = iconImage;
        this.progressView = progressView;
        this.messageText = messageText;
        this.titleText = titleText;
    }
}
