/*
 * Produces AgreementViewModel objects for Dagger. get() fetches the application from the stored
 * provider and hands it to newInstance, which constructs the view model.
 */
package com.lorvedor.credex.android.ui.profile.agreement;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgreementViewModelFactory implements Factory<AgreementViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * The provider is kept as given; if it is null, the failure appears only on the first get().
   */
  public AgreementViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static AgreementViewModelFactory create(Provider<Application> applicationProvider) {
    return new AgreementViewModelFactory(applicationProvider);
  }

  public static AgreementViewModel newInstance(Application application) {
    return new AgreementViewModel(application);
  }

  @Override
  public AgreementViewModel get() {
    return newInstance(applicationProvider.get());
  }
}
