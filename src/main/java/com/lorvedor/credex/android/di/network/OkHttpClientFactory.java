/*
 * Supplies the main OkHttpClient by resolving five providers and passing them to
 * NetworkModule.provideOkHttpClient. Three of these inputs, the authentication, forbidden and
 * new-device interceptors, are each built from an AuthManager by the factories shown here. Asking
 * for one client can therefore resolve that dependency several times. RetrofitFactory and
 * RetrofitWithMoshiFactory both consume an OkHttpClient, so this is the path by which the
 * interceptors reach network calls. The class stores no client, and every get() goes back to the
 * module.
 */
package com.lorvedor.credex.android.di.network;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lorvedor.credex.android.common.interceptors.AuthenticationInterceptor;
import com.lorvedor.credex.android.common.interceptors.ForbiddenInterceptor;
import com.lorvedor.credex.android.common.interceptors.NewDeviceInterceptor;
import com.lorvedor.credex.android.common.network.NetworkConnectionInterceptor;

import okhttp3.OkHttpClient;

/**
 * Builds the authenticated OkHttpClient from four interceptors plus a value of type
 * ChuckerInterceptor.
 * ClientWithoutAuthFactory builds a second client from the same inputs minus the authentication
 * and forbidden interceptors, so changes to shared inputs affect both.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Provider for the interceptor that exists only in this client and not in
   * ClientWithoutAuthFactory.
   */
  private final Provider<AuthenticationInterceptor> authenticationInterceptor;

  /**
   * Named deviceStorage but typed ChuckerInterceptor, as in ClientWithoutAuthFactory. It is the
   * same binding DeviceStorageFactory supplies.
   */
  private final Provider<ChuckerInterceptor> deviceStorage;

  /**
   * Provider for the second interceptor left out of the client without auth. It needs both an
   * AuthManager and Moshi.
   */
  private final Provider<ForbiddenInterceptor> forbiddenInterceptor;

  private final Provider<NewDeviceInterceptor> newDeviceInterceptor;

  private final Provider<NetworkConnectionInterceptor> networkConnectionInterceptor;

  public OkHttpClientFactory(NetworkModule module,
      Provider<AuthenticationInterceptor> authenticationInterceptor,
      Provider<ChuckerInterceptor> deviceStorage,
      Provider<ForbiddenInterceptor> forbiddenInterceptor,
      Provider<NewDeviceInterceptor> newDeviceInterceptor,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptor) {
    this.module = module;
    this.authenticationInterceptor = authenticationInterceptor;
    this.deviceStorage = deviceStorage;
    this.forbiddenInterceptor = forbiddenInterceptor;
    this.newDeviceInterceptor = newDeviceInterceptor;
    this.networkConnectionInterceptor = networkConnectionInterceptor;
  }

  /**
   * Mirrors the constructor. The parameter order (authentication, deviceStorage, forbidden,
   * new-device, connection) must match, because arguments are passed on positionally.
   */
  public static OkHttpClientFactory create(NetworkModule module,
      Provider<AuthenticationInterceptor> authenticationInterceptor,
      Provider<ChuckerInterceptor> deviceStorage,
      Provider<ForbiddenInterceptor> forbiddenInterceptor,
      Provider<NewDeviceInterceptor> newDeviceInterceptor,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptor) {
    return new OkHttpClientFactory(module, authenticationInterceptor, deviceStorage, forbiddenInterceptor, newDeviceInterceptor, networkConnectionInterceptor);
  }

  /**
   * Builds from already-resolved interceptors. A null client from the module becomes a
   * NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule module,
      AuthenticationInterceptor authenticationInterceptor, ChuckerInterceptor deviceStorage,
      ForbiddenInterceptor forbiddenInterceptor, NewDeviceInterceptor newDeviceInterceptor,
      NetworkConnectionInterceptor networkConnectionInterceptor) {
    return Preconditions.checkNotNull(module.provideOkHttpClient(authenticationInterceptor, deviceStorage, forbiddenInterceptor, newDeviceInterceptor, networkConnectionInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Resolves the five providers left to right, so the authentication interceptor is built first
    // and the connection interceptor last. Any exception from one of them stops the build before
    // the module runs.
    return provideOkHttpClient(module, authenticationInterceptor.get(), deviceStorage.get(), forbiddenInterceptor.get(), newDeviceInterceptor.get(), networkConnectionInterceptor.get());
  }
}
