/*
 * Creates an OffersRepository from an AccountService, a CoroutineDispatcher and a
 * ResponseInterpreter by passing them to OffersRepositoryModule. Like AccountRepositoryFactory, it
 * depends on AccountService, so a change to how that service is bound affects both repositories.
 * Providers are called only inside get(), and no result is kept between calls.
 */
package com.lorvedor.credex.android.di.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lorvedor.credex.android.common.ResponseInterpreter;
import com.lorvedor.credex.android.common.network.AccountService;
import com.lorvedor.credex.android.common.repositories.OffersRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OffersRepositoryFactory implements Factory<OffersRepository> {
  private final OffersRepositoryModule module;

  private final Provider<AccountService> accountService;

  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<ResponseInterpreter> responseInterpreter;

  public OffersRepositoryFactory(OffersRepositoryModule module,
      Provider<AccountService> accountService, Provider<CoroutineDispatcher> dispatcher,
      Provider<ResponseInterpreter> responseInterpreter) {
    this.module = module;
    this.accountService = accountService;
    this.dispatcher = dispatcher;
    this.responseInterpreter = responseInterpreter;
  }

  /**
   * Static form of the constructor, with arguments in the same order.
   */
  public static OffersRepositoryFactory create(OffersRepositoryModule module,
      Provider<AccountService> accountService, Provider<CoroutineDispatcher> dispatcher,
      Provider<ResponseInterpreter> responseInterpreter) {
    return new OffersRepositoryFactory(module, accountService, dispatcher, responseInterpreter);
  }

  /**
   * Runs the module method on resolved instances. If the module returns null, a
   * NullPointerException is thrown instead of the null.
   */
  public static OffersRepository provideOffersRepository(OffersRepositoryModule module,
      AccountService accountService, CoroutineDispatcher dispatcher,
      ResponseInterpreter responseInterpreter) {
    return Preconditions.checkNotNull(module.provideOffersRepository(accountService, dispatcher, responseInterpreter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OffersRepository get() {
    // Fetches the service, dispatcher and interpreter in that order, then builds through the
    // static method.
    return provideOffersRepository(module, accountService.get(), dispatcher.get(), responseInterpreter.get());
  }
}
