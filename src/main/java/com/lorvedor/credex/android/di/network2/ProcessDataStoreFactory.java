package com.lorvedor.credex.android.di.network2;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.lorvedor.credex.android.Process;

/**
 * Supplies DataStore<Process> from CoroutineModule. No instance is stored here, so reuse must come
 * from the module or the scope.
 */
public final class ProcessDataStoreFactory implements c0.a.c_2<DataStore<Process>> {
  private final CoroutineModule storageModule;

  private final x1.a.a<Context> contextProvider;

  public ProcessDataStoreFactory(CoroutineModule storageModule, x1.a.a<Context> contextProvider) {
    this.storageModule = storageModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Process> get() {
    // The Context is read from its provider each time get() runs.
    return provideProcessStore(storageModule, contextProvider.get());
  }

  public static ProcessDataStoreFactory create(CoroutineModule storageModule,
      x1.a.a<Context> contextProvider) {
    return new ProcessDataStoreFactory(storageModule, contextProvider);
  }

  /**
   * Static route for callers that already hold a Context, with no factory needed.
   */
  public static DataStore<Process> provideProcessStore(CoroutineModule instance, Context context) {
    return c0.a.f_2.b(instance.provideProcessStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
