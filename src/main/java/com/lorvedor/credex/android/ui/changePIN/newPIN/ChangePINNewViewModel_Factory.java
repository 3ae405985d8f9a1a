/*
 * Produces ChangePINNewViewModel objects from providers of the Application and a UserManager. The
 * providers are only stored when the factory is built. get resolves both and passes them to
 * newInstance, which runs the view model constructor.
 */
package com.lorvedor.credex.android.ui.changePIN.newPIN;

import android.app.Application;

import com.lorvedor.credex.android.common.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePINNewViewModel_Factory implements Factory<ChangePINNewViewModel> {
  private final Provider<Application> application;

  private final Provider<UserManager> userManager;

  public ChangePINNewViewModel_Factory(Provider<Application> application,
      Provider<UserManager> userManager) {
    this.application = application;
    this.userManager = userManager;
  }

  @Override
  public ChangePINNewViewModel get() {
    return newInstance(application.get(), userManager.get());
  }

  public static ChangePINNewViewModel_Factory create(Provider<Application> application,
      Provider<UserManager> userManager) {
    return new ChangePINNewViewModel_Factory(application, userManager);
  }

  /**
   * Lets a caller that already holds the two dependencies build the view model without going
   * through providers.
   */
  public static ChangePINNewViewModel newInstance(Application application,
      UserManager userManager) {
    return new ChangePINNewViewModel(application, userManager);
  }
}
