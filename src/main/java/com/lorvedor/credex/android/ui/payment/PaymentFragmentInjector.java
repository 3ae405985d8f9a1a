/*
 * Hands a PaymentFragment its view model factory by writing the field directly; nothing checks for
 * null.
 */
package com.lorvedor.credex.android.ui.payment;

import androidx.lifecycle.ViewModelProvider;

public final class PaymentFragmentInjector {
  public static void injectViewModelFactory(PaymentFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
