/*
 * Dagger factory that supplies the IO CoroutineDispatcher from DispatcherModule, asking the module
 * again on every get call.
 */
package com.lorvedor.credex.android.di.dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherFactory implements Factory<CoroutineDispatcher> {

    private final DispatcherModule module;

    public DispatcherFactory(DispatcherModule module) {
        this.module = module;
    }

    public static DispatcherFactory create(DispatcherModule module) {
        return new DispatcherFactory(module);
    }

    public static CoroutineDispatcher provideDispatcher(DispatcherModule module) {
        // A null from provideIoDispatcher makes checkNotNull throw a NullPointerException carrying
        // this message, so callers never receive null.
        return Preconditions.checkNotNull(module.provideIoDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CoroutineDispatcher get() {
        return provideDispatcher(module);
    }
}
