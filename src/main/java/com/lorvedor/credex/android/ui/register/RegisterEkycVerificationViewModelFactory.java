/*
 * Creates RegisterEkycVerificationViewModel objects for Dagger from five providers: application,
 * app data helper, account repository, process manager and user manager. The constructor and
 * create store them without checks. get() resolves all five each time and forwards them to
 * newInstance, which calls the view model constructor.
 */
package com.lorvedor.credex.android.ui.register;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.AppDataHelper;
import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;

import javax.inject.Provider;

public final class RegisterEkycVerificationViewModelFactory implements Factory<RegisterEkycVerificationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppDataHelper> appDataHelperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ProcessManager> processManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * This order, with the app data helper second, is repeated by create, newInstance and get(); the
   * five types are distinct, so a mismatch will not compile.
   */
  public RegisterEkycVerificationViewModelFactory(Provider<Application> applicationProvider,
      Provider<AppDataHelper> appDataHelperProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProcessManager> processManagerProvider, Provider<UserManager> userManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appDataHelperProvider = appDataHelperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.processManagerProvider = processManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static RegisterEkycVerificationViewModelFactory create(
      Provider<Application> applicationProvider, Provider<AppDataHelper> appDataHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<ProcessManager> processManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new RegisterEkycVerificationViewModelFactory(applicationProvider, appDataHelperProvider, accountRepositoryProvider, processManagerProvider, userManagerProvider);
  }

  /**
   * Lets a caller with all five dependencies in hand construct the view model without going
   * through providers.
   */
  public static RegisterEkycVerificationViewModel newInstance(Application application,
      AppDataHelper appDataHelper, AccountRepository accountRepository,
      ProcessManager processManager, UserManager userManager) {
    return new RegisterEkycVerificationViewModel(application, appDataHelper, accountRepository, processManager, userManager);
  }

  @Override
  public RegisterEkycVerificationViewModel get() {
    // Left-to-right evaluation means a throwing account repository provider leaves the process
    // manager and user manager providers uncalled.
    return newInstance(applicationProvider.get(), appDataHelperProvider.get(), accountRepositoryProvider.get(), processManagerProvider.get(), userManagerProvider.get());
  }
}
