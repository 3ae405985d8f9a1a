/*
 * Creates PaymentViewModel objects for Dagger. Providers for the application and a loans
 * repository are stored at construction. get() resolves both and hands them to newInstance, which
 * calls the view model constructor, so the providers are consulted only when a view model is
 * requested.
 */
package com.lorvedor.credex.android.ui.payment;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.repositories.LoansRepository;

import javax.inject.Provider;

public final class PaymentViewModelFactory implements Factory<PaymentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LoansRepository> loansRepositoryProvider;

  /**
   * Nothing is checked here, so a null provider surfaces as a NullPointerException on the first
   * get().
   */
  public PaymentViewModelFactory(Provider<Application> applicationProvider,
      Provider<LoansRepository> loansRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.loansRepositoryProvider = loansRepositoryProvider;
  }

  public static PaymentViewModelFactory create(Provider<Application> applicationProvider,
      Provider<LoansRepository> loansRepositoryProvider) {
    return new PaymentViewModelFactory(applicationProvider, loansRepositoryProvider);
  }

  public static PaymentViewModel newInstance(Application application,
      LoansRepository loansRepository) {
    return new PaymentViewModel(application, loansRepository);
  }

  @Override
  public PaymentViewModel get() {
    // Arguments are evaluated left to right, so the application is fetched first; if either
    // provider throws, no view model is built.
    return newInstance(applicationProvider.get(), loansRepositoryProvider.get());
  }
}
