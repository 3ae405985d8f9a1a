/*
 * Declares the Dagger injector for PersonalDataFragment members, with a nested factory that takes
 * a fragment instance and returns an injector for it.
 */
package com.lorvedor.credex.android.injection.profile.personalData;

import com.lorvedor.credex.android.ui.profile.personalData.PersonalDataFragment;

import dagger.android.AndroidInjector;

public interface PersonalDataSubcomponent extends AndroidInjector<PersonalDataFragment> {

    interface Factory extends AndroidInjector.Factory<PersonalDataFragment> {}
}
