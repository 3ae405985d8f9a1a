/*
 * Builds a CoroutineScope from a CoroutineDispatcher through
 * NetworkModule.provideApplicationCoroutineScope. The dispatcher type is the same one the
 * repository factories take. This class keeps no scope between calls, so each get() asks the
 * module for one again.
 */
package com.lorvedor.credex.android.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeFactory implements Factory<CoroutineScope> {
  private final NetworkModule module;

  private final Provider<CoroutineDispatcher> dispatcher;

  public CoroutineScopeFactory(NetworkModule module, Provider<CoroutineDispatcher> dispatcher) {
    this.module = module;
    this.dispatcher = dispatcher;
  }

  public static CoroutineScopeFactory create(NetworkModule module,
      Provider<CoroutineDispatcher> dispatcher) {
    return new CoroutineScopeFactory(module, dispatcher);
  }

  public static CoroutineScope provideCoroutineScope(NetworkModule module,
      CoroutineDispatcher dispatcher) {
    // The module method's name differs from this one. A null scope is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideApplicationCoroutineScope(dispatcher), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CoroutineScope get() {
    // The dispatcher is resolved just before the module call, not at construction.
    return provideCoroutineScope(module, dispatcher.get());
  }
}
