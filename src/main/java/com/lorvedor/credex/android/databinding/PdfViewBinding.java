/*
 * Declares the base binding for the PDF screen, holding the back button, the PDFView and a
 * protected view model that PdfViewBindingImpl sets and reads.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.pdf.PdfViewModel;
import com.github.barteksc.pdfviewer.PDFView;

public abstract class PdfViewBinding extends ViewDataBinding {

    // variables
    protected PdfViewModel mViewModel;

    /**
     * Both views are final and public, so callers reach them without a lookup.
     */
    public final ImageView backButton;
    public final PDFView pdfView;

    protected PdfViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backButton
        , com.github.barteksc.pdfviewer.PDFView pdfView
        ) {
        // The views are stored after the base constructor has run, and the final fields cannot be
        // swapped later.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.pdfView = pdfView;
    }

}
