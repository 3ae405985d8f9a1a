/*
 * Gives a WebViewFragment its ViewModel factory by plain assignment. The field keeps whatever was
 * passed last, including null.
 */
package com.lorvedor.credex.android.ui.webview;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the factory straight on the field, so viewModelFactory must stay non-private.
 */
public final class WebViewFragment_MembersInjector {
  public static void injectViewModelFactory(WebViewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
