/*
 * Builds RequestsListViewModel instances for Dagger from two providers, one for the Application
 * and one for LoansRepository. The constructor and create only store the providers. Nothing is
 * fetched until get runs, which pulls one value from each provider and hands them to newInstance.
 */
package com.lorvedor.credex.android.ui.request;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.repositories.LoansRepository;

import javax.inject.Provider;

public final class RequestsListViewModelFactory implements Factory<RequestsListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LoansRepository> loansRepositoryProvider;

  public RequestsListViewModelFactory(Provider<Application> applicationProvider,
      Provider<LoansRepository> loansRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.loansRepositoryProvider = loansRepositoryProvider;
  }

  @Override
  public RequestsListViewModel get() {
    // Arguments are evaluated left to right, so the Application provider is always queried before
    // the repository provider.
    return newInstance(applicationProvider.get(), loansRepositoryProvider.get());
  }

  public static RequestsListViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<LoansRepository> loansRepositoryProvider) {
    return new RequestsListViewModelFactory(applicationProvider, loansRepositoryProvider);
  }

  public static RequestsListViewModel newInstance(Application application,
      LoansRepository loansRepository) {
    return new RequestsListViewModel(application, loansRepository);
  }
}
