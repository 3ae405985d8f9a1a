/*
 * Produces PdfViewModel objects for Dagger from a single application provider, which get()
 * resolves on every call before handing the result to newInstance.
 */
package com.lorvedor.credex.android.ui.pdf;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfViewModelFactory implements Factory<PdfViewModel> {
  private final Provider<Application> applicationProvider;

  public PdfViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static PdfViewModelFactory create(Provider<Application> applicationProvider) {
    return new PdfViewModelFactory(applicationProvider);
  }

  public static PdfViewModel newInstance(Application application) {
    return new PdfViewModel(application);
  }

  @Override
  public PdfViewModel get() {
    // Calling get() twice yields two distinct view models, since newInstance always uses new.
    return newInstance(applicationProvider.get());
  }
}
