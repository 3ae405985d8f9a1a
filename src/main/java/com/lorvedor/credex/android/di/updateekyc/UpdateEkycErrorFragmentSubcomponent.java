/*
 * Dagger Android subcomponent injecting an UpdateEkycErrorFragment, created through the nested
 * Builder factory interface.
 */
package com.lorvedor.credex.android.di.updateekyc;

import com.lorvedor.credex.android.ui.updateEkyc.UpdateEkycErrorFragment;

import dagger.android.AndroidInjector;

public interface UpdateEkycErrorFragmentSubcomponent extends AndroidInjector<UpdateEkycErrorFragment> {

    interface Builder extends AndroidInjector.Factory<UpdateEkycErrorFragment> {

    }
}
