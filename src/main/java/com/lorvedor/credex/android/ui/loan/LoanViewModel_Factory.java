/*
 * Creates LoanViewModel objects from the Application, a UserManager, a NotificationsRepository and
 * a LoansRepository, each supplied through a Provider. The factory stores the providers without
 * calling them. get resolves all four and passes them on to newInstance, which builds the view
 * model.
 */
package com.lorvedor.credex.android.ui.loan;

import android.app.Application;

import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.LoansRepository;
import com.lorvedor.credex.android.common.repositories.NotificationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoanViewModel_Factory implements Factory<LoanViewModel> {
  private final Provider<Application> application;

  private final Provider<UserManager> userManager;

  private final Provider<NotificationsRepository> notificationsRepository;

  private final Provider<LoansRepository> loansRepository;

  public LoanViewModel_Factory(Provider<Application> application, Provider<UserManager> userManager,
      Provider<NotificationsRepository> notificationsRepository,
      Provider<LoansRepository> loansRepository) {
    this.application = application;
    this.userManager = userManager;
    this.notificationsRepository = notificationsRepository;
    this.loansRepository = loansRepository;
  }

  @Override
  public LoanViewModel get() {
    // Providers are asked in argument order on every call, so each get yields a new LoanViewModel
    // built from whatever values the providers return at that moment.
    return newInstance(application.get(), userManager.get(), notificationsRepository.get(), loansRepository.get());
  }

  public static LoanViewModel_Factory create(Provider<Application> application,
      Provider<UserManager> userManager, Provider<NotificationsRepository> notificationsRepository,
      Provider<LoansRepository> loansRepository) {
    return new LoanViewModel_Factory(application, userManager, notificationsRepository, loansRepository);
  }

  /**
   * Direct construction path for callers holding the four dependencies. The parameters match the
   * LoanViewModel constructor in order.
   */
  public static LoanViewModel newInstance(Application application, UserManager userManager,
      NotificationsRepository notificationsRepository, LoansRepository loansRepository) {
    return new LoanViewModel(application, userManager, notificationsRepository, loansRepository);
  }
}
