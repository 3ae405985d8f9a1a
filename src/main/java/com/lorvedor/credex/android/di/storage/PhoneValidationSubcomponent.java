/*
 * Declares the Dagger injector for PhoneValidationFragment members, with a nested factory that
 * builds an injector for each fragment instance passed in.
 */
package com.lorvedor.credex.android.di.storage;

import com.lorvedor.credex.android.ui.onboarding.phoneValidation.PhoneValidationFragment;

import dagger.android.AndroidInjector;

public interface PhoneValidationSubcomponent extends AndroidInjector<PhoneValidationFragment> {

    interface Factory extends AndroidInjector.Factory<PhoneValidationFragment> {}
}
