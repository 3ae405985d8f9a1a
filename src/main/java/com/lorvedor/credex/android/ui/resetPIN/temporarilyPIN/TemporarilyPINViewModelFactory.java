/*
 * Builds TemporarilyPINViewModel objects from four providers: Application, UserManager,
 * ResetPinRepository and ProcessManager. Providers are held from construction and read only when
 * get runs, one value each per call. The values are then handed to newInstance in the same order
 * as the view model constructor.
 */
package com.lorvedor.credex.android.ui.resetPIN.temporarilyPIN;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.ResetPinRepository;

import javax.inject.Provider;

public final class TemporarilyPINViewModelFactory implements Factory<TemporarilyPINViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ResetPinRepository> resetPinRepositoryProvider;

  private final Provider<ProcessManager> processManagerProvider;

  public TemporarilyPINViewModelFactory(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ResetPinRepository> resetPinRepositoryProvider,
      Provider<ProcessManager> processManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.resetPinRepositoryProvider = resetPinRepositoryProvider;
    this.processManagerProvider = processManagerProvider;
  }

  @Override
  public TemporarilyPINViewModel get() {
    // Arguments are fetched left to right. A provider that throws stops the rest from being read,
    // and no view model is returned.
    return newInstance(applicationProvider.get(), userManagerProvider.get(), resetPinRepositoryProvider.get(), processManagerProvider.get());
  }

  public static TemporarilyPINViewModelFactory create(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ResetPinRepository> resetPinRepositoryProvider,
      Provider<ProcessManager> processManagerProvider) {
    // create is a plain alias for the constructor, with no validation or caching.
    return new TemporarilyPINViewModelFactory(applicationProvider, userManagerProvider, resetPinRepositoryProvider, processManagerProvider);
  }

  public static TemporarilyPINViewModel newInstance(Application application,
      UserManager userManager, ResetPinRepository resetPinRepository,
      ProcessManager processManager) {
    // A new view model is built on every call, even when the same instances are passed again.
    return new TemporarilyPINViewModel(application, userManager, resetPinRepository, processManager);
  }
}
