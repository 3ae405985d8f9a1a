/*
 * Creates PortfolioViewModel objects for Dagger from four providers: application, user manager,
 * notifications repository and loans repository. They are fixed at construction. get() resolves
 * all four on each call and passes them to newInstance, which invokes the view model constructor.
 * create is only a static alias for the constructor.
 */
package com.lorvedor.credex.android.ui.portfolio;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.LoansRepository;
import com.lorvedor.credex.android.common.repositories.NotificationsRepository;

import javax.inject.Provider;

public final class PortfolioViewModelFactory implements Factory<PortfolioViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<LoansRepository> loansRepositoryProvider;

  /**
   * The parameter order here matches create, newInstance and the view model constructor; since the
   * four types differ, a reordering that mismatched types would not compile.
   */
  public PortfolioViewModelFactory(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<LoansRepository> loansRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.loansRepositoryProvider = loansRepositoryProvider;
  }

  public static PortfolioViewModelFactory create(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<LoansRepository> loansRepositoryProvider) {
    return new PortfolioViewModelFactory(applicationProvider, userManagerProvider,
        notificationsRepositoryProvider, loansRepositoryProvider);
  }

  public static PortfolioViewModel newInstance(Application application, UserManager userManager,
      NotificationsRepository notificationsRepository, LoansRepository loansRepository) {
    return new PortfolioViewModel(application, userManager, notificationsRepository, loansRepository);
  }

  @Override
  public PortfolioViewModel get() {
    // Arguments resolve left to right, so a failure in the notifications provider leaves the loans
    // provider uncalled.
    return newInstance(applicationProvider.get(), userManagerProvider.get(),
        notificationsRepositoryProvider.get(), loansRepositoryProvider.get());
  }
}
