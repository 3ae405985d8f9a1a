/*
 * Provides DataStore<Instance> to Dagger: get() fetches a Context from contextProvider and passes
 * it with storageModule to provideInstanceStore, which calls
 * CoroutineModule.provideAppInstanceDataStore.
 */
package com.lorvedor.credex.android.di.network2;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.lorvedor.credex.android.Instance;

public final class InstanceDataStoreFactory implements dagger.internal.Factory<DataStore<Instance>> {
  private final CoroutineModule storageModule;

  /**
   * Read on each get(), never in the constructor.
   */
  private final javax.inject.Provider<Context> contextProvider;

  public InstanceDataStoreFactory(CoroutineModule storageModule,
      javax.inject.Provider<Context> contextProvider) {
    this.storageModule = storageModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Instance> get() {
    return provideInstanceStore(storageModule, contextProvider.get());
  }

  public static InstanceDataStoreFactory create(CoroutineModule storageModule,
      javax.inject.Provider<Context> contextProvider) {
    return new InstanceDataStoreFactory(storageModule, contextProvider);
  }

  /**
   * Callable without a factory when a Context is already in hand; a null from
   * provideAppInstanceDataStore throws NullPointerException with the message below.
   */
  public static DataStore<Instance> provideInstanceStore(CoroutineModule instance,
      Context context) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideAppInstanceDataStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
