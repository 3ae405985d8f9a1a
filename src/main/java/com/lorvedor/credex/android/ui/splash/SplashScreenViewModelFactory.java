/*
 * Makes SplashScreenViewModel objects from three providers, for the Application, UserManager and
 * OnBoardingRepository. The providers are only stored at construction. Each get call reads all
 * three in that order and passes the values to newInstance, which calls the constructor.
 */
package com.lorvedor.credex.android.ui.splash;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository;

import javax.inject.Provider;

public final class SplashScreenViewModelFactory implements Factory<SplashScreenViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  public SplashScreenViewModelFactory(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
  }

  @Override
  public SplashScreenViewModel get() {
    // No caching happens here, so two get calls yield two distinct view models built from whatever
    // the providers return at that moment.
    return newInstance(applicationProvider.get(), userManagerProvider.get(), onBoardingRepositoryProvider.get());
  }

  public static SplashScreenViewModelFactory create(Provider<Application> applicationProvider,
      Provider<UserManager> userManagerProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider) {
    return new SplashScreenViewModelFactory(applicationProvider, userManagerProvider, onBoardingRepositoryProvider);
  }

  public static SplashScreenViewModel newInstance(Application application,
      UserManager userManager, OnBoardingRepository onBoardingRepository) {
    // Parameter order mirrors the constructor: application, user manager, then onboarding
    // repository.
    return new SplashScreenViewModel(application, userManager, onBoardingRepository);
  }
}
