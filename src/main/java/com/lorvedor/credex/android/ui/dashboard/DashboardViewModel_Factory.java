/*
 * Creates DashboardViewModel objects from five dependencies: the Application, loan and account
 * repositories, a ProcessManager and a UserManager. Each dependency arrives as a Provider and is
 * stored unresolved. get pulls one value from every provider and forwards them through newInstance
 * to the view model constructor. create and the public constructor are interchangeable ways to
 * build the factory.
 */
package com.lorvedor.credex.android.ui.dashboard;

import android.app.Application;

import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;
import com.lorvedor.credex.android.common.repositories.LoansRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<Application> application;

  private final Provider<LoansRepository> loansRepository;

  private final Provider<AccountRepository> accountRepository;

  private final Provider<ProcessManager> processManager;

  private final Provider<UserManager> userManager;

  public DashboardViewModel_Factory(Provider<Application> application,
      Provider<LoansRepository> loansRepository, Provider<AccountRepository> accountRepository,
      Provider<ProcessManager> processManager, Provider<UserManager> userManager) {
    this.application = application;
    this.loansRepository = loansRepository;
    this.accountRepository = accountRepository;
    this.processManager = processManager;
    this.userManager = userManager;
  }

  @Override
  public DashboardViewModel get() {
    // Java evaluates these arguments left to right, so the providers are asked in parameter order,
    // application first and userManager last. Each call builds a new DashboardViewModel.
    return newInstance(application.get(), loansRepository.get(), accountRepository.get(), processManager.get(), userManager.get());
  }

  public static DashboardViewModel_Factory create(Provider<Application> application,
      Provider<LoansRepository> loansRepository, Provider<AccountRepository> accountRepository,
      Provider<ProcessManager> processManager, Provider<UserManager> userManager) {
    return new DashboardViewModel_Factory(application, loansRepository, accountRepository, processManager, userManager);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold all five
   * dependencies.
   */
  public static DashboardViewModel newInstance(Application application,
      LoansRepository loansRepository, AccountRepository accountRepository,
      ProcessManager processManager, UserManager userManager) {
    return new DashboardViewModel(application, loansRepository, accountRepository, processManager, userManager);
  }
}
