/*
 * Dagger Android subcomponent injecting a WebViewFragment, created through the nested Builder
 * factory interface.
 */
package com.lorvedor.credex.android.di.webview;

import com.lorvedor.credex.android.ui.webview.WebViewFragment;

import dagger.android.AndroidInjector;

public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {

    interface Builder extends AndroidInjector.Factory<WebViewFragment> {

    }
}
