/*
 * Declares the Dagger Android injector that fills LoanFiltersBottomSheetDialogFragment's
 * dependencies.
 */
package com.lorvedor.credex.android.di.loan;

import com.lorvedor.credex.android.ui.loan.filters.LoanFiltersBottomSheetDialogFragment;

import dagger.android.AndroidInjector;

public interface LoanFiltersBottomSheetDialogFragmentSubcomponent extends
        AndroidInjector<LoanFiltersBottomSheetDialogFragment> {

    /**
     * create(fragment) produces the injector for that particular bottom sheet instance.
     */
    interface Builder extends AndroidInjector.Factory<LoanFiltersBottomSheetDialogFragment> {}
}
