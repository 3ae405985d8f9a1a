/*
 * Declares a Dagger injector that supplies an OtpEmailValidationFragment's injected members, with
 * a nested factory that builds the injector for one given fragment.
 */
package com.lorvedor.credex.android.di.storage;

import com.lorvedor.credex.android.ui.onboarding.otpEmail.OtpEmailValidationFragment;

import dagger.android.AndroidInjector;

public interface OtpEmailValidationSubcomponent extends AndroidInjector<OtpEmailValidationFragment> {

    interface Factory extends AndroidInjector.Factory<OtpEmailValidationFragment> {}
}
