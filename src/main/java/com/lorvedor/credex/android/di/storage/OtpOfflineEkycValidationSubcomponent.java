/*
 * Declares the Dagger injector for OtpOfflineEkycValidationFragment members, with a nested factory
 * that takes the fragment instance and returns an injector bound to it.
 */
package com.lorvedor.credex.android.di.storage;

import com.lorvedor.credex.android.ui.onboarding.otpOfflineEkyc.OtpOfflineEkycValidationFragment;

import dagger.android.AndroidInjector;

public interface OtpOfflineEkycValidationSubcomponent extends
        AndroidInjector<OtpOfflineEkycValidationFragment> {

    interface Factory extends AndroidInjector.Factory<OtpOfflineEkycValidationFragment> {}
}
