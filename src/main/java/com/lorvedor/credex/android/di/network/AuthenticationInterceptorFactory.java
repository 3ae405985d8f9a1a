/*
 * Creates the AuthenticationInterceptor from an AuthManager via NetworkModule. OkHttpClientFactory
 * takes this interceptor as one of its inputs, while ClientWithoutAuthFactory does not. The
 * AuthManager is resolved only when get() runs, and a null module result is rejected.
 */
package com.lorvedor.credex.android.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lorvedor.credex.android.common.AuthManager;
import com.lorvedor.credex.android.common.interceptors.AuthenticationInterceptor;

public final class AuthenticationInterceptorFactory implements Factory<AuthenticationInterceptor> {
  private final NetworkModule module;

  private final Provider<AuthManager> authManager;

  public AuthenticationInterceptorFactory(NetworkModule module, Provider<AuthManager> authManager) {
    this.module = module;
    this.authManager = authManager;
  }

  public static AuthenticationInterceptorFactory create(NetworkModule module,
      Provider<AuthManager> authManager) {
    return new AuthenticationInterceptorFactory(module, authManager);
  }

  public static AuthenticationInterceptor provideAuthenticationInterceptor(NetworkModule module,
      AuthManager authManager) {
    // Fails with a NullPointerException rather than passing a null interceptor on to the client
    // builder.
    return Preconditions.checkNotNull(module.provideAuthenticationInterceptor(authManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthenticationInterceptor get() {
    // A new interceptor comes from the module on each call, because this class holds no instance.
    return provideAuthenticationInterceptor(module, authManager.get());
  }
}
