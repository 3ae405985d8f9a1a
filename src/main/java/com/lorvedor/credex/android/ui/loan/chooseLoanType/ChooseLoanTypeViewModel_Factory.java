/*
 * Builds ChooseLoanTypeViewModel objects that depend only on the Application. The provider is held
 * unresolved until get, which fetches the Application and passes it to newInstance. create and the
 * public constructor build identical factories.
 */
package com.lorvedor.credex.android.ui.loan.chooseLoanType;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseLoanTypeViewModel_Factory implements Factory<ChooseLoanTypeViewModel> {
  private final Provider<Application> application;

  public ChooseLoanTypeViewModel_Factory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public ChooseLoanTypeViewModel get() {
    return newInstance(application.get());
  }

  public static ChooseLoanTypeViewModel_Factory create(Provider<Application> application) {
    return new ChooseLoanTypeViewModel_Factory(application);
  }

  public static ChooseLoanTypeViewModel newInstance(Application application) {
    return new ChooseLoanTypeViewModel(application);
  }
}
