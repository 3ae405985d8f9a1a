/*
 * Dagger Android subcomponent injecting a TermsFragment, created through its nested Builder
 * factory.
 */
package com.lorvedor.credex.android.di.terms;

import com.lorvedor.credex.android.ui.terms.TermsFragment;

import dagger.android.AndroidInjector;

public interface TermsFragmentSubcomponent extends AndroidInjector<TermsFragment> {

    interface Builder extends AndroidInjector.Factory<TermsFragment> {

    }
}
