/*
 * Gives a CheckEmailFragment its view model factory through a plain field write, with no
 * validation.
 */
package com.lorvedor.credex.android.ui.pdfOrEmail.checkEmail;

import androidx.lifecycle.ViewModelProvider;

public final class CheckEmailFragmentInjector {
  public static void injectViewModelFactory(CheckEmailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
