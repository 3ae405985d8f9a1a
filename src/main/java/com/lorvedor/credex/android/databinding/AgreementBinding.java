/*
 * Holds an agreement screen's back icon, loading view and web view, plus the AgreementViewModel
 * that a subclass binds to them; the constructor only stores the views it is handed.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

public abstract class AgreementBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView backIcon;
    @androidx.annotation.NonNull
    public final android.view.View loadingView;
    // variables
    @androidx.databinding.Bindable
    protected com.lorvedor.credex.android.ui.profile.agreement.AgreementViewModel mViewModel;
    @androidx.annotation.NonNull
    public final android.webkit.WebView agreementWebView;

    protected AgreementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backIcon
        , android.view.View loadingView
        , android.webkit.WebView agreementWebView
    ) {
        // The local field count goes straight to ViewDataBinding, which sizes its LiveData
        // observer slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.loadingView = loadingView;
        this.agreementWebView = agreementWebView;
    }
}
