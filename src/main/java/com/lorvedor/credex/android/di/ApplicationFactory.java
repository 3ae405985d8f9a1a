/*
 * Dagger factory that produces the Application by passing a Context from its provider to
 * AppModule.provideApplication on every get call.
 */
package com.lorvedor.credex.android.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationFactory implements Factory<Application> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public ApplicationFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Application provideApplication(AppModule module, Context context) {
        // Throws a NullPointerException with this message if the module returns null, rather than
        // handing null to callers.
        return Preconditions.checkNotNull(module.provideApplication(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ApplicationFactory(module, contextProvider);
    }

    @Override
    public Application get() {
        // The context is fetched from the provider at each call, not stored.
        return provideApplication(module, contextProvider.get());
    }
}
