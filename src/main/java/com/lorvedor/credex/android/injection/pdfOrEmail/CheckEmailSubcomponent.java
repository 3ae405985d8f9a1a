/*
 * Declares a Dagger injector that fills a CheckEmailFragment's injected members, with a nested
 * factory that creates an injector for each given fragment.
 */
package com.lorvedor.credex.android.injection.pdfOrEmail;

import com.lorvedor.credex.android.ui.pdfOrEmail.checkEmail.CheckEmailFragment;

import dagger.android.AndroidInjector;

public interface CheckEmailSubcomponent extends AndroidInjector<CheckEmailFragment> {

    interface Factory extends AndroidInjector.Factory<CheckEmailFragment> {}
}
