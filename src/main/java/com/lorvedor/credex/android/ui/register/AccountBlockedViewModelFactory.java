/*
 * Builds AccountBlockedViewModel objects for Dagger from an application provider and an app data
 * helper provider. get() resolves both and forwards them to newInstance, which constructs the view
 * model.
 */
package com.lorvedor.credex.android.ui.register;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.AppDataHelper;

import javax.inject.Provider;

public final class AccountBlockedViewModelFactory implements Factory<AccountBlockedViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppDataHelper> appDataHelperProvider;

  /**
   * Only stores the providers; create does the same through a static call, and neither checks for
   * null.
   */
  public AccountBlockedViewModelFactory(Provider<Application> applicationProvider,
      Provider<AppDataHelper> appDataHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.appDataHelperProvider = appDataHelperProvider;
  }

  public static AccountBlockedViewModelFactory create(Provider<Application> applicationProvider,
      Provider<AppDataHelper> appDataHelperProvider) {
    return new AccountBlockedViewModelFactory(applicationProvider, appDataHelperProvider);
  }

  public static AccountBlockedViewModel newInstance(Application application,
      AppDataHelper appDataHelper) {
    return new AccountBlockedViewModel(application, appDataHelper);
  }

  @Override
  public AccountBlockedViewModel get() {
    // The application is fetched before the app data helper, following Java's left-to-right
    // argument order.
    return newInstance(applicationProvider.get(), appDataHelperProvider.get());
  }
}
