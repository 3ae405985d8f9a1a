/*
 * Produces OnboardingViewModel instances from a single application provider. get() resolves the
 * application and passes it to newInstance, which calls the constructor. create wraps the
 * provider, and the type yielded is OnboardingViewModel rather than the page model.
 */
package com.lorvedor.credex.android.ui.onboarding;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingStateFactory implements Factory<OnboardingViewModel> {
  private final Provider<Application> applicationProvider;

  public OnboardingStateFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OnboardingViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static OnboardingStateFactory create(Provider<Application> applicationProvider) {
    return new OnboardingStateFactory(applicationProvider);
  }

  public static OnboardingViewModel newInstance(Application application) {
    return new OnboardingViewModel(application);
  }
}
