/*
 * Dagger Android subcomponent injecting a DataValidationFragment, created through the nested
 * Builder factory interface.
 */
package com.lorvedor.credex.android.di.validation;

import com.lorvedor.credex.android.ui.validation.DataValidationFragment;

import dagger.android.AndroidInjector;

public interface DataValidationFragmentSubcomponent extends AndroidInjector<DataValidationFragment> {

    interface Builder extends AndroidInjector.Factory<DataValidationFragment> {

    }
}
