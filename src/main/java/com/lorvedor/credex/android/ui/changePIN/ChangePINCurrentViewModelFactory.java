/*
 * Builds ChangePINCurrentViewModel objects for Dagger. Providers for the Application, UserManager
 * and AccountRepository are stored at construction. Each get call resolves all three in that order
 * and passes them to newInstance, which calls the view model constructor with the same argument
 * order.
 */
package com.lorvedor.credex.android.ui.changePIN;

import android.app.Application;

import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePINCurrentViewModelFactory implements Factory<ChangePINCurrentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public ChangePINCurrentViewModelFactory(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public ChangePINCurrentViewModel get() {
    // Resolves the three providers in declaration order and passes them positionally, so a change
    // to the constructor's parameter order must be matched both here and in newInstance.
    return newInstance(applicationProvider.get(), userManagerProvider.get(), accountRepositoryProvider.get());
  }

  /**
   * Static creation path that only stores the three providers; none of them is resolved until get
   * is called.
   */
  public static ChangePINCurrentViewModelFactory create(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new ChangePINCurrentViewModelFactory(applicationProvider, userManagerProvider, accountRepositoryProvider);
  }

  /**
   * Builds the view model from three dependencies already in hand, in the order application, user
   * manager, account repository; get delegates here after resolving its providers.
   */
  public static ChangePINCurrentViewModel newInstance(Application application,
      UserManager userManager, AccountRepository accountRepository) {
    return new ChangePINCurrentViewModel(application, userManager, accountRepository);
  }
}
