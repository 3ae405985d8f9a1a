/*
 * Supplies ProcessManager objects for Dagger, each wrapping the DataStore of Process values
 * returned by the held provider.
 */
package com.lorvedor.credex.android.common;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import com.lorvedor.credex.android.Process;

import javax.inject.Provider;

public final class ProcessManager_Factory implements Factory<ProcessManager> {
  private final Provider<DataStore<Process>> dataStoreProvider;

  public ProcessManager_Factory(Provider<DataStore<Process>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ProcessManager get() {
    return newInstance(dataStoreProvider.get());
  }

  /**
   * Lets wiring code build the factory from a provider without calling the constructor. The
   * provider is only read later, inside get().
   */
  public static ProcessManager_Factory create(Provider<DataStore<Process>> dataStoreProvider) {
    return new ProcessManager_Factory(dataStoreProvider);
  }

  public static ProcessManager newInstance(DataStore<Process> dataStore) {
    return new ProcessManager(dataStore);
  }
}
