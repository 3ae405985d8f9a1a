/*
 * Declares a Dagger injector that fills an OtpPhoneValidationFragment's injected members, with a
 * nested factory that creates one for a given fragment instance.
 */
package com.lorvedor.credex.android.di.storage;

import com.lorvedor.credex.android.ui.onboarding.otpPhone.OtpPhoneValidationFragment;

import dagger.android.AndroidInjector;

public interface OtpPhoneValidationSubcomponent extends AndroidInjector<OtpPhoneValidationFragment> {

    interface Factory extends AndroidInjector.Factory<OtpPhoneValidationFragment> {}
}
