/*
 * Builds BarcodeViewModel objects for Dagger. It stores providers for the Application and the
 * UserManager, resolves both on each get call, and hands the results to newInstance, which calls
 * the constructor.
 */
package com.lorvedor.credex.android.ui.barcode;

import android.app.Application;

import com.lorvedor.credex.android.common.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BarcodeViewModelFactory implements Factory<BarcodeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserManager> userManagerProvider;

  public BarcodeViewModelFactory(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public BarcodeViewModel get() {
    // Every call resolves both providers and builds a fresh view model, so callers wanting one
    // shared instance must cache the result themselves.
    return newInstance(applicationProvider.get(), userManagerProvider.get());
  }

  /**
   * Static factory that only stores the providers; nothing is resolved until get runs.
   */
  public static BarcodeViewModelFactory create(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider) {
    return new BarcodeViewModelFactory(applicationProvider, userManagerProvider);
  }

  /**
   * Constructs the view model from dependencies already resolved, bypassing the providers.
   */
  public static BarcodeViewModel newInstance(Application application, UserManager userManager) {
    return new BarcodeViewModel(application, userManager);
  }
}
