/*
 * Supplies UserManager objects for Dagger, each wrapping the DataStore of User values returned by
 * the held provider.
 */
package com.lorvedor.credex.android.common;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import com.lorvedor.credex.android.User;

import javax.inject.Provider;

public final class UserManager_Factory implements Factory<UserManager> {
  private final Provider<DataStore<User>> dataStoreProvider;

  public UserManager_Factory(Provider<DataStore<User>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public UserManager get() {
    return newInstance(dataStoreProvider.get());
  }

  public static UserManager_Factory create(Provider<DataStore<User>> dataStoreProvider) {
    return new UserManager_Factory(dataStoreProvider);
  }

  /**
   * Builds a UserManager straight from a store without going through a provider, for callers that
   * already hold the DataStore.
   */
  public static UserManager newInstance(DataStore<User> dataStore) {
    return new UserManager(dataStore);
  }
}
