/*
 * Declares the Dagger injector for PdfFragment members, with a nested factory that builds it per
 * fragment.
 */
package com.lorvedor.credex.android.injection.pdf;

import com.lorvedor.credex.android.ui.pdf.PdfFragment;

import dagger.android.AndroidInjector;

public interface PdfSubcomponent extends AndroidInjector<PdfFragment> {

    interface Factory extends AndroidInjector.Factory<PdfFragment> {}
}
