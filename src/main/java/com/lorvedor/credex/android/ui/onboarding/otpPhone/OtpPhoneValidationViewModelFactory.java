/*
 * Builds OtpPhoneValidationViewModel instances from four held providers: application, onboarding
 * repository, process manager and user manager. get() resolves all four and forwards them to
 * newInstance, which calls the constructor. create only wraps the providers in a new factory.
 * newInstance lets a caller that holds the values skip the providers.
 */
package com.lorvedor.credex.android.ui.onboarding.otpPhone;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository;

import javax.inject.Provider;

public final class OtpPhoneValidationViewModelFactory implements Factory<OtpPhoneValidationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ProcessManager> processManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public OtpPhoneValidationViewModelFactory(Provider<Application> applicationProvider,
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
   * throws stops the later ones from being called. Each successful call yields a fresh view model.
   * Whether its dependencies are shared depends on the provider bindings.
   */
  @Override
  public OtpPhoneValidationViewModel get() {
    return newInstance(applicationProvider.get(), onBoardingRepositoryProvider.get(), processManagerProvider.get(), userManagerProvider.get());
  }

  public static OtpPhoneValidationViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ProcessManager> processManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new OtpPhoneValidationViewModelFactory(applicationProvider, onBoardingRepositoryProvider, processManagerProvider, userManagerProvider);
  }

  /**
   * Argument order must match the OtpPhoneValidationViewModel constructor, and the values are
   * passed through without checks.
   */
  public static OtpPhoneValidationViewModel newInstance(Application application,
      OnBoardingRepository onBoardingRepository, ProcessManager processManager,
      UserManager userManager) {
    return new OtpPhoneValidationViewModel(application, onBoardingRepository, processManager, userManager);
  }
}
