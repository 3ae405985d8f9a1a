package com.lorvedor.credex.android.ui.resetPIN.resetPINConfirmation;

import android.app.Application;

import c0.a.c_2;

import com.lorvedor.credex.android.common.AppInstanceManager;
import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.ResetPinRepository;

import x1.a.a;

/**
 * Builds a ResetPINConfirmationViewModel from five providers. This is the widest dependency set
 * among these factories.
 */
public final class ResetPINConfirmationViewModelFactory implements c_2<ResetPINConfirmationViewModel> {
  private final a<Application> applicationProvider;

  private final a<UserManager> userManagerProvider;

  private final a<ResetPinRepository> resetPinRepositoryProvider;

  private final a<ProcessManager> processManagerProvider;

  private final a<AppInstanceManager> appInstanceManagerProvider;

  /**
   * Parameter order here is the order used by create() and passed on to newInstance(). Adding a
   * dependency means changing all three in step.
   */
  public ResetPINConfirmationViewModelFactory(a<Application> applicationProvider,
      a<UserManager> userManagerProvider,
      a<ResetPinRepository> resetPinRepositoryProvider,
      a<ProcessManager> processManagerProvider,
      a<AppInstanceManager> appInstanceManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.resetPinRepositoryProvider = resetPinRepositoryProvider;
    this.processManagerProvider = processManagerProvider;
    this.appInstanceManagerProvider = appInstanceManagerProvider;
  }

  @Override
  public ResetPINConfirmationViewModel get() {
    // Each of the five providers is called once per get(), in constructor order: application, user
    // manager, reset PIN repository, process manager, app instance manager.
    return newInstance(applicationProvider.get(), userManagerProvider.get(), resetPinRepositoryProvider.get(), processManagerProvider.get(), appInstanceManagerProvider.get());
  }

  /**
   * Static factory mirroring the constructor's five arguments in the same order.
   */
  public static ResetPINConfirmationViewModelFactory create(
      a<Application> applicationProvider, a<UserManager> userManagerProvider,
      a<ResetPinRepository> resetPinRepositoryProvider,
      a<ProcessManager> processManagerProvider,
      a<AppInstanceManager> appInstanceManagerProvider) {
    return new ResetPINConfirmationViewModelFactory(applicationProvider, userManagerProvider, resetPinRepositoryProvider, processManagerProvider, appInstanceManagerProvider);
  }

  /**
   * Builds the view model directly. Arguments follow the ResetPINConfirmationViewModel constructor
   * order.
   */
  public static ResetPINConfirmationViewModel newInstance(Application application,
      UserManager userManager, ResetPinRepository resetPinRepository,
      ProcessManager processManager, AppInstanceManager appInstanceManager) {
    return new ResetPINConfirmationViewModel(application, userManager, resetPinRepository, processManager, appInstanceManager);
  }
}
