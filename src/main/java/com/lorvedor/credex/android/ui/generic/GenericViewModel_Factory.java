/*
 * Produces GenericBottomSheetViewModel objects, which need only the Application. Each get resolves
 * the Application provider once and passes the value to newInstance, which constructs a new view
 * model, so two get calls never return the same object.
 */
package com.lorvedor.credex.android.ui.generic;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenericViewModel_Factory implements Factory<GenericBottomSheetViewModel> {
  private final Provider<Application> application;

  public GenericViewModel_Factory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public GenericBottomSheetViewModel get() {
    return newInstance(application.get());
  }

  public static GenericViewModel_Factory create(Provider<Application> application) {
    return new GenericViewModel_Factory(application);
  }

  public static GenericBottomSheetViewModel newInstance(Application application) {
    return new GenericBottomSheetViewModel(application);
  }
}
