/*
 * Builds EmailValidationViewModel instances from three held providers: application, process
 * manager and onboarding repository. get() resolves them and forwards them to newInstance, which
 * runs the constructor. create is the static route that wraps the providers. newInstance serves
 * callers that already hold the three dependencies.
 */
package com.lorvedor.credex.android.ui.onboarding.emailValidation;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository;

import javax.inject.Provider;

public final class EmailValidationViewModelFactory implements Factory<EmailValidationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ProcessManager> processManagerProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  public EmailValidationViewModelFactory(Provider<Application> applicationProvider,
      Provider<ProcessManager> processManagerProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.processManagerProvider = processManagerProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
  }

  /**
   * The process manager is resolved before the onboarding repository, matching the constructor's
   * parameter order. If a provider throws, the later ones are not called. A new view model results
   * from every successful call.
   */
  @Override
  public EmailValidationViewModel get() {
    return newInstance(applicationProvider.get(), processManagerProvider.get(), onBoardingRepositoryProvider.get());
  }

  public static EmailValidationViewModelFactory create(Provider<Application> applicationProvider,
      Provider<ProcessManager> processManagerProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider) {
    return new EmailValidationViewModelFactory(applicationProvider, processManagerProvider, onBoardingRepositoryProvider);
  }

  /**
   * Performs no checks on its arguments and passes them unchanged to the constructor.
   */
  public static EmailValidationViewModel newInstance(Application application,
      ProcessManager processManager, OnBoardingRepository onBoardingRepository) {
    return new EmailValidationViewModel(application, processManager, onBoardingRepository);
  }
}
