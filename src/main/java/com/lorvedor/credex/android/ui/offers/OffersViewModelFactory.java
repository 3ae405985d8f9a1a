/*
 * Builds OffersViewModel instances for a Dagger graph. Three providers are held, and get() pulls
 * one application, one offers repository and one user manager from them, then hands them to
 * newInstance. create is a static entry point that only wraps the providers. newInstance lets a
 * caller build the view model from values already in hand.
 */
package com.lorvedor.credex.android.ui.offers;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.OffersRepository;

import javax.inject.Provider;

public final class OffersViewModelFactory implements Factory<OffersViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<OffersRepository> offersRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  public OffersViewModelFactory(Provider<Application> applicationProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.offersRepositoryProvider = offersRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Each call constructs a new view model. Whether the three dependencies are shared between calls
   * depends on how their providers are bound, not on this class.
   */
  @Override
  public OffersViewModel get() {
    return newInstance(applicationProvider.get(), offersRepositoryProvider.get(), userManagerProvider.get());
  }

  public static OffersViewModelFactory create(Provider<Application> applicationProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new OffersViewModelFactory(applicationProvider, offersRepositoryProvider, userManagerProvider);
  }

  public static OffersViewModel newInstance(Application application,
      OffersRepository offersRepository, UserManager userManager) {
    return new OffersViewModel(application, offersRepository, userManager);
  }
}
