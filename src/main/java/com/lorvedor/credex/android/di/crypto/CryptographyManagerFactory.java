/*
 * Hands Dagger a CryptographyManager by calling CryptographyModule, which needs no other inputs.
 * The instance get() and the static provideCryptographyManager take the same path, so both reject
 * a null result the same way.
 */
package com.lorvedor.credex.android.di.crypto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lorvedor.credex.android.common.CryptographyManager;

public final class CryptographyManagerFactory implements Factory<CryptographyManager> {
  private final CryptographyModule module;

  public CryptographyManagerFactory(CryptographyModule module) {
    this.module = module;
  }

  public static CryptographyManagerFactory create(CryptographyModule module) {
    return new CryptographyManagerFactory(module);
  }

  public static CryptographyManager provideCryptographyManager(CryptographyModule module) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive a null manager.
    return Preconditions.checkNotNull(module.provideCryptographyManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CryptographyManager get() {
    return provideCryptographyManager(module);
  }
}
