/*
 * Builds an AccountRepository by resolving an AccountService, a CoroutineDispatcher and a
 * ResponseInterpreter from their providers and passing them to AccountRepositoryModule. The
 * providers are stored at construction and called only inside get(), so nothing is resolved until
 * a repository is requested. The class keeps no instance of its own, so each get() runs the module
 * method again.
 */
package com.lorvedor.credex.android.di.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lorvedor.credex.android.common.ResponseInterpreter;
import com.lorvedor.credex.android.common.network.AccountService;
import com.lorvedor.credex.android.common.repositories.AccountRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountRepositoryFactory implements Factory<AccountRepository> {
  private final AccountRepositoryModule module;

  private final Provider<AccountService> accountService;

  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<ResponseInterpreter> responseInterpreter;

  public AccountRepositoryFactory(AccountRepositoryModule module,
      Provider<AccountService> accountService, Provider<CoroutineDispatcher> dispatcher,
      Provider<ResponseInterpreter> responseInterpreter) {
    this.module = module;
    this.accountService = accountService;
    this.dispatcher = dispatcher;
    this.responseInterpreter = responseInterpreter;
  }

  /**
   * Static counterpart of the constructor, taking the same four arguments in the same order.
   */
  public static AccountRepositoryFactory create(AccountRepositoryModule module,
      Provider<AccountService> accountService, Provider<CoroutineDispatcher> dispatcher,
      Provider<ResponseInterpreter> responseInterpreter) {
    return new AccountRepositoryFactory(module, accountService, dispatcher, responseInterpreter);
  }

  /**
   * Lets a caller that already holds the three dependencies skip the providers. A null from the
   * module becomes a NullPointerException here.
   */
  public static AccountRepository provideAccountRepository(AccountRepositoryModule module,
      AccountService accountService, CoroutineDispatcher dispatcher,
      ResponseInterpreter responseInterpreter) {
    return Preconditions.checkNotNull(module.provideAccountRepository(accountService, dispatcher, responseInterpreter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccountRepository get() {
    // Java evaluates these get() calls left to right, so the service resolves before the
    // dispatcher, and the dispatcher before the interpreter.
    return provideAccountRepository(module, accountService.get(), dispatcher.get(), responseInterpreter.get());
  }
}
