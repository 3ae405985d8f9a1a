/*
 * Supplies UpdateEkycErrorViewModel objects whose only dependency is the Application, read from a
 * provider kept since construction. Each get call queries that provider once and builds a new view
 * model through newInstance. create is equivalent to the constructor.
 */
package com.lorvedor.credex.android.ui.updateEkyc;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateEkycErrorViewModelFactory implements Factory<UpdateEkycErrorViewModel> {
  private final Provider<Application> applicationProvider;

  public UpdateEkycErrorViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UpdateEkycErrorViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static UpdateEkycErrorViewModelFactory create(Provider<Application> applicationProvider) {
    return new UpdateEkycErrorViewModelFactory(applicationProvider);
  }

  public static UpdateEkycErrorViewModel newInstance(Application application) {
    return new UpdateEkycErrorViewModel(application);
  }
}
