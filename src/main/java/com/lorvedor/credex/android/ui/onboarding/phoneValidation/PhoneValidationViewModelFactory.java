/*
 * Builds PhoneValidationViewModel instances from four held providers: application, onboarding
 * repository, process manager and user manager. These are the same dependency types the OTP phone
 * factory uses. get() resolves them and forwards them to newInstance, which calls the constructor.
 * create only wraps the providers, and newInstance serves callers that already hold the values.
 */
package com.lorvedor.credex.android.ui.onboarding.phoneValidation;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository;

import javax.inject.Provider;

public final class PhoneValidationViewModelFactory implements Factory<PhoneValidationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ProcessManager> processManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public PhoneValidationViewModelFactory(Provider<Application> applicationProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ProcessManager> processManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.processManagerProvider = processManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Providers are resolved left to right in constructor-parameter order, and a provider that
   * throws stops the rest from being called. Every successful call constructs a new view model
   * rather than reusing one.
   */
  @Override
  public PhoneValidationViewModel get() {
    return newInstance(applicationProvider.get(), onBoardingRepositoryProvider.get(), processManagerProvider.get(), userManagerProvider.get());
  }

  public static PhoneValidationViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ProcessManager> processManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new PhoneValidationViewModelFactory(applicationProvider, onBoardingRepositoryProvider, processManagerProvider, userManagerProvider);
  }

  /**
   * Argument order must match the PhoneValidationViewModel constructor, and the values are passed
   * through without checks.
   */
  public static PhoneValidationViewModel newInstance(Application application,
      OnBoardingRepository onBoardingRepository, ProcessManager processManager,
      UserManager userManager) {
    return new PhoneValidationViewModel(application, onBoardingRepository, processManager, userManager);
  }
}
