/*
 * Supplies NotificationsRemoteMediator objects for Dagger from two providers, one for the
 * AccountService and one for the AppDatabase. Each get() asks both providers for a value and
 * builds a new mediator, so any sharing of the service or database depends on how those providers
 * are scoped.
 */
package com.lorvedor.credex.android.common.datasource;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.db.AppDatabase;
import com.lorvedor.credex.android.common.network.AccountService;

import javax.inject.Provider;

public final class NotificationsRemoteMediator_Factory implements Factory<NotificationsRemoteMediator> {
  private final Provider<AccountService> accountServiceProvider;

  private final Provider<AppDatabase> dbProvider;

  public NotificationsRemoteMediator_Factory(Provider<AccountService> accountServiceProvider,
      Provider<AppDatabase> dbProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public NotificationsRemoteMediator get() {
    // The service is fetched before the database, matching the order of newInstance's parameters.
    return newInstance(accountServiceProvider.get(), dbProvider.get());
  }

  public static NotificationsRemoteMediator_Factory create(
      Provider<AccountService> accountServiceProvider, Provider<AppDatabase> dbProvider) {
    return new NotificationsRemoteMediator_Factory(accountServiceProvider, dbProvider);
  }

  public static NotificationsRemoteMediator newInstance(AccountService accountService,
      AppDatabase db) {
    return new NotificationsRemoteMediator(accountService, db);
  }
}
