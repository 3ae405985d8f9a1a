/*
 * Declares a Dagger injector that fills a ChooseMerchantDialogFragment's injected members, with a
 * nested factory that takes the dialog instance and returns an injector bound to it.
 */
package com.lorvedor.credex.android.injection.portfolio;

import com.lorvedor.credex.android.ui.portfolio.chooseMerchant.ChooseMerchantDialogFragment;

import dagger.android.AndroidInjector;

public interface ChooseMerchantDialogSubcomponent extends
        AndroidInjector<ChooseMerchantDialogFragment> {

    interface Factory extends AndroidInjector.Factory<ChooseMerchantDialogFragment> {}
}
