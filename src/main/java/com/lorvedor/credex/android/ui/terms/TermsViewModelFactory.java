/*
 * Constructs TermsViewModel objects from five providers: Application, AccountRepository,
 * ProcessManager, UserManager and AppDataHelper. The constructor and create just keep them. get
 * pulls one value from each, left to right, and forwards them to newInstance, which calls the view
 * model constructor in the same order. newInstance can be used directly when the five dependencies
 * are already at hand.
 */
package com.lorvedor.credex.android.ui.terms;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.AppDataHelper;
import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;

import javax.inject.Provider;

public final class TermsViewModelFactory implements Factory<TermsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ProcessManager> processManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AppDataHelper> appDataHelperProvider;

  public TermsViewModelFactory(Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProcessManager> processManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<AppDataHelper> appDataHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.processManagerProvider = processManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.appDataHelperProvider = appDataHelperProvider;
  }

  @Override
  public TermsViewModel get() {
    // The order here puts the account repository and process manager before the user manager,
    // unlike the factories above, so it must stay in step with the constructor below.
    return newInstance(applicationProvider.get(), accountRepositoryProvider.get(), processManagerProvider.get(), userManagerProvider.get(), appDataHelperProvider.get());
  }

  public static TermsViewModelFactory create(Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProcessManager> processManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<AppDataHelper> appDataHelperProvider) {
    // Nothing is fetched at creation time, so a provider that would fail only fails later, inside
    // get.
    return new TermsViewModelFactory(applicationProvider, accountRepositoryProvider, processManagerProvider, userManagerProvider, appDataHelperProvider);
  }

  public static TermsViewModel newInstance(Application application,
      AccountRepository accountRepository, ProcessManager processManager,
      UserManager userManager, AppDataHelper appDataHelper) {
    return new TermsViewModel(application, accountRepository, processManager, userManager, appDataHelper);
  }
}
