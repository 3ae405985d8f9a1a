/*
 * Makes LoanFiltersViewModel objects whose only dependency is the Application. get resolves the
 * stored provider at call time and passes the result to newInstance, so each call constructs a new
 * view model. newInstance can also be called directly with an Application.
 */
package com.lorvedor.credex.android.ui.loan.filters;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoanFiltersViewModel_Factory implements Factory<LoanFiltersViewModel> {
  private final Provider<Application> application;

  public LoanFiltersViewModel_Factory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public LoanFiltersViewModel get() {
    return newInstance(application.get());
  }

  public static LoanFiltersViewModel_Factory create(Provider<Application> application) {
    return new LoanFiltersViewModel_Factory(application);
  }

  public static LoanFiltersViewModel newInstance(Application application) {
    return new LoanFiltersViewModel(application);
  }
}
