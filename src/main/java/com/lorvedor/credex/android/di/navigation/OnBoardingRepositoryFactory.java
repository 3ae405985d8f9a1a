/*
 * Supplies an OnBoardingRepository by resolving an OnBoardingService, a CoroutineDispatcher and a
 * ResponseInterpreter and passing them to OnBoardingRepositoryModule. ResetPinRepositoryFactory
 * takes the same three dependency types, so both repositories are built on the OnBoardingService
 * binding. Resolution happens lazily in get(), and each call goes through the module again because
 * nothing is stored.
 */
package com.lorvedor.credex.android.di.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lorvedor.credex.android.common.ResponseInterpreter;
import com.lorvedor.credex.android.common.network.OnBoardingService;
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OnBoardingRepositoryFactory implements Factory<OnBoardingRepository> {
  private final OnBoardingRepositoryModule module;

  private final Provider<OnBoardingService> onBoardingService;

  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<ResponseInterpreter> responseInterpreter;

  public OnBoardingRepositoryFactory(OnBoardingRepositoryModule module,
      Provider<OnBoardingService> onBoardingService, Provider<CoroutineDispatcher> dispatcher,
      Provider<ResponseInterpreter> responseInterpreter) {
    this.module = module;
    this.onBoardingService = onBoardingService;
    this.dispatcher = dispatcher;
    this.responseInterpreter = responseInterpreter;
  }

  /**
   * Returns a new factory with the same four arguments as the constructor.
   */
  public static OnBoardingRepositoryFactory create(OnBoardingRepositoryModule module,
      Provider<OnBoardingService> onBoardingService, Provider<CoroutineDispatcher> dispatcher,
      Provider<ResponseInterpreter> responseInterpreter) {
    return new OnBoardingRepositoryFactory(module, onBoardingService, dispatcher, responseInterpreter);
  }

  /**
   * Builds from already-resolved instances. A null module result becomes a NullPointerException
   * with the message below, so consumers can rely on a non-null repository.
   */
  public static OnBoardingRepository provideOnBoardingRepository(
      OnBoardingRepositoryModule module, OnBoardingService onBoardingService,
      CoroutineDispatcher dispatcher, ResponseInterpreter responseInterpreter) {
    return Preconditions.checkNotNull(module.provideOnBoardingRepository(onBoardingService, dispatcher, responseInterpreter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OnBoardingRepository get() {
    // Argument order here must line up with the static method's parameters: service, dispatcher,
    // interpreter.
    return provideOnBoardingRepository(module, onBoardingService.get(), dispatcher.get(), responseInterpreter.get());
  }
}
