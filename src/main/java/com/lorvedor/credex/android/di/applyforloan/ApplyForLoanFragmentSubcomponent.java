/*
 * Dagger Android subcomponent injecting an ApplyForLoanFragment, created through the nested
 * Builder factory interface.
 */
package com.lorvedor.credex.android.di.applyforloan;

import com.lorvedor.credex.android.ui.applyForLoan.ApplyForLoanFragment;

import dagger.android.AndroidInjector;

public interface ApplyForLoanFragmentSubcomponent extends AndroidInjector<ApplyForLoanFragment> {

    interface Builder extends AndroidInjector.Factory<ApplyForLoanFragment> {

    }
}
