/*
 * Assembles ResetPINConfirmationViewModel objects from five providers: Application, UserManager,
 * ResetPinRepository, ProcessManager and AppInstanceManager. The constructor and create only keep
 * the providers. get reads each one in turn and forwards the values to newInstance, which calls
 * the view model constructor in the same order. Callers that already hold the five dependencies
 * can use newInstance directly.
 */
package com.lorvedor.credex.android.ui.resetPIN.resetPINConfirmation;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.AppInstanceManager;
import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.ResetPinRepository;

import javax.inject.Provider;

public final class ResetPINConfirmationViewModelFactory implements Factory<ResetPINConfirmationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ResetPinRepository> resetPinRepositoryProvider;

  private final Provider<ProcessManager> processManagerProvider;

  private final Provider<AppInstanceManager> appInstanceManagerProvider;

  public ResetPINConfirmationViewModelFactory(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ResetPinRepository> resetPinRepositoryProvider,
      Provider<ProcessManager> processManagerProvider,
      Provider<AppInstanceManager> appInstanceManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.resetPinRepositoryProvider = resetPinRepositoryProvider;
    this.processManagerProvider = processManagerProvider;
    this.appInstanceManagerProvider = appInstanceManagerProvider;
  }

  @Override
  public ResetPINConfirmationViewModel get() {
    // Five provider reads happen on every call, left to right. If any provider throws, the later
    // ones are not queried and no view model is built.
    return newInstance(applicationProvider.get(), userManagerProvider.get(), resetPinRepositoryProvider.get(), processManagerProvider.get(), appInstanceManagerProvider.get());
  }

  public static ResetPINConfirmationViewModelFactory create(
      Provider<Application> applicationProvider, Provider<UserManager> userManagerProvider,
      Provider<ResetPinRepository> resetPinRepositoryProvider,
      Provider<ProcessManager> processManagerProvider,
      Provider<AppInstanceManager> appInstanceManagerProvider) {
    // Parameter order must match the constructor; create adds no checks or caching of its own.
    return new ResetPINConfirmationViewModelFactory(applicationProvider, userManagerProvider, resetPinRepositoryProvider, processManagerProvider, appInstanceManagerProvider);
  }

  /**
   * Builds the view model without touching any provider, so each call yields a new object from
   * exactly the instances passed in.
   */
  public static ResetPINConfirmationViewModel newInstance(Application application,
      UserManager userManager, ResetPinRepository resetPinRepository,
      ProcessManager processManager, AppInstanceManager appInstanceManager) {
    return new ResetPINConfirmationViewModel(application, userManager, resetPinRepository, processManager, appInstanceManager);
  }
}
