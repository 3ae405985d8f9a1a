/*
 * Declares the Dagger injector for PortfolioFragment members, with a nested factory that creates
 * one for each fragment instance.
 */
package com.lorvedor.credex.android.injection.portfolio;

import com.lorvedor.credex.android.ui.portfolio.PortfolioFragment;

import dagger.android.AndroidInjector;

public interface PortfolioSubcomponent extends AndroidInjector<PortfolioFragment> {

    interface Factory extends AndroidInjector.Factory<PortfolioFragment> {}
}
