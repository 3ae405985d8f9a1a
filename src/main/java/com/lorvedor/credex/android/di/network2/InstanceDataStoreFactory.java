package com.lorvedor.credex.android.di.network2;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.lorvedor.credex.android.Instance;

/**
 * Supplies DataStore<Instance> from CoroutineModule. Nothing is cached here, so any
 * single-instance rule rests on the module or the scope.
 */
public final class InstanceDataStoreFactory implements c0.a.c_2<DataStore<Instance>> {
  private final CoroutineModule storageModule;

  private final x1.a.a<Context> contextProvider;

  public InstanceDataStoreFactory(CoroutineModule storageModule,
      x1.a.a<Context> contextProvider) {
    this.storageModule = storageModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Instance> get() {
    // The Context is resolved only when get() runs, so the provider must be usable by then.
    return provideInstanceStore(storageModule, contextProvider.get());
  }

  public static InstanceDataStoreFactory create(CoroutineModule storageModule,
      x1.a.a<Context> contextProvider) {
    return new InstanceDataStoreFactory(storageModule, contextProvider);
  }

  /**
   * Static route that takes a ready Context, bypassing both the provider and this factory.
   */
  public static DataStore<Instance> provideInstanceStore(CoroutineModule instance,
      Context context) {
    return c0.a.f_2.b(instance.provideInstanceStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
