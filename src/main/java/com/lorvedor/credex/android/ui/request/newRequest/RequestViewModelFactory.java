/*
 * Creates RequestViewModel objects from three providers: the Application, LoansRepository and
 * UserManager. Providers are stored at construction and only read inside get. Each get call
 * fetches one value from each provider and passes them to newInstance, which calls the constructor
 * in the same order.
 */
package com.lorvedor.credex.android.ui.request.newRequest;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.LoansRepository;

import javax.inject.Provider;

public final class RequestViewModelFactory implements Factory<RequestViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LoansRepository> loansRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  public RequestViewModelFactory(Provider<Application> applicationProvider,
      Provider<LoansRepository> loansRepositoryProvider, Provider<UserManager> userManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.loansRepositoryProvider = loansRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public RequestViewModel get() {
    // Argument order here must match newInstance and the view model constructor: application,
    // loans repository, then user manager. They are also fetched in that order.
    return newInstance(applicationProvider.get(), loansRepositoryProvider.get(), userManagerProvider.get());
  }

  public static RequestViewModelFactory create(Provider<Application> applicationProvider,
      Provider<LoansRepository> loansRepositoryProvider, Provider<UserManager> userManagerProvider) {
    return new RequestViewModelFactory(applicationProvider, loansRepositoryProvider, userManagerProvider);
  }

  public static RequestViewModel newInstance(Application application,
      LoansRepository loansRepository, UserManager userManager) {
    return new RequestViewModel(application, loansRepository, userManager);
  }
}
