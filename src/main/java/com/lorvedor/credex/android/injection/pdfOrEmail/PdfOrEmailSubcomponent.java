/*
 * Declares the Dagger injector for PdfOrEmailFragment members, with a nested factory that builds
 * one for a given fragment instance.
 */
package com.lorvedor.credex.android.injection.pdfOrEmail;

import com.lorvedor.credex.android.ui.pdfOrEmail.PdfOrEmailFragment;

import dagger.android.AndroidInjector;

public interface PdfOrEmailSubcomponent extends AndroidInjector<PdfOrEmailFragment> {

    interface Factory extends AndroidInjector.Factory<PdfOrEmailFragment> {}
}
