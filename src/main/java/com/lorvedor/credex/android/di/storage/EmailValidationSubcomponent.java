/*
 * Declares a Dagger injector for the members of an EmailValidationFragment, with a nested factory
 * that builds one injector per fragment instance.
 */
package com.lorvedor.credex.android.di.storage;

import com.lorvedor.credex.android.ui.onboarding.emailValidation.EmailValidationFragment;

import dagger.android.AndroidInjector;

public interface EmailValidationSubcomponent extends AndroidInjector<EmailValidationFragment> {

    interface Factory extends AndroidInjector.Factory<EmailValidationFragment> {}
}
