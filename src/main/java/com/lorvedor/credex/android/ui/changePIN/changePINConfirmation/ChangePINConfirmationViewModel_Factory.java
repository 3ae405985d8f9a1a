/*
 * Builds ChangePINConfirmationViewModel objects from three dependencies held as Providers: the
 * Application, a UserManager and an AccountRepository. The constructor and create only store the
 * providers. Nothing is resolved until get, which asks each provider for a value and hands the
 * three results to newInstance, where the view model is constructed.
 */
package com.lorvedor.credex.android.ui.changePIN.changePINConfirmation;

import android.app.Application;

import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePINConfirmationViewModel_Factory implements Factory<ChangePINConfirmationViewModel> {
  private final Provider<Application> application;

  private final Provider<UserManager> userManager;

  private final Provider<AccountRepository> accountRepository;

  public ChangePINConfirmationViewModel_Factory(Provider<Application> application,
      Provider<UserManager> userManager, Provider<AccountRepository> accountRepository) {
    this.application = application;
    this.userManager = userManager;
    this.accountRepository = accountRepository;
  }

  @Override
  public ChangePINConfirmationViewModel get() {
    // Provider values are fetched on every call, so each get builds a fresh view model. A null
    // provider fails here with a NullPointerException rather than when the factory is built.
    return newInstance(application.get(), userManager.get(), accountRepository.get());
  }

  public static ChangePINConfirmationViewModel_Factory create(
      Provider<Application> application, Provider<UserManager> userManager,
      Provider<AccountRepository> accountRepository) {
    return new ChangePINConfirmationViewModel_Factory(application, userManager, accountRepository);
  }

  public static ChangePINConfirmationViewModel newInstance(Application application,
      UserManager userManager, AccountRepository accountRepository) {
    return new ChangePINConfirmationViewModel(application, userManager, accountRepository);
  }
}
