package com.lorvedor.credex.android.di.network2;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.lorvedor.credex.android.User;

/**
 * Supplies DataStore<User> from CoroutineModule. Nothing is cached here, so reuse comes from the
 * module or the scope.
 */
public final class UserDataStoreFactory implements c0.a.c_2<DataStore<User>> {
  private final CoroutineModule storageModule;

  private final x1.a.a<Context> contextProvider;

  public UserDataStoreFactory(CoroutineModule storageModule, x1.a.a<Context> contextProvider) {
    this.storageModule = storageModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<User> get() {
    // The Context is resolved from its provider at the moment of each get() call.
    return provideUserStore(storageModule, contextProvider.get());
  }

  public static UserDataStoreFactory create(CoroutineModule storageModule,
      x1.a.a<Context> contextProvider) {
    return new UserDataStoreFactory(storageModule, contextProvider);
  }

  /**
   * Static route for callers that already hold a Context and want no factory instance.
   */
  public static DataStore<User> provideUserStore(CoroutineModule instance, Context context) {
    return c0.a.f_2.b(instance.provideUserStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
