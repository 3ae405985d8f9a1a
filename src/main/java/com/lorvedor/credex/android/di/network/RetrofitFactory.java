/*
 * Builds a Retrofit from a Moshi instance and an OkHttpClient through
 * NetworkModule.provideRetrofit. RetrofitWithMoshiFactory takes exactly the same two input types
 * but calls a different module method. The two Retrofit bindings therefore differ only in what
 * those module methods do with their inputs.
 */
package com.lorvedor.credex.android.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Moshi> moshi;

  private final Provider<OkHttpClient> okHttpClient;

  public RetrofitFactory(NetworkModule module, Provider<Moshi> moshi,
      Provider<OkHttpClient> okHttpClient) {
    this.module = module;
    this.moshi = moshi;
    this.okHttpClient = okHttpClient;
  }

  public static RetrofitFactory create(NetworkModule module, Provider<Moshi> moshi,
      Provider<OkHttpClient> okHttpClient) {
    return new RetrofitFactory(module, moshi, okHttpClient);
  }

  public static Retrofit provideRetrofit(NetworkModule module, Moshi moshi, OkHttpClient okHttpClient) {
    // A null Retrofit from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(module.provideRetrofit(moshi, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // Moshi resolves before the client. Each call asks the module for a Retrofit again.
    return provideRetrofit(module, moshi.get(), okHttpClient.get());
  }
}
