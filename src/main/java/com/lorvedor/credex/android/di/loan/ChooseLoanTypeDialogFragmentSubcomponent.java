/*
 * Dagger Android injector for ChooseLoanTypeDialogFragment, obtained through the nested factory
 * type.
 */
package com.lorvedor.credex.android.di.loan;

import com.lorvedor.credex.android.ui.loan.chooseLoanType.ChooseLoanTypeDialogFragment;

import dagger.android.AndroidInjector;

public interface ChooseLoanTypeDialogFragmentSubcomponent extends AndroidInjector<ChooseLoanTypeDialogFragment> {

    /**
     * create takes the dialog fragment and returns its injector.
     */
    interface Builder extends AndroidInjector.Factory<ChooseLoanTypeDialogFragment> {}
}
