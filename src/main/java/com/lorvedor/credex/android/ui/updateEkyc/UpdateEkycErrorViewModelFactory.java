package com.lorvedor.credex.android.ui.updateEkyc;

import android.app.Application;

import c0.a.c_2;

import x1.a.a;

/**
 * Builds an UpdateEkycErrorViewModel. Its only dependency is the Application.
 */
public final class UpdateEkycErrorViewModelFactory implements c_2<UpdateEkycErrorViewModel> {
  private final a<Application> applicationProvider;

  public UpdateEkycErrorViewModelFactory(a<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UpdateEkycErrorViewModel get() {
    // The provider is asked on every call, and each call returns a new view model.
    return newInstance(applicationProvider.get());
  }

  public static UpdateEkycErrorViewModelFactory create(a<Application> applicationProvider) {
    return new UpdateEkycErrorViewModelFactory(applicationProvider);
  }

  /**
   * Builds the view model from an Application already in hand.
   */
  public static UpdateEkycErrorViewModel newInstance(Application application) {
    return new UpdateEkycErrorViewModel(application);
  }
}
