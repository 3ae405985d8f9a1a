/*
 * Abstract data-binding base for a PDF-or-email prompt. A subclass constructor passes in two
 * MaterialButtons, an ImageView, a divider View and two TextViews, which are stored as final
 * public fields. It also keeps a protected slot for the PdfOrEmailViewModel.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.pdfOrEmail.PdfOrEmailViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class PdfOrEmailBindingBase extends ViewDataBinding {
    public final MaterialButton confirmButton;

    public final MaterialButton cancelButton;

    public final ImageView pdfIcon;

    public final View divider;

    public final TextView titleText;

    public final TextView descriptionText;

    /**
     * Nothing in this class assigns the view model; it stays null until a subclass does.
     */
    protected PdfOrEmailViewModel viewModel;

    protected PdfOrEmailBindingBase(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton confirmButton, MaterialButton cancelButton, ImageView pdfIcon, View divider, TextView titleText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.pdfIcon = pdfIcon;
        this.divider = divider;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}
