/*
 * Wraps a NetworkMonitor into a NetworkConnectionInterceptor through NetworkModule. Both
 * OkHttpClientFactory and ClientWithoutAuthFactory take this interceptor, so it applies to both
 * clients. The monitor is resolved lazily in get(), and no instance is kept between calls.
 */
package com.lorvedor.credex.android.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lorvedor.credex.android.common.network.NetworkConnectionInterceptor;
import com.lorvedor.credex.android.common.network.NetworkMonitor;

public final class NetworkConnectionInterceptorFactory implements Factory<NetworkConnectionInterceptor> {
  private final NetworkModule module;

  private final Provider<NetworkMonitor> networkMonitor;

  public NetworkConnectionInterceptorFactory(NetworkModule module,
      Provider<NetworkMonitor> networkMonitor) {
    this.module = module;
    this.networkMonitor = networkMonitor;
  }

  /**
   * Static form of the constructor.
   */
  public static NetworkConnectionInterceptorFactory create(NetworkModule module,
      Provider<NetworkMonitor> networkMonitor) {
    return new NetworkConnectionInterceptorFactory(module, networkMonitor);
  }

  public static NetworkConnectionInterceptor provideNetworkConnectionInterceptor(
      NetworkModule module, NetworkMonitor networkMonitor) {
    // Turns a null module result into a NullPointerException, so neither client is handed a null
    // interceptor.
    return Preconditions.checkNotNull(module.provideNetworkConnectionInterceptor(networkMonitor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NetworkConnectionInterceptor get() {
    // Each call fetches a monitor and builds a new interceptor through the module.
    return provideNetworkConnectionInterceptor(module, networkMonitor.get());
  }
}
