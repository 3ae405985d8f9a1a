/*
 * Gives a DataValidationFragment its ViewModel factory by plain assignment. The field then holds
 * whatever was passed last, including null.
 */
package com.lorvedor.credex.android.ui.validation;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the factory straight on the field, so viewModelFactory must stay non-private.
 */
public final class DataValidationFragment_MembersInjector {
  public static void injectViewModelFactory(DataValidationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
