/*
 * Builds RegisterConfirmPinCodeViewModel objects for Dagger from eight providers: application,
 * account repository, onboarding repository, process manager, user manager, auth manager, app data
 * helper and app instance manager. The providers are fixed at construction, either directly or
 * through the static create. get() resolves every one on each call and forwards them to
 * newInstance, which runs the view model constructor. Nothing is fetched until get() runs, so the
 * factory can exist before any dependency is resolved.
 */
package com.lorvedor.credex.android.ui.register;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.AppDataHelper;
import com.lorvedor.credex.android.common.AppInstanceManager;
import com.lorvedor.credex.android.common.AuthManager;
import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository;

import javax.inject.Provider;

public final class RegisterConfirmPinCodeViewModelFactory implements Factory<RegisterConfirmPinCodeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ProcessManager> processManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AppDataHelper> appDataHelperProvider;

  private final Provider<AppInstanceManager> appInstanceManagerProvider;

  /**
   * All eight types differ, so the compiler checks the order shared by this constructor, create,
   * newInstance and get(); adding a dependency means changing all four in step.
   */
  public RegisterConfirmPinCodeViewModelFactory(Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ProcessManager> processManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<AuthManager> authManagerProvider, Provider<AppDataHelper> appDataHelperProvider,
      Provider<AppInstanceManager> appInstanceManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.processManagerProvider = processManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.appDataHelperProvider = appDataHelperProvider;
    this.appInstanceManagerProvider = appInstanceManagerProvider;
  }

  public static RegisterConfirmPinCodeViewModelFactory create(
      Provider<Application> applicationProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ProcessManager> processManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<AuthManager> authManagerProvider, Provider<AppDataHelper> appDataHelperProvider,
      Provider<AppInstanceManager> appInstanceManagerProvider) {
    return new RegisterConfirmPinCodeViewModelFactory(applicationProvider, accountRepositoryProvider, onBoardingRepositoryProvider, processManagerProvider, userManagerProvider, authManagerProvider, appDataHelperProvider, appInstanceManagerProvider);
  }

  /**
   * Provider-free path: callers holding all eight dependencies can build the view model directly,
   * passing them in this order.
   */
  public static RegisterConfirmPinCodeViewModel newInstance(Application application,
      AccountRepository accountRepository, OnBoardingRepository onBoardingRepository,
      ProcessManager processManager, UserManager userManager, AuthManager authManager,
      AppDataHelper appDataHelper, AppInstanceManager appInstanceManager) {
    return new RegisterConfirmPinCodeViewModel(application, accountRepository, onBoardingRepository, processManager, userManager, authManager, appDataHelper, appInstanceManager);
  }

  @Override
  public RegisterConfirmPinCodeViewModel get() {
    // The eight provider calls run left to right. With two calls to get(), each provider is asked
    // twice, once per view model, and the two view models are distinct objects; whether they share
    // dependencies depends on what the providers return.
    return newInstance(applicationProvider.get(), accountRepositoryProvider.get(), onBoardingRepositoryProvider.get(), processManagerProvider.get(), userManagerProvider.get(), authManagerProvider.get(), appDataHelperProvider.get(), appInstanceManagerProvider.get());
  }
}
