/*
 * Declares the Dagger injector that fills an OnboardingPageFragment's injected members, plus the
 * factory that creates it for a given instance.
 */
package com.lorvedor.credex.android.di.storage;

import com.lorvedor.credex.android.ui.onboarding.OnboardingPageFragment;

import dagger.android.AndroidInjector;

public interface OnboardingPageSubcomponent extends AndroidInjector<OnboardingPageFragment> {

    interface Factory extends AndroidInjector.Factory<OnboardingPageFragment> {}
}
