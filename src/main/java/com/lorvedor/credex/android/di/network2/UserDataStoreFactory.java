/*
 * Hands Dagger a DataStore<User> by passing the Context from contextProvider to
 * CoroutineModule.provideUserDataStore. Each get() repeats the call and keeps nothing, so reuse of
 * one store depends on the module or on outside scoping.
 */
package com.lorvedor.credex.android.di.network2;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.lorvedor.credex.android.User;

public final class UserDataStoreFactory implements dagger.internal.Factory<DataStore<User>> {
  private final CoroutineModule storageModule;

  private final javax.inject.Provider<Context> contextProvider;

  public UserDataStoreFactory(CoroutineModule storageModule, javax.inject.Provider<Context> contextProvider) {
    this.storageModule = storageModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<User> get() {
    return provideUserStore(storageModule, contextProvider.get());
  }

  /**
   * Static alternative to the constructor with the same arguments.
   */
  public static UserDataStoreFactory create(CoroutineModule storageModule,
      javax.inject.Provider<Context> contextProvider) {
    return new UserDataStoreFactory(storageModule, contextProvider);
  }

  public static DataStore<User> provideUserStore(CoroutineModule instance, Context context) {
    // Throws NullPointerException with this message when the module returns null.
    return dagger.internal.Preconditions.checkNotNull(instance.provideUserDataStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
