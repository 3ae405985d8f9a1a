/*
 * Supplies LoanDetailsViewModel objects built from the Application and a UserManager. The two
 * providers are kept as given and only called inside get, which passes their values to newInstance
 * for construction.
 */
package com.lorvedor.credex.android.ui.loanDetails;

import android.app.Application;

import com.lorvedor.credex.android.common.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoanDetailsViewModel_Factory implements Factory<LoanDetailsViewModel> {
  private final Provider<Application> application;

  private final Provider<UserManager> userManager;

  public LoanDetailsViewModel_Factory(Provider<Application> application,
      Provider<UserManager> userManager) {
    this.application = application;
    this.userManager = userManager;
  }

  @Override
  public LoanDetailsViewModel get() {
    // The Application is resolved before the userManager, and every call produces a fresh view
    // model.
    return newInstance(application.get(), userManager.get());
  }

  public static LoanDetailsViewModel_Factory create(Provider<Application> application,
      Provider<UserManager> userManager) {
    return new LoanDetailsViewModel_Factory(application, userManager);
  }

  public static LoanDetailsViewModel newInstance(Application application,
      UserManager userManager) {
    return new LoanDetailsViewModel(application, userManager);
  }
}
