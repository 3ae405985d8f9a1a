/*
 * Creates a ForbiddenInterceptor from an AuthManager and a Moshi instance through NetworkModule.
 * The AuthManager type is also an input to the authentication and new-device interceptor
 * factories, and Moshi is the type MoshiFactory supplies. Only OkHttpClientFactory among the
 * client factories takes this interceptor.
 */
package com.lorvedor.credex.android.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lorvedor.credex.android.common.AuthManager;
import com.lorvedor.credex.android.common.interceptors.ForbiddenInterceptor;
import com.squareup.moshi.Moshi;

public final class ForbiddenInterceptorFactory implements Factory<ForbiddenInterceptor> {
  private final NetworkModule module;

  private final Provider<AuthManager> authManager;

  private final Provider<Moshi> moshi;

  public ForbiddenInterceptorFactory(NetworkModule module, Provider<AuthManager> authManager,
      Provider<Moshi> moshi) {
    this.module = module;
    this.authManager = authManager;
    this.moshi = moshi;
  }

  /**
   * Same as the constructor. Arguments go in the order module, auth manager, Moshi.
   */
  public static ForbiddenInterceptorFactory create(NetworkModule module,
      Provider<AuthManager> authManager, Provider<Moshi> moshi) {
    return new ForbiddenInterceptorFactory(module, authManager, moshi);
  }

  public static ForbiddenInterceptor provideForbiddenInterceptor(NetworkModule module,
      AuthManager authManager, Moshi moshi) {
    // Passes both dependencies in order. A null interceptor from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideForbiddenInterceptor(authManager, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ForbiddenInterceptor get() {
    // The AuthManager resolves before Moshi, following Java's left-to-right argument evaluation.
    return provideForbiddenInterceptor(module, authManager.get(), moshi.get());
  }
}
