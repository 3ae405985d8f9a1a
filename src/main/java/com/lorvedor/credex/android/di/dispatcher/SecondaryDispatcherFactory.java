package com.lorvedor.credex.android.di.dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies the unqualified Main dispatcher, as opposed to the IO one in DispatcherFactory; each
 * get asks the module again.
 */
public final class SecondaryDispatcherFactory implements Factory<CoroutineDispatcher> {

    private final DispatcherModule module;

    public SecondaryDispatcherFactory(DispatcherModule module) {
        this.module = module;
    }

    public static SecondaryDispatcherFactory create(DispatcherModule module) {
        return new SecondaryDispatcherFactory(module);
    }

    public static CoroutineDispatcher provideDispatcher(DispatcherModule module) {
        // A null from the module throws here instead of reaching the injection site.
        return Preconditions.checkNotNull(module.provideMainDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CoroutineDispatcher get() {
        return provideDispatcher(module);
    }
}
