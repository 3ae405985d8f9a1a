/*
 * Provides ResponseInterpreter to Dagger: get() takes a Moshi from moshiProvider and passes it to
 * provideResponseInterpreter on the DataStoreModule held in responseModule. No interpreter is
 * cached, so every get() asks the module again.
 */
package com.lorvedor.credex.android.di.network2;

import com.lorvedor.credex.android.common.ResponseInterpreter;
import com.squareup.moshi.Moshi;

public final class ResponseInterpreterFactory implements dagger.internal.Factory<ResponseInterpreter> {
  private final DataStoreModule responseModule;

  /**
   * Queried per get(), so no Moshi is fetched until an interpreter is requested.
   */
  private final javax.inject.Provider<Moshi> moshiProvider;

  public ResponseInterpreterFactory(DataStoreModule responseModule,
      javax.inject.Provider<Moshi> moshiProvider) {
    this.responseModule = responseModule;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ResponseInterpreter get() {
    return provideResponseInterpreter(responseModule, moshiProvider.get());
  }

  public static ResponseInterpreterFactory create(DataStoreModule responseModule,
      javax.inject.Provider<Moshi> moshiProvider) {
    return new ResponseInterpreterFactory(responseModule, moshiProvider);
  }

  public static ResponseInterpreter provideResponseInterpreter(DataStoreModule instance,
      Moshi moshi) {
    // A null from the module throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideResponseInterpreter(moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
