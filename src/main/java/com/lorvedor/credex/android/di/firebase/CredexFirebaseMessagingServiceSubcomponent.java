/*
 * Declares the Dagger Android injector through which CredexFirebaseMessagingService receives its
 * dependencies.
 */
package com.lorvedor.credex.android.di.firebase;

import com.lorvedor.credex.android.ui.firebase.CredexFirebaseMessagingService;

import dagger.android.AndroidInjector;

public interface CredexFirebaseMessagingServiceSubcomponent extends
        AndroidInjector<CredexFirebaseMessagingService> {

    /**
     * create(service) returns an injector for that service instance.
     */
    interface Builder extends AndroidInjector.Factory<CredexFirebaseMessagingService> {}
}
