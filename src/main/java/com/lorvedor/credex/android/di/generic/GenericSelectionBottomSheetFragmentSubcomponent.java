/*
 * Declares the Dagger Android injector used to inject GenericSelectionBottomSheetFragment.
 */
package com.lorvedor.credex.android.di.generic;

import com.lorvedor.credex.android.ui.request.genericSelection.GenericSelectionBottomSheetFragment;

import dagger.android.AndroidInjector;

public interface GenericSelectionBottomSheetFragmentSubcomponent  extends
        AndroidInjector<GenericSelectionBottomSheetFragment> {

    /**
     * Despite the name, this is an AndroidInjector.Factory: create(fragment) returns that
     * fragment's injector.
     */
    interface Builder extends AndroidInjector.Factory<GenericSelectionBottomSheetFragment> {}
}
