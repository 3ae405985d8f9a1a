/*
 * Supplies OfferDetailsViewModel instances to a Dagger graph from four held providers:
 * application, offers repository, loans repository and user manager. get() resolves all four and
 * passes them through newInstance. newInstance is the same constructor call that callers holding
 * ready values can use directly. create does nothing beyond wrapping the providers in a new
 * factory.
 */
package com.lorvedor.credex.android.ui.offers.details;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.LoansRepository;
import com.lorvedor.credex.android.common.repositories.OffersRepository;

import javax.inject.Provider;

public final class OfferDetailsViewModelFactory implements Factory<OfferDetailsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<OffersRepository> offersRepositoryProvider;

  private final Provider<LoansRepository> loansRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  public OfferDetailsViewModelFactory(Provider<Application> applicationProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<LoansRepository> loansRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.offersRepositoryProvider = offersRepositoryProvider;
    this.loansRepositoryProvider = loansRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are resolved in parameter order.
   * If one throws, the later ones are not called and no view model is built. Every successful call
   * returns a new instance.
   */
  @Override
  public OfferDetailsViewModel get() {
    return newInstance(applicationProvider.get(), offersRepositoryProvider.get(), loansRepositoryProvider.get(), userManagerProvider.get());
  }

  public static OfferDetailsViewModelFactory create(Provider<Application> applicationProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<LoansRepository> loansRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new OfferDetailsViewModelFactory(applicationProvider, offersRepositoryProvider, loansRepositoryProvider, userManagerProvider);
  }

  /**
   * The argument order here must match the OfferDetailsViewModel constructor, which takes the
   * offers repository before the loans repository.
   */
  public static OfferDetailsViewModel newInstance(Application application,
      OffersRepository offersRepository, LoansRepository loansRepository, UserManager userManager) {
    return new OfferDetailsViewModel(application, offersRepository, loansRepository, userManager);
  }
}
