/*
 * Produces DataStore<Process> for Dagger by handing the Context from contextProvider to
 * CoroutineModule.provideProcessDataStore. get() repeats this per call and stores no result, so
 * sharing one DataStore relies on the module or on outside scoping.
 */
package com.lorvedor.credex.android.di.network2;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.lorvedor.credex.android.Process;

public final class ProcessDataStoreFactory implements dagger.internal.Factory<DataStore<Process>> {
  private final CoroutineModule storageModule;

  private final javax.inject.Provider<Context> contextProvider;

  public ProcessDataStoreFactory(CoroutineModule storageModule, javax.inject.Provider<Context> contextProvider) {
    this.storageModule = storageModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Process> get() {
    return provideProcessStore(storageModule, contextProvider.get());
  }

  /**
   * Same effect as calling the constructor with these arguments.
   */
  public static ProcessDataStoreFactory create(CoroutineModule storageModule,
      javax.inject.Provider<Context> contextProvider) {
    return new ProcessDataStoreFactory(storageModule, contextProvider);
  }

  public static DataStore<Process> provideProcessStore(CoroutineModule instance, Context context) {
    // Rejects a null from the module with a NullPointerException carrying this message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideProcessDataStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
