/*
 * Supplies a second Retrofit by calling NetworkModule.provideRetrofitAlternate, despite the class
 * and method names mentioning Moshi. Its inputs, a Moshi and an OkHttpClient, are the same types
 * RetrofitFactory uses.
 */
package com.lorvedor.credex.android.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitWithMoshiFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Moshi> moshi;

  private final Provider<OkHttpClient> okHttpClient;

  public RetrofitWithMoshiFactory(NetworkModule module, Provider<Moshi> moshi,
      Provider<OkHttpClient> okHttpClient) {
    this.module = module;
    this.moshi = moshi;
    this.okHttpClient = okHttpClient;
  }

  public static RetrofitWithMoshiFactory create(NetworkModule module, Provider<Moshi> moshi,
      Provider<OkHttpClient> okHttpClient) {
    return new RetrofitWithMoshiFactory(module, moshi, okHttpClient);
  }

  public static Retrofit provideRetrofitWithMoshi(NetworkModule module, Moshi moshi,
      OkHttpClient okHttpClient) {
    // Calls provideRetrofitAlternate, not a method named for Moshi, so trace this binding through
    // that module method. A null result throws a NullPointerException.
    return Preconditions.checkNotNull(module.provideRetrofitAlternate(moshi, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // Resolves Moshi then the client and delegates. Nothing is cached, so each call rebuilds
    // through the module.
    return provideRetrofitWithMoshi(module, moshi.get(), okHttpClient.get());
  }
}
