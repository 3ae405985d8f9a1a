/*
 * Creates a LoansService from a Retrofit instance by calling LoansServiceModule, which is a
 * different module from the one that builds Retrofit. The Retrofit provider is queried only when
 * get() runs, so building the service pulls in the whole Retrofit and OkHttp chain at that point.
 */
package com.lorvedor.credex.android.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lorvedor.credex.android.common.network.LoansService;

import retrofit2.Retrofit;

public final class LoansServiceFactory implements Factory<LoansService> {
  private final LoansServiceModule module;

  private final Provider<Retrofit> retrofit;

  public LoansServiceFactory(LoansServiceModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static LoansServiceFactory create(LoansServiceModule module, Provider<Retrofit> retrofit) {
    return new LoansServiceFactory(module, retrofit);
  }

  public static LoansService provideLoansService(LoansServiceModule module, Retrofit retrofit) {
    // A null service from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(module.provideLoansService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoansService get() {
    // Each call resolves Retrofit and asks the module for a service again, since nothing is cached
    // here.
    return provideLoansService(module, retrofit.get());
  }
}
