/*
 * Assembles a NotificationsRepository from five inputs: an AccountService, a CoroutineDispatcher,
 * a ResponseInterpreter, a NotificationsRemoteMediator and an AppDatabase. It uses the account
 * service rather than a separate notifications service. All five are pulled from providers inside
 * get() and passed to NotificationsRepositoryModule in a fixed order. Nothing is cached here, so
 * each get() repeats the module call.
 */
package com.lorvedor.credex.android.di.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lorvedor.credex.android.common.ResponseInterpreter;
import com.lorvedor.credex.android.common.datasource.NotificationsRemoteMediator;
import com.lorvedor.credex.android.common.db.AppDatabase;
import com.lorvedor.credex.android.common.network.AccountService;
import com.lorvedor.credex.android.common.repositories.NotificationsRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NotificationsRepositoryFactory implements Factory<NotificationsRepository> {
  private final NotificationsRepositoryModule module;

  private final Provider<AccountService> accountService;

  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<ResponseInterpreter> responseInterpreter;

  /**
   * Provider for the remote mediator the module receives alongside the database.
   */
  private final Provider<NotificationsRemoteMediator> remoteMediator;

  /**
   * Provider for the database the repository is built with, resolved only when get() runs.
   */
  private final Provider<AppDatabase> appDatabase;

  public NotificationsRepositoryFactory(NotificationsRepositoryModule module,
      Provider<AccountService> accountService, Provider<CoroutineDispatcher> dispatcher,
      Provider<ResponseInterpreter> responseInterpreter,
      Provider<NotificationsRemoteMediator> remoteMediator, Provider<AppDatabase> appDatabase) {
    this.module = module;
    this.accountService = accountService;
    this.dispatcher = dispatcher;
    this.responseInterpreter = responseInterpreter;
    this.remoteMediator = remoteMediator;
    this.appDatabase = appDatabase;
  }

  /**
   * Mirrors the constructor. The six arguments must keep this order, since the static provide
   * method and get() rely on it.
   */
  public static NotificationsRepositoryFactory create(NotificationsRepositoryModule module,
      Provider<AccountService> accountService, Provider<CoroutineDispatcher> dispatcher,
      Provider<ResponseInterpreter> responseInterpreter,
      Provider<NotificationsRemoteMediator> remoteMediator, Provider<AppDatabase> appDatabase) {
    return new NotificationsRepositoryFactory(module, accountService, dispatcher, responseInterpreter, remoteMediator, appDatabase);
  }

  /**
   * Accepts already-resolved instances, so a caller can build the repository without providers. A
   * null from the module raises a NullPointerException with the message below.
   */
  public static NotificationsRepository provideNotificationsRepository(
      NotificationsRepositoryModule module, AccountService accountService,
      CoroutineDispatcher dispatcher, ResponseInterpreter responseInterpreter,
      NotificationsRemoteMediator remoteMediator, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(module.provideNotificationsRepository(accountService, dispatcher, responseInterpreter, remoteMediator, appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationsRepository get() {
    // Resolves all five providers left to right, service first and database last, then delegates
    // to the static method.
    return provideNotificationsRepository(module, accountService.get(), dispatcher.get(), responseInterpreter.get(), remoteMediator.get(), appDatabase.get());
  }
}
