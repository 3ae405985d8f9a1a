/*
 * Builds LoginBiometricsViewModel objects, which need ten dependencies: the Application, a
 * UserManager, account, onboarding and loans repositories, auth, process, app-instance and
 * cryptography managers, and an AppDataHelper. All ten arrive as Providers and are only stored by
 * the constructor or create, so building the factory calls none of them. get resolves each
 * provider once per call and passes the values to newInstance, the only place that calls the view
 * model constructor. The dependencies match LoginPINViewModel_Factory's, plus a
 * CryptographyManager.
 */
package com.lorvedor.credex.android.ui.login;

import android.app.Application;

import com.lorvedor.credex.android.common.AppDataHelper;
import com.lorvedor.credex.android.common.AppInstanceManager;
import com.lorvedor.credex.android.common.AuthManager;
import com.lorvedor.credex.android.common.CryptographyManager;
import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;
import com.lorvedor.credex.android.common.repositories.LoansRepository;
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginBiometricsViewModel_Factory implements Factory<LoginBiometricsViewModel> {
  private final Provider<Application> application;

  private final Provider<UserManager> userManager;

  private final Provider<AccountRepository> accountRepository;

  private final Provider<OnBoardingRepository> onBoardingRepository;

  private final Provider<AuthManager> authManager;

  private final Provider<ProcessManager> processManager;

  private final Provider<LoansRepository> loansRepository;

  private final Provider<AppInstanceManager> appInstanceManager;

  private final Provider<CryptographyManager> cryptographyManager;

  private final Provider<AppDataHelper> appDataHelper;

  /**
   * The parameter order here matches create, newInstance and the LoginBiometricsViewModel
   * constructor, with cryptographyManager placed between appInstanceManager and appDataHelper.
   */
  public LoginBiometricsViewModel_Factory(Provider<Application> application,
      Provider<UserManager> userManager, Provider<AccountRepository> accountRepository,
      Provider<OnBoardingRepository> onBoardingRepository, Provider<AuthManager> authManager,
      Provider<ProcessManager> processManager, Provider<LoansRepository> loansRepository,
      Provider<AppInstanceManager> appInstanceManager, Provider<CryptographyManager> cryptographyManager,
      Provider<AppDataHelper> appDataHelper) {
    this.application = application;
    this.userManager = userManager;
    this.accountRepository = accountRepository;
    this.onBoardingRepository = onBoardingRepository;
    this.authManager = authManager;
    this.processManager = processManager;
    this.loansRepository = loansRepository;
    this.appInstanceManager = appInstanceManager;
    this.cryptographyManager = cryptographyManager;
    this.appDataHelper = appDataHelper;
  }

  @Override
  public LoginBiometricsViewModel get() {
    // Arguments are evaluated left to right, so the ten providers are queried in field order. If
    // any provider throws, the ones after it are skipped and no view model is made. A null
    // provider field fails here with a NullPointerException.
    return newInstance(application.get(), userManager.get(), accountRepository.get(), onBoardingRepository.get(), authManager.get(), processManager.get(), loansRepository.get(), appInstanceManager.get(), cryptographyManager.get(), appDataHelper.get());
  }

  public static LoginBiometricsViewModel_Factory create(Provider<Application> application,
      Provider<UserManager> userManager, Provider<AccountRepository> accountRepository,
      Provider<OnBoardingRepository> onBoardingRepository, Provider<AuthManager> authManager,
      Provider<ProcessManager> processManager, Provider<LoansRepository> loansRepository,
      Provider<AppInstanceManager> appInstanceManager, Provider<CryptographyManager> cryptographyManager,
      Provider<AppDataHelper> appDataHelper) {
    // Equivalent to calling the public constructor; the returned factory resolves nothing until
    // get.
    return new LoginBiometricsViewModel_Factory(application, userManager, accountRepository, onBoardingRepository, authManager, processManager, loansRepository, appInstanceManager, cryptographyManager, appDataHelper);
  }

  /**
   * Bypasses the providers for callers that already hold all ten resolved dependencies. Each call
   * returns a new LoginBiometricsViewModel.
   */
  public static LoginBiometricsViewModel newInstance(Application application,
      UserManager userManager, AccountRepository accountRepository,
      OnBoardingRepository onBoardingRepository, AuthManager authManager,
      ProcessManager processManager, LoansRepository loansRepository,
      AppInstanceManager appInstanceManager, CryptographyManager cryptographyManager,
      AppDataHelper appDataHelper) {
    return new LoginBiometricsViewModel(application, userManager, accountRepository, onBoardingRepository, authManager, processManager, loansRepository, appInstanceManager, cryptographyManager, appDataHelper);
  }
}
