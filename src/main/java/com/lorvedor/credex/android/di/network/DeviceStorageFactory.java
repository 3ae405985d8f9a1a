/*
 * Turns an Android Context into the ChuckerInterceptor by calling
 * NetworkModule.provideChuckerInterceptor, resolving the context only when get() runs.
 */
package com.lorvedor.credex.android.di.network;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the ChuckerInterceptor value that both OkHttpClient factories take, named deviceStorage
 * here.
 */
public final class DeviceStorageFactory implements Factory<ChuckerInterceptor> {
  private final NetworkModule module;

  private final Provider<Context> context;

  public DeviceStorageFactory(NetworkModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static DeviceStorageFactory create(NetworkModule module, Provider<Context> context) {
    return new DeviceStorageFactory(module, context);
  }

  public static ChuckerInterceptor provideDeviceStorage(NetworkModule module, Context context) {
    // The module method named here, provideChuckerInterceptor, is the one to look for, not a
    // deviceStorage method. A null result throws a NullPointerException.
    return Preconditions.checkNotNull(module.provideChuckerInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChuckerInterceptor get() {
    // Each call fetches the Context and runs the module again. The class holds no interceptor
    // between calls.
    return provideDeviceStorage(module, context.get());
  }
}
