/*
 * Supplies GenericSelectionViewModel instances whose only input is the Application, read lazily
 * from a provider held since construction. create and the constructor behave the same. get asks
 * the provider once per call and passes the result to newInstance.
 */
package com.lorvedor.credex.android.ui.request.genericSelection;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenericSelectionViewModelFactory implements Factory<GenericSelectionViewModel> {
  private final Provider<Application> applicationProvider;

  public GenericSelectionViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GenericSelectionViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static GenericSelectionViewModelFactory create(
      Provider<Application> applicationProvider) {
    return new GenericSelectionViewModelFactory(applicationProvider);
  }

  /**
   * Builds the view model directly from the given Application, without touching any provider.
   */
  public static GenericSelectionViewModel newInstance(Application application) {
    return new GenericSelectionViewModel(application);
  }
}
