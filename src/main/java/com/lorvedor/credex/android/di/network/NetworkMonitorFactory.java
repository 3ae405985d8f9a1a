/*
 * Builds a NetworkMonitor from an Android Context through NetworkModule.
 * NetworkConnectionInterceptorFactory takes this monitor type as its only input. The context is
 * obtained only when get() runs.
 */
package com.lorvedor.credex.android.di.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lorvedor.credex.android.common.network.NetworkMonitor;

public final class NetworkMonitorFactory implements Factory<NetworkMonitor> {
  private final NetworkModule module;

  private final Provider<Context> context;

  public NetworkMonitorFactory(NetworkModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static NetworkMonitorFactory create(NetworkModule module, Provider<Context> context) {
    return new NetworkMonitorFactory(module, context);
  }

  public static NetworkMonitor provideNetworkMonitor(NetworkModule module, Context context) {
    // A null monitor from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(module.provideNetworkMonitor(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NetworkMonitor get() {
    // No monitor is stored here, so each call runs the module method again with a freshly fetched
    // context.
    return provideNetworkMonitor(module, context.get());
  }
}
