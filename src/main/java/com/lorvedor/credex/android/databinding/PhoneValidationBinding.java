/*
 * Holds references to a phone validation screen plus a PhoneValidationViewModel slot. These are a
 * submit button, a TextInputLayout for the input, two icons, a nested TextIconBinding used as the
 * toolbar, a divider and a helper text. The constructor forwards the data binding arguments and
 * stores each reference.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.onboarding.phoneValidation.PhoneValidationViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PhoneValidationBinding extends ViewDataBinding {

    public final MaterialButton submitButton;

    public final TextInputLayout inputLayout;

    public final ImageView leftIcon, rightIcon;

    /**
     * The toolbar is a TextIconBinding, not a view, so its inner views are reached through that
     * binding.
     */
    public final TextIconBinding toolbar;

    public final View divider;

    public final TextView helperText;

    protected PhoneValidationViewModel viewModel;

    /**
     * leftIcon and rightIcon are both ImageViews, so swapped arguments compile but bind the wrong
     * icon.
     */
    protected PhoneValidationBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            MaterialButton submitButton,
            TextInputLayout inputLayout,
            ImageView leftIcon,
            ImageView rightIcon,
            TextIconBinding toolbar,
            View divider,
            TextView helperText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.inputLayout = inputLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.toolbar = toolbar;
        this.divider = divider;
        this.helperText = helperText;
    }
}
