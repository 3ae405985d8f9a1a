/*
 * Declares the Dagger injector for OffersFragment members, with a nested factory that builds it
 * for a given fragment.
 */
package com.lorvedor.credex.android.injection.offers;

import com.lorvedor.credex.android.ui.offers.OffersFragment;

import dagger.android.AndroidInjector;

public interface OffersSubcomponent extends AndroidInjector<OffersFragment> {

    interface Factory extends AndroidInjector.Factory<OffersFragment> {}
}
