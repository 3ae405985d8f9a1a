/*
 * Supplies AuthManager objects for Dagger, each built around the DataStore of Auth values returned
 * by the held provider.
 */
package com.lorvedor.credex.android.common;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import com.lorvedor.credex.android.Auth;

import javax.inject.Provider;

public final class AuthManager_Factory implements Factory<AuthManager> {
  private final Provider<DataStore<Auth>> dataStoreProvider;

  public AuthManager_Factory(Provider<DataStore<Auth>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public AuthManager get() {
    // Nothing is cached here: every get() builds a new AuthManager, and any sharing of the store
    // is left to the provider.
    return newInstance(dataStoreProvider.get());
  }

  public static AuthManager_Factory create(Provider<DataStore<Auth>> dataStoreProvider) {
    return new AuthManager_Factory(dataStoreProvider);
  }

  public static AuthManager newInstance(DataStore<Auth> dataStore) {
    return new AuthManager(dataStore);
  }
}
