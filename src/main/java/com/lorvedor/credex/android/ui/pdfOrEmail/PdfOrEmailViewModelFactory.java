/*
 * Builds PdfOrEmailViewModel objects for Dagger from three providers: application, user manager
 * and loans repository. The constructor and the static create only store them. get() resolves each
 * one and forwards the results, in the same order, to newInstance, which calls the view model
 * constructor.
 */
package com.lorvedor.credex.android.ui.pdfOrEmail;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.LoansRepository;

import javax.inject.Provider;

public final class PdfOrEmailViewModelFactory implements Factory<PdfOrEmailViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<LoansRepository> loansRepositoryProvider;

  public PdfOrEmailViewModelFactory(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider, Provider<LoansRepository> loansRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.loansRepositoryProvider = loansRepositoryProvider;
  }

  public static PdfOrEmailViewModelFactory create(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider, Provider<LoansRepository> loansRepositoryProvider) {
    return new PdfOrEmailViewModelFactory(applicationProvider, userManagerProvider,
        loansRepositoryProvider);
  }

  /**
   * Direct path that skips the providers, for callers that already hold the three dependencies.
   */
  public static PdfOrEmailViewModel newInstance(Application application, UserManager userManager,
      LoansRepository loansRepository) {
    return new PdfOrEmailViewModel(application, userManager, loansRepository);
  }

  @Override
  public PdfOrEmailViewModel get() {
    // Resolution runs application, then user manager, then loans repository; a provider that
    // throws stops the later ones from being called.
    return newInstance(applicationProvider.get(), userManagerProvider.get(),
        loansRepositoryProvider.get());
  }
}
