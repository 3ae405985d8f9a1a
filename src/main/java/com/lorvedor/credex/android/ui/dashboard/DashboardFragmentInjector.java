/*
 * Assigns the given ViewModelProvider.Factory directly to a DashboardFragment's viewModelFactory
 * field.
 */
package com.lorvedor.credex.android.ui.dashboard;

import androidx.lifecycle.ViewModelProvider;

public final class DashboardFragmentInjector {
  public static void injectViewModelFactory(DashboardFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
