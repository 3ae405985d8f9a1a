package com.lorvedor.credex.android.di.network;

import android.content.Context;

import c0.a.Factory;
import c0.a.Preconditions;
import x1.a.Provider;

/**
 * Supplies the u.b.a.a.a value that both OkHttpClient factories take, named deviceStorage here.
 */
public final class DeviceStorageFactory implements Factory<u.b.a.a.a> {
  private final NetworkModule module;

  private final Provider<Context> context;

  public DeviceStorageFactory(NetworkModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static DeviceStorageFactory create(NetworkModule module, Provider<Context> context) {
    return new DeviceStorageFactory(module, context);
  }

  /**
   * This delegates to module.provideChuckerInterceptor, so the value comes from that method
   * despite the factory's name. A null result throws with the quoted message.
   */
  public static u.b.a.a.a provideDeviceStorage(NetworkModule module, Context context) {
    return Preconditions.checkNotNull(module.provideChuckerInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves the Context on each call.
   */
  @Override
  public u.b.a.a.a get() {
    return provideDeviceStorage(module, context.get());
  }
}
