/*
 * Builds ApplyForLoanViewModel objects for Dagger. Providers for the Application and the loans
 * repository are held at construction, resolved on each get call, and passed to newInstance, which
 * runs the view model constructor.
 */
package com.lorvedor.credex.android.ui.applyForLoan;

import android.app.Application;

import com.lorvedor.credex.android.common.repositories.LoansRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyForLoanViewModelFactory implements Factory<ApplyForLoanViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LoansRepository> loansRepositoryProvider;

  public ApplyForLoanViewModelFactory(Provider<Application> applicationProvider,
      Provider<LoansRepository> loansRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.loansRepositoryProvider = loansRepositoryProvider;
  }

  @Override
  public ApplyForLoanViewModel get() {
    // Resolves both providers anew on every call, so each get returns a new view model built from
    // whatever the providers give at that moment.
    return newInstance(applicationProvider.get(), loansRepositoryProvider.get());
  }

  /**
   * Static creation path that only wraps the two providers; nothing is resolved until get is
   * called.
   */
  public static ApplyForLoanViewModelFactory create(Provider<Application> applicationProvider,
      Provider<LoansRepository> loansRepositoryProvider) {
    return new ApplyForLoanViewModelFactory(applicationProvider, loansRepositoryProvider);
  }

  /**
   * Builds the view model straight from dependencies already in hand, skipping the providers; get
   * goes through here too.
   */
  public static ApplyForLoanViewModel newInstance(Application application,
      LoansRepository loansRepository) {
    return new ApplyForLoanViewModel(application, loansRepository);
  }
}
