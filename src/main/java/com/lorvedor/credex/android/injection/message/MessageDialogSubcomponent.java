/*
 * Declares a Dagger injector that fills a MessageDialogFragment's injected members, with a factory
 * creating it per instance.
 */
package com.lorvedor.credex.android.injection.message;

import com.lorvedor.credex.android.ui.message.MessageDialogFragment;

import dagger.android.AndroidInjector;

public interface MessageDialogSubcomponent extends AndroidInjector<MessageDialogFragment> {

    interface Factory extends AndroidInjector.Factory<MessageDialogFragment> {}
}
