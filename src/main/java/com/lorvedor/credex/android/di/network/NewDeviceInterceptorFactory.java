/*
 * Creates a NewDeviceInterceptor from an AuthManager through NetworkModule. Unlike the
 * authentication and forbidden interceptors, this one is an input to both OkHttpClientFactory and
 * ClientWithoutAuthFactory.
 */
package com.lorvedor.credex.android.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lorvedor.credex.android.common.AuthManager;
import com.lorvedor.credex.android.common.interceptors.NewDeviceInterceptor;

public final class NewDeviceInterceptorFactory implements Factory<NewDeviceInterceptor> {
  private final NetworkModule module;

  private final Provider<AuthManager> authManager;

  public NewDeviceInterceptorFactory(NetworkModule module, Provider<AuthManager> authManager) {
    this.module = module;
    this.authManager = authManager;
  }

  public static NewDeviceInterceptorFactory create(NetworkModule module,
      Provider<AuthManager> authManager) {
    return new NewDeviceInterceptorFactory(module, authManager);
  }

  public static NewDeviceInterceptor provideNewDeviceInterceptor(NetworkModule module,
      AuthManager authManager) {
    // Rejects a null interceptor with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(module.provideNewDeviceInterceptor(authManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewDeviceInterceptor get() {
    // The AuthManager is resolved at call time, and a new module call is made on each get().
    return provideNewDeviceInterceptor(module, authManager.get());
  }
}
