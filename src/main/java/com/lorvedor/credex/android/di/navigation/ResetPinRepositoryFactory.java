/*
 * Produces a ResetPinRepository from an OnBoardingService, a CoroutineDispatcher and a
 * ResponseInterpreter, passed to ResetPinRepositoryModule. It reuses the same OnBoardingService
 * type as OnBoardingRepositoryFactory rather than a service of its own, so changes to that binding
 * reach both flows. Providers are queried only when get() is called, and every call invokes the
 * module afresh.
 */
package com.lorvedor.credex.android.di.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lorvedor.credex.android.common.ResponseInterpreter;
import com.lorvedor.credex.android.common.network.OnBoardingService;
import com.lorvedor.credex.android.common.repositories.ResetPinRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ResetPinRepositoryFactory implements Factory<ResetPinRepository> {
  private final ResetPinRepositoryModule module;

  private final Provider<OnBoardingService> onBoardingService;

  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<ResponseInterpreter> responseInterpreter;

  public ResetPinRepositoryFactory(ResetPinRepositoryModule module,
      Provider<OnBoardingService> onBoardingService, Provider<CoroutineDispatcher> dispatcher,
      Provider<ResponseInterpreter> responseInterpreter) {
    this.module = module;
    this.onBoardingService = onBoardingService;
    this.dispatcher = dispatcher;
    this.responseInterpreter = responseInterpreter;
  }

  /**
   * Equivalent to the constructor, with the same argument order.
   */
  public static ResetPinRepositoryFactory create(ResetPinRepositoryModule module,
      Provider<OnBoardingService> onBoardingService, Provider<CoroutineDispatcher> dispatcher,
      Provider<ResponseInterpreter> responseInterpreter) {
    return new ResetPinRepositoryFactory(module, onBoardingService, dispatcher, responseInterpreter);
  }

  /**
   * Lets callers supply the three dependencies directly. A null from the module is turned into a
   * NullPointerException here.
   */
  public static ResetPinRepository provideResetPinRepository(ResetPinRepositoryModule module,
      OnBoardingService onBoardingService, CoroutineDispatcher dispatcher,
      ResponseInterpreter responseInterpreter) {
    return Preconditions.checkNotNull(module.provideResetPinRepository(onBoardingService, dispatcher, responseInterpreter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResetPinRepository get() {
    // Resolves the three providers in order and delegates, so the static method is the only place
    // the module is called.
    return provideResetPinRepository(module, onBoardingService.get(), dispatcher.get(), responseInterpreter.get());
  }
}
