package com.lorvedor.credex.android.ui.terms;

import androidx.lifecycle.ViewModelProvider;

import com.lorvedor.credex.android.common.GallazaHandler;

/**
 * TermsFragment takes two injected fields. Both must be set before the fragment uses them.
 */
public final class TermsFragmentMembersInjector {
  /**
   * Sets the GallazaHandler field. It is independent of the view model factory, so the two setters
   * can run in either order.
   */
  public static void injectGallazaHandler(TermsFragment instance, GallazaHandler gallazaHandler) {
    instance.gallazaHandler = gallazaHandler;
  }

  /**
   * Sets TermsFragment's view model factory field. The fragment sees null if this has not run.
   */
  public static void injectViewModelFactory(TermsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
