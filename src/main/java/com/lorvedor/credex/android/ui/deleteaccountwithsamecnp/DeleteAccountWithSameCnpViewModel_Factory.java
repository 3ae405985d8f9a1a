/*
 * Builds DeleteAccountWithSameCnpViewModel objects from providers of the Application, an
 * AccountRepository, a ProcessManager and an AppDataHelper. Construction only keeps the four
 * providers, so a failing provider surfaces later, when get resolves them. get fetches one value
 * from each and delegates to newInstance, the single place that calls the view model constructor.
 */
package com.lorvedor.credex.android.ui.deleteaccountwithsamecnp;

import android.app.Application;

import com.lorvedor.credex.android.common.AppDataHelper;
import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountWithSameCnpViewModel_Factory implements Factory<DeleteAccountWithSameCnpViewModel> {
  private final Provider<Application> application;

  private final Provider<AccountRepository> accountRepository;

  private final Provider<ProcessManager> processManager;

  private final Provider<AppDataHelper> appDataHelper;

  public DeleteAccountWithSameCnpViewModel_Factory(Provider<Application> application,
      Provider<AccountRepository> accountRepository, Provider<ProcessManager> processManager,
      Provider<AppDataHelper> appDataHelper) {
    this.application = application;
    this.accountRepository = accountRepository;
    this.processManager = processManager;
    this.appDataHelper = appDataHelper;
  }

  @Override
  public DeleteAccountWithSameCnpViewModel get() {
    // Resolved in the order application, accountRepository, processManager, appDataHelper. If one
    // provider throws, the later ones are not called and no view model is built.
    return newInstance(application.get(), accountRepository.get(), processManager.get(), appDataHelper.get());
  }

  /**
   * Static form of the constructor with the same parameter order.
   */
  public static DeleteAccountWithSameCnpViewModel_Factory create(
      Provider<Application> application, Provider<AccountRepository> accountRepository,
      Provider<ProcessManager> processManager, Provider<AppDataHelper> appDataHelper) {
    return new DeleteAccountWithSameCnpViewModel_Factory(application, accountRepository, processManager, appDataHelper);
  }

  public static DeleteAccountWithSameCnpViewModel newInstance(Application application,
      AccountRepository accountRepository, ProcessManager processManager,
      AppDataHelper appDataHelper) {
    return new DeleteAccountWithSameCnpViewModel(application, accountRepository, processManager, appDataHelper);
  }
}
