/*
 * Supplies PersonalDataViewModel objects to Dagger from an application provider and an account
 * repository provider, both fixed at construction. get() resolves them and builds the view model
 * via newInstance.
 */
package com.lorvedor.credex.android.ui.profile.personalData;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.repositories.AccountRepository;

import javax.inject.Provider;

public final class PersonalDataViewModelFactory implements Factory<PersonalDataViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public PersonalDataViewModelFactory(Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static PersonalDataViewModelFactory create(Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new PersonalDataViewModelFactory(applicationProvider, accountRepositoryProvider);
  }

  /**
   * Lets callers that already hold the application and account repository build the view model
   * without providers.
   */
  public static PersonalDataViewModel newInstance(Application application,
      AccountRepository accountRepository) {
    return new PersonalDataViewModel(application, accountRepository);
  }

  @Override
  public PersonalDataViewModel get() {
    // Both providers are asked again on every call, so two calls give two separate view models.
    return newInstance(applicationProvider.get(), accountRepositoryProvider.get());
  }
}
