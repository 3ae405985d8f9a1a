/*
 * Builds OtpOfflineEkycValidationViewModel instances from three held providers: application,
 * account repository and process manager. get() resolves them and forwards them to newInstance,
 * which runs the constructor. create only wraps the providers. newInstance lets a caller with
 * ready values skip the providers.
 */
package com.lorvedor.credex.android.ui.onboarding.otpOfflineEkyc;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;

import javax.inject.Provider;

public final class OtpOfflineEkycValidationViewModelFactory implements Factory<OtpOfflineEkycValidationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ProcessManager> processManagerProvider;

  public OtpOfflineEkycValidationViewModelFactory(Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProcessManager> processManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.processManagerProvider = processManagerProvider;
  }

  /**
   * The account repository is resolved before the process manager, matching the constructor's
   * order. A provider that throws stops the rest from being called. Each successful call returns a
   * new view model.
   */
  @Override
  public OtpOfflineEkycValidationViewModel get() {
    return newInstance(applicationProvider.get(), accountRepositoryProvider.get(), processManagerProvider.get());
  }

  public static OtpOfflineEkycValidationViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProcessManager> processManagerProvider) {
    return new OtpOfflineEkycValidationViewModelFactory(applicationProvider, accountRepositoryProvider, processManagerProvider);
  }

  /**
   * Forwards its arguments unchanged to the constructor without checking them.
   */
  public static OtpOfflineEkycValidationViewModel newInstance(Application application,
      AccountRepository accountRepository, ProcessManager processManager) {
    return new OtpOfflineEkycValidationViewModel(application, accountRepository, processManager);
  }
}
