/*
 * Builds ProfileViewModel objects for Dagger from five providers: application, user manager, app
 * data helper, app instance manager and account repository. The constructor and create only store
 * them. get() resolves all five each time and forwards them to newInstance, which calls the view
 * model constructor, so each request yields a new view model.
 */
package com.lorvedor.credex.android.ui.profile;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.AppDataHelper;
import com.lorvedor.credex.android.common.AppInstanceManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;

import javax.inject.Provider;

public final class ProfileViewModelFactory implements Factory<ProfileViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AppDataHelper> appDataHelperProvider;

  private final Provider<AppInstanceManager> appInstanceManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * The account repository comes last here, unlike some sibling factories, because each factory
   * follows its own view model's constructor order; since all five types differ, a mismatch fails
   * to compile.
   */
  public ProfileViewModelFactory(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider, Provider<AppDataHelper> appDataHelperProvider,
      Provider<AppInstanceManager> appInstanceManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.appDataHelperProvider = appDataHelperProvider;
    this.appInstanceManagerProvider = appInstanceManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static ProfileViewModelFactory create(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider, Provider<AppDataHelper> appDataHelperProvider,
      Provider<AppInstanceManager> appInstanceManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new ProfileViewModelFactory(applicationProvider, userManagerProvider, appDataHelperProvider, appInstanceManagerProvider, accountRepositoryProvider);
  }

  public static ProfileViewModel newInstance(Application application, UserManager userManager,
      AppDataHelper appDataHelper, AppInstanceManager appInstanceManager,
      AccountRepository accountRepository) {
    return new ProfileViewModel(application, userManager, appDataHelper, appInstanceManager, accountRepository);
  }

  @Override
  public ProfileViewModel get() {
    // Providers are queried left to right, application first; if one throws, those after it are
    // not called and nothing is built.
    return newInstance(applicationProvider.get(), userManagerProvider.get(), appDataHelperProvider.get(), appInstanceManagerProvider.get(), accountRepositoryProvider.get());
  }
}
