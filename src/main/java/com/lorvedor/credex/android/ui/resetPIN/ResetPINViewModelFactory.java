package com.lorvedor.credex.android.ui.resetPIN;

import android.app.Application;

import c0.a.c_2;

import com.lorvedor.credex.android.common.UserManager;

import x1.a.a;

/**
 * Builds a ResetPINViewModel from the application and user manager providers.
 */
public final class ResetPINViewModelFactory implements c_2<ResetPINViewModel> {
  private final a<Application> applicationProvider;

  private final a<UserManager> userManagerProvider;

  public ResetPINViewModelFactory(a<Application> applicationProvider,
      a<UserManager> userManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ResetPINViewModel get() {
    // Both providers are queried on each call, application first, then user manager.
    return newInstance(applicationProvider.get(), userManagerProvider.get());
  }

  public static ResetPINViewModelFactory create(a<Application> applicationProvider,
      a<UserManager> userManagerProvider) {
    return new ResetPINViewModelFactory(applicationProvider, userManagerProvider);
  }

  /**
   * Builds the view model from dependencies the caller already has.
   */
  public static ResetPINViewModel newInstance(Application application, UserManager userManager) {
    return new ResetPINViewModel(application, userManager);
  }
}
