/*
 * Supplies CheckEmailViewModel objects to Dagger. An application provider and a user manager
 * provider are kept from construction, and each get() resolves both and builds a new view model
 * through newInstance.
 */
package com.lorvedor.credex.android.ui.pdfOrEmail.checkEmail;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.UserManager;

import javax.inject.Provider;

public final class CheckEmailViewModelFactory implements Factory<CheckEmailViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * No null checks are made; a missing provider fails only when get() first dereferences it.
   */
  public CheckEmailViewModelFactory(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static CheckEmailViewModelFactory create(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider) {
    return new CheckEmailViewModelFactory(applicationProvider, userManagerProvider);
  }

  public static CheckEmailViewModel newInstance(Application application,
      UserManager userManager) {
    return new CheckEmailViewModel(application, userManager);
  }

  @Override
  public CheckEmailViewModel get() {
    // Both providers are queried on every call; their results are never cached here.
    return newInstance(applicationProvider.get(), userManagerProvider.get());
  }
}
