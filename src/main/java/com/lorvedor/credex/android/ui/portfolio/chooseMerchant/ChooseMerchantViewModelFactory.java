/*
 * Makes ChooseMerchantViewModel objects for Dagger. The only dependency is the application,
 * obtained from its provider at each get() and passed to newInstance.
 */
package com.lorvedor.credex.android.ui.portfolio.chooseMerchant;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseMerchantViewModelFactory implements Factory<ChooseMerchantViewModel> {
  private final Provider<Application> applicationProvider;

  public ChooseMerchantViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ChooseMerchantViewModelFactory create(Provider<Application> applicationProvider) {
    return new ChooseMerchantViewModelFactory(applicationProvider);
  }

  /**
   * Usable without a provider; it always constructs a new view model from the given application.
   */
  public static ChooseMerchantViewModel newInstance(Application application) {
    return new ChooseMerchantViewModel(application);
  }

  @Override
  public ChooseMerchantViewModel get() {
    return newInstance(applicationProvider.get());
  }
}
