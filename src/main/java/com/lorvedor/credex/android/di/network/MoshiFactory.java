/*
 * Supplies the Moshi instance from NetworkModule with no inputs. The forbidden-interceptor and
 * both Retrofit factories take this Moshi type.
 */
package com.lorvedor.credex.android.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

public final class MoshiFactory implements Factory<Moshi> {
  private final NetworkModule module;

  public MoshiFactory(NetworkModule module) {
    this.module = module;
  }

  public static MoshiFactory create(NetworkModule module) {
    return new MoshiFactory(module);
  }

  public static Moshi provideMoshi(NetworkModule module) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }
}
