/*
 * Creates RegisterBiometricsEnrolmentViewModel objects for Dagger from seven providers:
 * application, account repository, process manager, app data helper, app instance manager, user
 * manager and cryptography manager. The constructor and create store them untouched. get()
 * resolves all seven on each call and hands them to newInstance, which invokes the view model
 * constructor. Providers are consulted only at get() time, so building the factory itself resolves
 * no dependency.
 */
package com.lorvedor.credex.android.ui.register;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.AppDataHelper;
import com.lorvedor.credex.android.common.AppInstanceManager;
import com.lorvedor.credex.android.common.CryptographyManager;
import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;

import javax.inject.Provider;

public final class RegisterBiometricsEnrolmentViewModelFactory implements Factory<RegisterBiometricsEnrolmentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ProcessManager> processManagerProvider;

  private final Provider<AppDataHelper> appDataHelperProvider;

  private final Provider<AppInstanceManager> appInstanceManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<CryptographyManager> cryptographyManagerProvider;

  /**
   * The seven parameters keep one order across this constructor, create, newInstance and get();
   * since every type differs, a mismatch between them is a compile error rather than a silent
   * swap.
   */
  public RegisterBiometricsEnrolmentViewModelFactory(Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProcessManager> processManagerProvider, Provider<AppDataHelper> appDataHelperProvider,
      Provider<AppInstanceManager> appInstanceManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<CryptographyManager> cryptographyManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.processManagerProvider = processManagerProvider;
    this.appDataHelperProvider = appDataHelperProvider;
    this.appInstanceManagerProvider = appInstanceManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.cryptographyManagerProvider = cryptographyManagerProvider;
  }

  public static RegisterBiometricsEnrolmentViewModelFactory create(
      Provider<Application> applicationProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProcessManager> processManagerProvider, Provider<AppDataHelper> appDataHelperProvider,
      Provider<AppInstanceManager> appInstanceManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<CryptographyManager> cryptographyManagerProvider) {
    return new RegisterBiometricsEnrolmentViewModelFactory(applicationProvider, accountRepositoryProvider, processManagerProvider, appDataHelperProvider, appInstanceManagerProvider, userManagerProvider, cryptographyManagerProvider);
  }

  /**
   * Direct construction without providers; a caller can pass ready-made dependencies here, in
   * exactly this order.
   */
  public static RegisterBiometricsEnrolmentViewModel newInstance(Application application,
      AccountRepository accountRepository, ProcessManager processManager,
      AppDataHelper appDataHelper, AppInstanceManager appInstanceManager,
      UserManager userManager, CryptographyManager cryptographyManager) {
    return new RegisterBiometricsEnrolmentViewModel(application, accountRepository, processManager, appDataHelper, appInstanceManager, userManager, cryptographyManager);
  }

  @Override
  public RegisterBiometricsEnrolmentViewModel get() {
    // Resolution order is application, account repository, process manager, app data helper, app
    // instance manager, user manager, cryptography manager. If, say, the fourth provider throws,
    // the last three are never called and no view model is created.
    return newInstance(applicationProvider.get(), accountRepositoryProvider.get(), processManagerProvider.get(), appDataHelperProvider.get(), appInstanceManagerProvider.get(), userManagerProvider.get(), cryptographyManagerProvider.get());
  }
}
