/*
 * Holds final references to the email validation layout's views, with a protected
 * EmailValidationViewModel field that nothing in this class assigns. One member, includedBar, is a
 * nested TextIconBinding object for a child layout rather than a plain view, so its own views are
 * reached through that binding.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.onboarding.emailValidation.EmailValidationViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding class for the email validation layout.
 */
public abstract class EmailValidationBinding extends ViewDataBinding {

    public final MaterialButton submitButton;

    public final TextInputLayout emailLayout;

    public final ImageView statusIcon;

    public final ImageView logoImage;

    /**
     * A child binding of type TextIconBinding; its views are accessed through this object rather
     * than directly through this binding.
     */
    public final TextIconBinding includedBar;

    public final View dividerView;

    public final TextView messageText;

    /**
     * Null until a subclass assigns it; this class never writes it.
     */
    protected EmailValidationViewModel mViewModel;

    protected EmailValidationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     MaterialButton submitButton, TextInputLayout emailLayout,
                                     ImageView statusIcon, ImageView logoImage,
                                     TextIconBinding includedBar, View dividerView,
                                     TextView messageText) {
        // The remaining parameters are stored in the same order they are received, so callers must
        // pass the two ImageViews in the right positions, because swapping them would still
        // compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.emailLayout = emailLayout;
        this.statusIcon = statusIcon;
        this.logoImage = logoImage;
        this.includedBar = includedBar;
        this.dividerView = dividerView;
        this.messageText = messageText;
    }
}
