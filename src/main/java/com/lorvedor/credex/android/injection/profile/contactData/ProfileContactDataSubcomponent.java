/*
 * Declares a Dagger injector that fills a ProfileContactDataFragment's injected members, with a
 * nested factory that creates the injector for one given fragment.
 */
package com.lorvedor.credex.android.injection.profile.contactData;

import com.lorvedor.credex.android.ui.profile.contactData.ProfileContactDataFragment;

import dagger.android.AndroidInjector;

public interface ProfileContactDataSubcomponent extends AndroidInjector<ProfileContactDataFragment> {

    interface Factory extends AndroidInjector.Factory<ProfileContactDataFragment> {}
}
