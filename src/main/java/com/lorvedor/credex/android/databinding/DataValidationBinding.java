/*
 * Keeps typed references to a form screen's views, plus the DataValidationViewModel a subclass
 * binds against. These are a submit button, nine EditText inputs, two icons, two nested
 * TextIconBinding sections, a divider and eleven text views. The constructor only hands the
 * binding component, root view and observable-field count to ViewDataBinding and stores each
 * reference. All writing of values and attaching of listeners is left to the subclass.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.validation.DataValidationViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class DataValidationBinding extends ViewDataBinding {

    public final MaterialButton submitButton;

    public final android.widget.EditText emailField, passwordField, confirmPasswordField, phoneField;

    public final android.widget.EditText firstNameField, lastNameField, addressField, cityField, postalCodeField;

    public final android.widget.ImageView leftIcon, rightIcon;

    /**
     * These hold TextIconBinding objects, not views, so anything inside the header or footer is
     * reached through those bindings.
     */
    public final TextIconBinding headerSection, footerSection;

    public final View divider;

    public final TextView titleText, subtitleText;

    public final TextView labelText, errorText, helperText, captionText, actionText, buttonText;

    public final TextView footerText, linkText, valueText;

    /**
     * A plain write to this field schedules no rebind by itself; binding code that reads it must
     * also mark the binding dirty and request a rebind.
     */
    protected DataValidationViewModel viewModel;

    /**
     * Twenty-six view arguments follow the three ViewDataBinding ones, and many share a type, so a
     * caller that shifts or swaps two EditText or TextView arguments still compiles but binds the
     * wrong views; the order must match the assignments below.
     */
    protected DataValidationBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            MaterialButton submitButton,

            android.widget.EditText emailField,
            android.widget.EditText passwordField,
            android.widget.EditText confirmPasswordField,
            android.widget.EditText phoneField,

            android.widget.EditText firstNameField,
            android.widget.EditText lastNameField,
            android.widget.EditText addressField,
            android.widget.EditText cityField,
            android.widget.EditText postalCodeField,

            android.widget.ImageView leftIcon,
            android.widget.ImageView rightIcon,
            TextIconBinding headerSection,
            TextIconBinding footerSection,
            View divider,

            TextView titleText,
            TextView subtitleText,
            TextView labelText,
            TextView errorText,
            TextView helperText,
            TextView captionText,
            TextView actionText,
            TextView buttonText,
            TextView footerText,
            TextView linkText,
            TextView valueText
    ) {
        // localFieldCount tells ViewDataBinding how many observable slots to allocate for the
        // fields a subclass tracks; it is passed through unchanged.
        super(bindingComponent, root, localFieldCount);

        this.submitButton = submitButton;

        this.emailField = emailField;
        this.passwordField = passwordField;
        this.confirmPasswordField = confirmPasswordField;
        this.phoneField = phoneField;

        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.addressField = addressField;
        this.cityField = cityField;
        this.postalCodeField = postalCodeField;

        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.headerSection = headerSection;
        this.footerSection = footerSection;
        this.divider = divider;

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.errorText = errorText;
        this.helperText = helperText;
        this.captionText = captionText;
        this.actionText = actionText;
        this.buttonText = buttonText;
        this.footerText = footerText;
        this.linkText = linkText;
        this.valueText = valueText;
    }
}
