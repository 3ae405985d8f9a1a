package com.lorvedor.credex.android.ui.splash;

import android.app.Application;

import c0.a.c_2;

import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository;

import x1.a.a;

/**
 * Builds a SplashScreenViewModel from the application, user manager and onboarding repository
 * providers.
 */
public final class SplashScreenViewModelFactory implements c_2<SplashScreenViewModel> {
  private final a<Application> applicationProvider;

  private final a<UserManager> userManagerProvider;

  private final a<OnBoardingRepository> onBoardingRepositoryProvider;

  /**
   * Stores the providers only. Nothing is resolved until get().
   */
  public SplashScreenViewModelFactory(a<Application> applicationProvider,
      a<UserManager> userManagerProvider,
      a<OnBoardingRepository> onBoardingRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
  }

  @Override
  public SplashScreenViewModel get() {
    // Each provider is asked once per call, in constructor order: application, user manager,
    // onboarding repository.
    return newInstance(applicationProvider.get(), userManagerProvider.get(), onBoardingRepositoryProvider.get());
  }

  /**
   * Static factory with the constructor's argument order.
   */
  public static SplashScreenViewModelFactory create(a<Application> applicationProvider,
      a<UserManager> userManagerProvider,
      a<OnBoardingRepository> onBoardingRepositoryProvider) {
    return new SplashScreenViewModelFactory(applicationProvider, userManagerProvider, onBoardingRepositoryProvider);
  }

  /**
   * Builds the view model directly from dependencies in hand.
   */
  public static SplashScreenViewModel newInstance(Application application,
      UserManager userManager, OnBoardingRepository onBoardingRepository) {
    return new SplashScreenViewModel(application, userManager, onBoardingRepository);
  }
}
