package com.lorvedor.credex.android.ui.register;

import androidx.lifecycle.ViewModelProvider;

import com.lorvedor.credex.android.common.GallazaHandler;

/**
 * Supplies a RegisterEkycVerificationFragment with two members: an GallazaHandler and a view model
 * factory.
 */
public final class RegisterEkycVerificationFragmentInjector {
  /**
   * Writes the handler field directly, so it must stay visible within the package. The value, null
   * included, is stored as given.
   */
  public static void injectGallazaHandler(RegisterEkycVerificationFragment instance,
      GallazaHandler gallazaHandler) {
    instance.gallazaHandler = gallazaHandler;
  }

  /**
   * Independent of injectGallazaHandler. Either may run first, since each writes only its own
   * field.
   */
  public static void injectViewModelFactory(RegisterEkycVerificationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
