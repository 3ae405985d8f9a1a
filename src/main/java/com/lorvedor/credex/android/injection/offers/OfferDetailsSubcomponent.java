/*
 * Declares a Dagger injector that fills an OfferDetailsFragment's injected members, with a factory
 * creating it per instance.
 */
package com.lorvedor.credex.android.injection.offers;

import com.lorvedor.credex.android.ui.offers.details.OfferDetailsFragment;

import dagger.android.AndroidInjector;

public interface OfferDetailsSubcomponent extends AndroidInjector<OfferDetailsFragment> {

    interface Factory extends AndroidInjector.Factory<OfferDetailsFragment> {}
}
