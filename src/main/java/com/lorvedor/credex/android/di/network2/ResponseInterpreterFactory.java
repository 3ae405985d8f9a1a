package com.lorvedor.credex.android.di.network2;

import com.lorvedor.credex.android.common.ResponseInterpreter;
import com.squareup.moshi.Moshi;

/**
 * Supplies ResponseInterpreter from DataStoreModule, built on top of a Moshi instance.
 */
public final class ResponseInterpreterFactory implements c0.a.c_2<ResponseInterpreter> {
  private final DataStoreModule responseModule;

  private final x1.a.a<Moshi> moshiProvider;

  public ResponseInterpreterFactory(DataStoreModule responseModule,
      x1.a.a<Moshi> moshiProvider) {
    this.responseModule = responseModule;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ResponseInterpreter get() {
    // Moshi is pulled on every call, and the module builds a fresh interpreter from it each time.
    return provideResponseInterpreter(responseModule, moshiProvider.get());
  }

  public static ResponseInterpreterFactory create(DataStoreModule responseModule,
      x1.a.a<Moshi> moshiProvider) {
    return new ResponseInterpreterFactory(responseModule, moshiProvider);
  }

  /**
   * Static route for callers that hold a Moshi already, bypassing this factory entirely.
   */
  public static ResponseInterpreter provideResponseInterpreter(DataStoreModule instance,
      Moshi moshi) {
    return c0.a.f_2.b(instance.provideResponseInterpreter(moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
