/*
 * Supplies RegisterSetPinCodeViewModel objects to Dagger from an application provider and an app
 * data helper provider, both kept from construction. Each get() resolves both and builds the view
 * model through newInstance.
 */
package com.lorvedor.credex.android.ui.register;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.AppDataHelper;

import javax.inject.Provider;

public final class RegisterSetPinCodeViewModelFactory implements Factory<RegisterSetPinCodeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppDataHelper> appDataHelperProvider;

  public RegisterSetPinCodeViewModelFactory(Provider<Application> applicationProvider,
      Provider<AppDataHelper> appDataHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.appDataHelperProvider = appDataHelperProvider;
  }

  public static RegisterSetPinCodeViewModelFactory create(Provider<Application> applicationProvider,
      Provider<AppDataHelper> appDataHelperProvider) {
    return new RegisterSetPinCodeViewModelFactory(applicationProvider, appDataHelperProvider);
  }

  /**
   * Builds the view model straight from the two arguments, always as a new object.
   */
  public static RegisterSetPinCodeViewModel newInstance(Application application,
      AppDataHelper appDataHelper) {
    return new RegisterSetPinCodeViewModel(application, appDataHelper);
  }

  @Override
  public RegisterSetPinCodeViewModel get() {
    // A null provider passed at construction fails only here, as a NullPointerException on its
    // get().
    return newInstance(applicationProvider.get(), appDataHelperProvider.get());
  }
}
