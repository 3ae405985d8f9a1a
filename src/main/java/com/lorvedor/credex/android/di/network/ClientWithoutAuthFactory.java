/*
 * Supplies the second OkHttpClient binding by passing three interceptors to
 * NetworkModule.provideOkHttpClientWithoutAuth. Its inputs are a subset of OkHttpClientFactory's,
 * so the new-device, connection and ChuckerInterceptor values are shared between the two clients.
 * Providers are resolved in get(), and every call runs the module method again.
 */
package com.lorvedor.credex.android.di.network;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lorvedor.credex.android.common.interceptors.NewDeviceInterceptor;
import com.lorvedor.credex.android.common.network.NetworkConnectionInterceptor;

import okhttp3.OkHttpClient;

/**
 * Builds an OkHttpClient with no authentication or forbidden interceptor, only the
 * ChuckerInterceptor value, the new-device interceptor and the connection interceptor. Requests
 * sent through it therefore skip whatever those two interceptors add.
 */
public final class ClientWithoutAuthFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Provider of a ChuckerInterceptor kept under the name deviceStorage. DeviceStorageFactory is
   * the factory shown for this type.
   */
  private final Provider<ChuckerInterceptor> deviceStorage;

  private final Provider<NewDeviceInterceptor> newDeviceInterceptor;

  private final Provider<NetworkConnectionInterceptor> networkConnectionInterceptor;

  public ClientWithoutAuthFactory(NetworkModule module, Provider<ChuckerInterceptor> deviceStorage,
      Provider<NewDeviceInterceptor> newDeviceInterceptor,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptor) {
    this.module = module;
    this.deviceStorage = deviceStorage;
    this.newDeviceInterceptor = newDeviceInterceptor;
    this.networkConnectionInterceptor = networkConnectionInterceptor;
  }

  /**
   * Static mirror of the constructor. The order of the three provider arguments must match, since
   * get() passes them on positionally.
   */
  public static ClientWithoutAuthFactory create(NetworkModule module,
      Provider<ChuckerInterceptor> deviceStorage,
      Provider<NewDeviceInterceptor> newDeviceInterceptor,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptor) {
    return new ClientWithoutAuthFactory(module, deviceStorage, newDeviceInterceptor, networkConnectionInterceptor);
  }

  /**
   * The public method name differs from the module method it calls,
   * provideOkHttpClientWithoutAuth, so search for both when tracing this client.
   */
  public static OkHttpClient provideClientWithoutAuth(NetworkModule module,
      ChuckerInterceptor deviceStorage, NewDeviceInterceptor newDeviceInterceptor,
      NetworkConnectionInterceptor networkConnectionInterceptor) {
    return Preconditions.checkNotNull(module.provideOkHttpClientWithoutAuth(deviceStorage, newDeviceInterceptor, networkConnectionInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Resolves the three providers left to right, then builds the client. A null from the module
    // surfaces as a NullPointerException.
    return provideClientWithoutAuth(module, deviceStorage.get(), newDeviceInterceptor.get(), networkConnectionInterceptor.get());
  }
}
