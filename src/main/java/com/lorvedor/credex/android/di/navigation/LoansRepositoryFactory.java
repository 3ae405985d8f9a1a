/*
 * Produces a LoansRepository from a LoansService, a CoroutineDispatcher and a ResponseInterpreter,
 * all fetched from providers when get() runs and then handed to LoansRepositoryModule. The
 * dispatcher and interpreter types match those the other repository factories take. The class
 * caches nothing, so every get() call builds through the module again.
 */
package com.lorvedor.credex.android.di.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lorvedor.credex.android.common.ResponseInterpreter;
import com.lorvedor.credex.android.common.network.LoansService;
import com.lorvedor.credex.android.common.repositories.LoansRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoansRepositoryFactory implements Factory<LoansRepository> {
  private final LoansRepositoryModule module;

  private final Provider<LoansService> loansService;

  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<ResponseInterpreter> responseInterpreter;

  public LoansRepositoryFactory(LoansRepositoryModule module, Provider<LoansService> loansService,
      Provider<CoroutineDispatcher> dispatcher,
      Provider<ResponseInterpreter> responseInterpreter) {
    this.module = module;
    this.loansService = loansService;
    this.dispatcher = dispatcher;
    this.responseInterpreter = responseInterpreter;
  }

  /**
   * Same as calling the constructor directly. Argument order must match the constructor's order:
   * module, service, dispatcher, interpreter.
   */
  public static LoansRepositoryFactory create(LoansRepositoryModule module,
      Provider<LoansService> loansService, Provider<CoroutineDispatcher> dispatcher,
      Provider<ResponseInterpreter> responseInterpreter) {
    return new LoansRepositoryFactory(module, loansService, dispatcher, responseInterpreter);
  }

  /**
   * Direct entry point for callers that already hold the dependencies. A null result fails with a
   * NullPointerException instead of being returned.
   */
  public static LoansRepository provideLoansRepository(LoansRepositoryModule module,
      LoansService loansService, CoroutineDispatcher dispatcher,
      ResponseInterpreter responseInterpreter) {
    return Preconditions.checkNotNull(module.provideLoansRepository(loansService, dispatcher, responseInterpreter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoansRepository get() {
    // Each provider is asked exactly once per call, in argument order, before the module method
    // runs.
    return provideLoansRepository(module, loansService.get(), dispatcher.get(), responseInterpreter.get());
  }
}
