/*
 * Produces ResetPINViewModel objects from an Application provider and a UserManager provider kept
 * since construction. Each get call reads both providers, Application first, and passes the values
 * to newInstance. newInstance can also be called directly with ready instances.
 */
package com.lorvedor.credex.android.ui.resetPIN;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.UserManager;

import javax.inject.Provider;

public final class ResetPINViewModelFactory implements Factory<ResetPINViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserManager> userManagerProvider;

  public ResetPINViewModelFactory(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ResetPINViewModel get() {
    // A null provider in either field surfaces here as a NullPointerException, since the
    // constructor stores them without checks.
    return newInstance(applicationProvider.get(), userManagerProvider.get());
  }

  public static ResetPINViewModelFactory create(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider) {
    return new ResetPINViewModelFactory(applicationProvider, userManagerProvider);
  }

  public static ResetPINViewModel newInstance(Application application, UserManager userManager) {
    return new ResetPINViewModel(application, userManager);
  }
}
