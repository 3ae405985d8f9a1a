/*
 * Builds OtpEmailValidationViewModel instances from five held providers: application, onboarding
 * repository, account repository, process manager and user manager. get() resolves all five and
 * forwards them to newInstance, which calls the constructor with them unchanged. create only wraps
 * the providers in a new factory. newInstance lets a caller that already holds the five values
 * skip the providers. Adding a dependency means changing the field list, both constructors, get(),
 * create and newInstance together.
 */
package com.lorvedor.credex.android.ui.onboarding.otpEmail;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository;

import javax.inject.Provider;

public final class OtpEmailValidationViewModelFactory implements Factory<OtpEmailValidationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ProcessManager> processManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public OtpEmailValidationViewModelFactory(Provider<Application> applicationProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProcessManager> processManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.processManagerProvider = processManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Arguments are evaluated left to right, so providers run in constructor-parameter order. A
   * provider that throws stops the later ones from being called. Each successful call yields a
   * fresh view model.
   */
  @Override
  public OtpEmailValidationViewModel get() {
    return newInstance(applicationProvider.get(), onBoardingRepositoryProvider.get(), accountRepositoryProvider.get(), processManagerProvider.get(), userManagerProvider.get());
  }

  public static OtpEmailValidationViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProcessManager> processManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new OtpEmailValidationViewModelFactory(applicationProvider, onBoardingRepositoryProvider, accountRepositoryProvider, processManagerProvider, userManagerProvider);
  }

  /**
   * The parameter order must stay aligned with the view model constructor: both repositories come
   * first, then the process manager and the user manager.
   */
  public static OtpEmailValidationViewModel newInstance(Application application,
      OnBoardingRepository onBoardingRepository, AccountRepository accountRepository,
      ProcessManager processManager, UserManager userManager) {
    return new OtpEmailValidationViewModel(application, onBoardingRepository, accountRepository, processManager, userManager);
  }
}
