/*
 * Makes AccountCreatedViewModel objects for Dagger from three providers: application, user manager
 * and account repository. They are stored unchanged at construction. get() resolves each one and
 * forwards the results to newInstance, which calls the view model constructor.
 */
package com.lorvedor.credex.android.ui.register;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;

import javax.inject.Provider;

public final class AccountCreatedViewModelFactory implements Factory<AccountCreatedViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public AccountCreatedViewModelFactory(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider, Provider<AccountRepository> accountRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static AccountCreatedViewModelFactory create(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider, Provider<AccountRepository> accountRepositoryProvider) {
    return new AccountCreatedViewModelFactory(applicationProvider, userManagerProvider, accountRepositoryProvider);
  }

  /**
   * Provider-free path; the arguments reach the constructor in the same order they arrive.
   */
  public static AccountCreatedViewModel newInstance(Application application,
      UserManager userManager, AccountRepository accountRepository) {
    return new AccountCreatedViewModel(application, userManager, accountRepository);
  }

  @Override
  public AccountCreatedViewModel get() {
    // Every call consults all three providers anew and returns a new view model; a provider that
    // throws prevents construction.
    return newInstance(applicationProvider.get(), userManagerProvider.get(), accountRepositoryProvider.get());
  }
}
