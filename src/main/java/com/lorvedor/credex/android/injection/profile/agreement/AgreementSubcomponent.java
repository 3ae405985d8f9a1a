/*
 * Declares the Dagger injector for AgreementFragment members, with a nested factory that builds an
 * injector for each fragment instance passed in.
 */
package com.lorvedor.credex.android.injection.profile.agreement;

import com.lorvedor.credex.android.ui.profile.agreement.AgreementFragment;

import dagger.android.AndroidInjector;

public interface AgreementSubcomponent extends AndroidInjector<AgreementFragment> {

    interface Factory extends AndroidInjector.Factory<AgreementFragment> {}
}
