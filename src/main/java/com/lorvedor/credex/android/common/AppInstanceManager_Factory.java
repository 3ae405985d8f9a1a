/*
 * Supplies AppInstanceManager objects for Dagger, pairing each one with the DataStore of Instance
 * values returned by the held provider.
 */
package com.lorvedor.credex.android.common;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import com.lorvedor.credex.android.Instance;

import javax.inject.Provider;

public final class AppInstanceManager_Factory implements Factory<AppInstanceManager> {
  private final Provider<DataStore<Instance>> dataStoreProvider;

  public AppInstanceManager_Factory(Provider<DataStore<Instance>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public AppInstanceManager get() {
    // The DataStore is fetched on each call, not at construction, so the provider decides whether
    // several managers share one store.
    return newInstance(dataStoreProvider.get());
  }

  public static AppInstanceManager_Factory create(
      Provider<DataStore<Instance>> dataStoreProvider) {
    return new AppInstanceManager_Factory(dataStoreProvider);
  }

  public static AppInstanceManager newInstance(DataStore<Instance> dataStore) {
    return new AppInstanceManager(dataStore);
  }
}
