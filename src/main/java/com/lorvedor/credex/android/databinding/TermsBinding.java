/*
 * Holds final references to a terms layout's accept and decline buttons, a progress overlay view
 * and a WebView, and keeps a protected TermsViewModel field that nothing here assigns, leaving
 * binding logic to subclasses.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.terms.TermsViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Binding class for the terms layout with a WebView and two buttons.
 */
public abstract class TermsBinding extends ViewDataBinding {

    public final MaterialButton acceptButton;

    public final MaterialButton declineButton;

    /**
     * A plain View with no specific widget type, so only View behaviour, such as visibility, is
     * available through this field.
     */
    public final View progressOverlay;

    public final WebView termsWebView;

    /**
     * Null until a subclass sets it.
     */
    protected TermsViewModel mViewModel;

    protected TermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           MaterialButton acceptButton, MaterialButton declineButton,
                           View progressOverlay, WebView termsWebView) {
        // The two MaterialButton parameters come first and must not be swapped, because that would
        // still compile but wire the views the wrong way round.
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.progressOverlay = progressOverlay;
        this.termsWebView = termsWebView;
    }
}
