/*
 * Hands Dagger a DataStore<Auth> by passing the Context from contextProvider to
 * CoroutineModule.provideAuthDataStore. The static provideAuthStore does that call and the null
 * check; get() and create are thin wrappers around it and the constructor.
 */
package com.lorvedor.credex.android.di.network2;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.lorvedor.credex.android.Auth;

public final class AuthDataStoreFactory implements dagger.internal.Factory<DataStore<Auth>> {
  private final CoroutineModule storageModule;

  private final javax.inject.Provider<Context> contextProvider;

  public AuthDataStoreFactory(CoroutineModule storageModule, javax.inject.Provider<Context> contextProvider) {
    this.storageModule = storageModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Auth> get() {
    // Each call fetches a Context from the provider and asks the module again; no store is kept
    // here.
    return provideAuthStore(storageModule, contextProvider.get());
  }

  public static AuthDataStoreFactory create(CoroutineModule storageModule,
      javax.inject.Provider<Context> contextProvider) {
    return new AuthDataStoreFactory(storageModule, contextProvider);
  }

  public static DataStore<Auth> provideAuthStore(CoroutineModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideAuthDataStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
