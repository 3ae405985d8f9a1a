/*
 * Dagger factory for WebViewViewModel. create only stores the provider. newInstance calls the
 * constructor directly, so callers that already hold an Application can skip the provider.
 */
package com.lorvedor.credex.android.ui.webview;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new WebViewViewModel on every get() from the application provider.
 */
public final class WebViewViewModel_Factory implements Factory<WebViewViewModel> {
  private final Provider<Application> application;

  public WebViewViewModel_Factory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public WebViewViewModel get() {
    // The provider is asked again on every call, so how long the Application lives follows that
    // provider's binding.
    return newInstance(application.get());
  }

  public static WebViewViewModel_Factory create(Provider<Application> application) {
    return new WebViewViewModel_Factory(application);
  }

  public static WebViewViewModel newInstance(Application application) {
    return new WebViewViewModel(application);
  }
}
