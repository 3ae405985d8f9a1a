/*
 * Creates LoginPINViewModel objects from nine dependencies: the Application, a UserManager,
 * account, onboarding and loans repositories, auth, process and app-instance managers, and an
 * AppDataHelper. The providers are stored unresolved when the factory is built and queried only in
 * get, which passes one value from each to newInstance for construction. The dependency set is
 * that of LoginBiometricsViewModel_Factory without the CryptographyManager, in the same relative
 * order.
 */
package com.lorvedor.credex.android.ui.login;

import android.app.Application;

import com.lorvedor.credex.android.common.AppDataHelper;
import com.lorvedor.credex.android.common.AppInstanceManager;
import com.lorvedor.credex.android.common.AuthManager;
import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;
import com.lorvedor.credex.android.common.repositories.LoansRepository;
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPINViewModel_Factory implements Factory<LoginPINViewModel> {
  private final Provider<Application> application;

  private final Provider<UserManager> userManager;

  private final Provider<AccountRepository> accountRepository;

  private final Provider<OnBoardingRepository> onBoardingRepository;

  private final Provider<AuthManager> authManager;

  private final Provider<ProcessManager> processManager;

  private final Provider<LoansRepository> loansRepository;

  private final Provider<AppInstanceManager> appInstanceManager;

  private final Provider<AppDataHelper> appDataHelper;

  /**
   * Stores each provider as given with no null checks, so a null provider goes unnoticed until get
   * dereferences it.
   */
  public LoginPINViewModel_Factory(Provider<Application> application, Provider<UserManager> userManager,
      Provider<AccountRepository> accountRepository, Provider<OnBoardingRepository> onBoardingRepository,
      Provider<AuthManager> authManager, Provider<ProcessManager> processManager,
      Provider<LoansRepository> loansRepository, Provider<AppInstanceManager> appInstanceManager,
      Provider<AppDataHelper> appDataHelper) {
    this.application = application;
    this.userManager = userManager;
    this.accountRepository = accountRepository;
    this.onBoardingRepository = onBoardingRepository;
    this.authManager = authManager;
    this.processManager = processManager;
    this.loansRepository = loansRepository;
    this.appInstanceManager = appInstanceManager;
    this.appDataHelper = appDataHelper;
  }

  @Override
  public LoginPINViewModel get() {
    // Providers are called left to right in field order, once each per get, and every call
    // constructs a new LoginPINViewModel. An exception from any provider stops the chain before
    // the view model exists.
    return newInstance(application.get(), userManager.get(), accountRepository.get(), onBoardingRepository.get(), authManager.get(), processManager.get(), loansRepository.get(), appInstanceManager.get(), appDataHelper.get());
  }

  /**
   * Same result as the public constructor, with the same parameter order.
   */
  public static LoginPINViewModel_Factory create(Provider<Application> application,
      Provider<UserManager> userManager, Provider<AccountRepository> accountRepository,
      Provider<OnBoardingRepository> onBoardingRepository, Provider<AuthManager> authManager,
      Provider<ProcessManager> processManager, Provider<LoansRepository> loansRepository,
      Provider<AppInstanceManager> appInstanceManager, Provider<AppDataHelper> appDataHelper) {
    return new LoginPINViewModel_Factory(application, userManager, accountRepository, onBoardingRepository, authManager, processManager, loansRepository, appInstanceManager, appDataHelper);
  }

  /**
   * Static constructor wrapper that takes already-resolved dependencies in the same order as the
   * LoginPINViewModel constructor.
   */
  public static LoginPINViewModel newInstance(Application application, UserManager userManager,
      AccountRepository accountRepository, OnBoardingRepository onBoardingRepository,
      AuthManager authManager, ProcessManager processManager, LoansRepository loansRepository,
      AppInstanceManager appInstanceManager, AppDataHelper appDataHelper) {
    return new LoginPINViewModel(application, userManager, accountRepository, onBoardingRepository, authManager, processManager, loansRepository, appInstanceManager, appDataHelper);
  }
}
