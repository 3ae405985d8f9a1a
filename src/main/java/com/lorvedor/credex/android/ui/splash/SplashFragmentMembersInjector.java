/*
 * Puts the view model factory into SplashFragment's field directly; later calls overwrite it and
 * null goes through.
 */
package com.lorvedor.credex.android.ui.splash;

import androidx.lifecycle.ViewModelProvider;

public final class SplashFragmentMembersInjector {
  public static void injectViewModelFactory(SplashFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
