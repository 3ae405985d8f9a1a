/*
 * Dagger Android injector through which LoanDetailsFragment gets its dependencies.
 */
package com.lorvedor.credex.android.di.loandetails;

import com.lorvedor.credex.android.ui.loanDetails.LoanDetailsFragment;

import dagger.android.AndroidInjector;

public interface LoanDetailsFragmentSubcomponent extends AndroidInjector<LoanDetailsFragment> {

    /**
     * create takes the fragment and returns its injector.
     */
    interface Builder extends AndroidInjector.Factory<LoanDetailsFragment> {}
}
