/*
 * Creates ProfileContactDataViewModel objects for Dagger from application, user manager and
 * account repository providers. These are stored once. Each get() resolves all three and passes
 * them to newInstance, which calls the view model constructor and returns a new object.
 */
package com.lorvedor.credex.android.ui.profile.contactData;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;

import javax.inject.Provider;

public final class ProfileContactDataViewModelFactory implements Factory<ProfileContactDataViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public ProfileContactDataViewModelFactory(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider, Provider<AccountRepository> accountRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static ProfileContactDataViewModelFactory create(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider, Provider<AccountRepository> accountRepositoryProvider) {
    return new ProfileContactDataViewModelFactory(applicationProvider, userManagerProvider,
        accountRepositoryProvider);
  }

  /**
   * Bypasses the providers entirely; the three arguments go to the constructor unchanged and in
   * this order.
   */
  public static ProfileContactDataViewModel newInstance(Application application,
      UserManager userManager, AccountRepository accountRepository) {
    return new ProfileContactDataViewModel(application, userManager, accountRepository);
  }

  @Override
  public ProfileContactDataViewModel get() {
    // Evaluation is left to right: application, user manager, then account repository; an
    // exception from one skips the rest.
    return newInstance(applicationProvider.get(), userManagerProvider.get(),
        accountRepositoryProvider.get());
  }
}
