/*
 * Declares a Dagger injector that fills a PaymentFragment's injected members, with a factory
 * creating it per instance.
 */
package com.lorvedor.credex.android.injection.payment;

import com.lorvedor.credex.android.ui.payment.PaymentFragment;

import dagger.android.AndroidInjector;

public interface PaymentSubcomponent extends AndroidInjector<PaymentFragment> {

    interface Factory extends AndroidInjector.Factory<PaymentFragment> {}
}
