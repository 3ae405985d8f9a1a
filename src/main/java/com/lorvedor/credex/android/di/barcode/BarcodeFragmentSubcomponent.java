/*
 * Dagger Android subcomponent injecting a BarcodeFragment, created through the nested Builder
 * factory interface.
 */
package com.lorvedor.credex.android.di.barcode;

import com.lorvedor.credex.android.ui.barcode.BarcodeFragment;

import dagger.android.AndroidInjector;

public interface BarcodeFragmentSubcomponent extends AndroidInjector<BarcodeFragment> {

    interface Builder extends AndroidInjector.Factory<BarcodeFragment> {

    }
}
