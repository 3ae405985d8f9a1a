/*
 * Dagger Android injector type for GenericBottomSheetDialogFragment, with a nested factory type.
 */
package com.lorvedor.credex.android.di.generic;

import com.lorvedor.credex.android.ui.generic.GenericBottomSheetDialogFragment;

import dagger.android.AndroidInjector;

public interface GenericBottomSheetDialogFragmentSubcomponent extends
        AndroidInjector<GenericBottomSheetDialogFragment> {

    /**
     * Calling create with the dialog fragment yields the injector for it.
     */
    interface Builder extends AndroidInjector.Factory<GenericBottomSheetDialogFragment> {}}
