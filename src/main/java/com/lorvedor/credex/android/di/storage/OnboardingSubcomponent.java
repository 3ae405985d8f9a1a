/*
 * Declares the Dagger injector for OnboardingFragment members, with a nested factory that creates
 * an injector for each fragment it receives.
 */
package com.lorvedor.credex.android.di.storage;

import com.lorvedor.credex.android.ui.onboarding.OnboardingFragment;

import dagger.android.AndroidInjector;

public interface OnboardingSubcomponent extends AndroidInjector<OnboardingFragment> {

    interface Factory extends AndroidInjector.Factory<OnboardingFragment> {}
}
