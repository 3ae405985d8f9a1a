package com.lorvedor.credex.android.ui.request;

import android.app.Application;

import c0.a.c_2;

import com.lorvedor.credex.android.common.repositories.LoansRepository;

import x1.a.a;

/**
 * Builds a RequestsListViewModel from two providers. Each call to get() makes a new view model.
 */
public final class RequestsListViewModelFactory implements c_2<RequestsListViewModel> {
  private final a<Application> applicationProvider;

  private final a<LoansRepository> loansRepositoryProvider;

  /**
   * Holds the providers without calling them, so nothing is resolved until get() runs.
   */
  public RequestsListViewModelFactory(a<Application> applicationProvider,
      a<LoansRepository> loansRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.loansRepositoryProvider = loansRepositoryProvider;
  }

  @Override
  public RequestsListViewModel get() {
    // Each provider is asked once per call, in the order the view model constructor takes them:
    // application, then loans repository.
    return newInstance(applicationProvider.get(), loansRepositoryProvider.get());
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static RequestsListViewModelFactory create(
      a<Application> applicationProvider,
      a<LoansRepository> loansRepositoryProvider) {
    return new RequestsListViewModelFactory(applicationProvider, loansRepositoryProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view model without providers.
   */
  public static RequestsListViewModel newInstance(Application application,
      LoansRepository loansRepository) {
    return new RequestsListViewModel(application, loansRepository);
  }
}
