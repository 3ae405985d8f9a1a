package com.lorvedor.credex.android.ui.resetPIN.temporarilyPIN;

import android.app.Application;

import c0.a.c_2;

import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.ResetPinRepository;

import x1.a.a;

/**
 * Builds a TemporarilyPINViewModel. It shares the same dependencies as the confirmation factory,
 * minus the app instance manager.
 */
public final class TemporarilyPINViewModelFactory implements c_2<TemporarilyPINViewModel> {
  private final a<Application> applicationProvider;

  private final a<UserManager> userManagerProvider;

  private final a<ResetPinRepository> resetPinRepositoryProvider;

  private final a<ProcessManager> processManagerProvider;

  /**
   * Providers are stored as given, with no null check. A null provider fails only when get() runs.
   */
  public TemporarilyPINViewModelFactory(a<Application> applicationProvider,
      a<UserManager> userManagerProvider,
      a<ResetPinRepository> resetPinRepositoryProvider,
      a<ProcessManager> processManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.resetPinRepositoryProvider = resetPinRepositoryProvider;
    this.processManagerProvider = processManagerProvider;
  }

  @Override
  public TemporarilyPINViewModel get() {
    // Providers are queried once per call, in order: application, user manager, reset PIN
    // repository, process manager.
    return newInstance(applicationProvider.get(), userManagerProvider.get(), resetPinRepositoryProvider.get(), processManagerProvider.get());
  }

  /**
   * Static factory with the constructor's four arguments in the same order.
   */
  public static TemporarilyPINViewModelFactory create(a<Application> applicationProvider,
      a<UserManager> userManagerProvider,
      a<ResetPinRepository> resetPinRepositoryProvider,
      a<ProcessManager> processManagerProvider) {
    return new TemporarilyPINViewModelFactory(applicationProvider, userManagerProvider, resetPinRepositoryProvider, processManagerProvider);
  }

  /**
   * Builds the view model from already resolved dependencies.
   */
  public static TemporarilyPINViewModel newInstance(Application application,
      UserManager userManager, ResetPinRepository resetPinRepository,
      ProcessManager processManager) {
    return new TemporarilyPINViewModel(application, userManager, resetPinRepository, processManager);
  }
}
