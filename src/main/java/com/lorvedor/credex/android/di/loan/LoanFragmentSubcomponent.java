/*
 * Declares the Dagger Android injector for LoanFragment.
 */
package com.lorvedor.credex.android.di.loan;

import com.lorvedor.credex.android.ui.loan.LoanFragment;

import dagger.android.AndroidInjector;

public interface LoanFragmentSubcomponent extends AndroidInjector<LoanFragment> {

    /**
     * create(fragment) returns the injector for that fragment.
     */
    interface Builder extends AndroidInjector.Factory<LoanFragment> {}
}
