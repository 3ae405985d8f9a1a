/*
 * Produces OnboardingPageViewModel instances from a single application provider. get() resolves
 * the application and delegates to newInstance, which calls the constructor. create wraps the
 * provider, and the type this factory yields is the page view model.
 */
package com.lorvedor.credex.android.ui.onboarding;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingFactory implements Factory<OnboardingPageViewModel> {
  private final Provider<Application> applicationProvider;

  public OnboardingFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OnboardingPageViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static OnboardingFactory create(Provider<Application> applicationProvider) {
    return new OnboardingFactory(applicationProvider);
  }

  public static OnboardingPageViewModel newInstance(Application application) {
    return new OnboardingPageViewModel(application);
  }
}
