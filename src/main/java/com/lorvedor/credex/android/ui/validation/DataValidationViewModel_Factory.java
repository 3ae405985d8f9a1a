/*
 * Builds DataValidationViewModel for Dagger. create wraps the four providers. get pulls one value
 * from each provider and hands them to newInstance, which calls the constructor directly. Each
 * get() asks every provider again, so whether the application, repository and managers are shared
 * depends on how those providers are scoped. newInstance lets code that already holds the four
 * values build the view model without providers.
 */
package com.lorvedor.credex.android.ui.validation;

import android.app.Application;

import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds four providers for DataValidationViewModel and defers resolving them until get().
 */
public final class DataValidationViewModel_Factory implements Factory<DataValidationViewModel> {
  private final Provider<Application> application;

  private final Provider<AccountRepository> accountRepository;

  private final Provider<ProcessManager> processManager;

  private final Provider<UserManager> userManager;

  public DataValidationViewModel_Factory(Provider<Application> application,
      Provider<AccountRepository> accountRepository, Provider<ProcessManager> processManager,
      Provider<UserManager> userManager) {
    this.application = application;
    this.accountRepository = accountRepository;
    this.processManager = processManager;
    this.userManager = userManager;
  }

  @Override
  public DataValidationViewModel get() {
    // Every call builds a new view model. If any provider throws, the exception escapes and no
    // instance is made.
    return newInstance(application.get(), accountRepository.get(), processManager.get(), userManager.get());
  }

  public static DataValidationViewModel_Factory create(Provider<Application> application,
      Provider<AccountRepository> accountRepository, Provider<ProcessManager> processManager,
      Provider<UserManager> userManager) {
    return new DataValidationViewModel_Factory(application, accountRepository, processManager, userManager);
  }

  public static DataValidationViewModel newInstance(Application application,
      AccountRepository accountRepository, ProcessManager processManager,
      UserManager userManager) {
    return new DataValidationViewModel(application, accountRepository, processManager, userManager);
  }
}
