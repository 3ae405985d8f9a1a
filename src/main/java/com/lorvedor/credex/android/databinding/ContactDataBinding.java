/*
 * Holds a contact-data screen's views: two inputs, an icon, a divider, and label, value and error
 * texts. It also holds the ProfileContactDataViewModel that a subclass binds to them. The
 * constructor only copies the views it receives into public final fields, so they stay fixed for
 * the binding's life. The view model field is protected and written by subclass code.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

public abstract class ContactDataBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.EditText firstInput;
    @androidx.annotation.NonNull
    public final android.widget.EditText secondInput;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;
    @androidx.annotation.NonNull
    public final android.view.View divider;
    // variables
    @androidx.databinding.Bindable
    protected com.lorvedor.credex.android.ui.profile.contactData.ProfileContactDataViewModel mViewModel;
    @androidx.annotation.NonNull
    public final android.widget.TextView labelText;
    @androidx.annotation.NonNull
    public final android.widget.TextView valueText;
    @androidx.annotation.NonNull
    public final android.widget.TextView errorText;

    /**
     * The parameter order is the order a subclass must pass views in; the two EditTexts and the
     * three TextViews share types, so swapping two of them compiles but wires the wrong view to
     * the field.
     */
    protected ContactDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText firstInput
        , android.widget.EditText secondInput
        , android.widget.ImageView iconView
        , android.view.View divider
        , android.widget.TextView labelText
        , android.widget.TextView valueText
        , android.widget.TextView errorText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.iconView = iconView;
        this.divider = divider;
        this.labelText = labelText;
        this.valueText = valueText;
        this.errorText = errorText;
    }
}
