package com.lorvedor.credex.android.ui.request.genericSelection;

import android.app.Application;

import c0.a.c_2;

import x1.a.a;

/**
 * Builds a GenericSelectionViewModel. Its only dependency is the Application.
 */
public final class GenericSelectionViewModelFactory implements c_2<GenericSelectionViewModel> {
  private final a<Application> applicationProvider;

  public GenericSelectionViewModelFactory(a<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GenericSelectionViewModel get() {
    // The provider is asked on every call, so each view model gets whatever the provider returns
    // at that moment.
    return newInstance(applicationProvider.get());
  }

  public static GenericSelectionViewModelFactory create(
      a<Application> applicationProvider) {
    return new GenericSelectionViewModelFactory(applicationProvider);
  }

  /**
   * Builds the view model from an Application already in hand, skipping the provider.
   */
  public static GenericSelectionViewModel newInstance(Application application) {
    return new GenericSelectionViewModel(application);
  }
}
