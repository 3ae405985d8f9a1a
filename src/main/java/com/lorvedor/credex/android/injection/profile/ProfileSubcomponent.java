/*
 * Declares a Dagger injector that fills a ProfileFragment's injected members, with a factory
 * creating it per instance.
 */
package com.lorvedor.credex.android.injection.profile;

import com.lorvedor.credex.android.ui.profile.ProfileFragment;

import dagger.android.AndroidInjector;

public interface ProfileSubcomponent extends AndroidInjector<ProfileFragment> {

    interface Factory extends AndroidInjector.Factory<ProfileFragment> {}
}
