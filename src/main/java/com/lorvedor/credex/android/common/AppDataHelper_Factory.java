/*
 * Builds AppDataHelper objects for Dagger from four providers: a Context, an AuthManager, a
 * UserManager and a ProcessManager. get() asks each provider for a value at the moment of the call
 * and passes the results to newInstance, so every call produces a new AppDataHelper. The static
 * create() and newInstance() let wiring code build either the factory or the helper directly.
 */
package com.lorvedor.credex.android.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDataHelper_Factory implements Factory<AppDataHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ProcessManager> processManagerProvider;

  public AppDataHelper_Factory(Provider<Context> contextProvider,
      Provider<AuthManager> authManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<ProcessManager> processManagerProvider) {
    this.contextProvider = contextProvider;
    this.authManagerProvider = authManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.processManagerProvider = processManagerProvider;
  }

  @Override
  public AppDataHelper get() {
    // The providers are asked in constructor-argument order. Whatever they return, shared or new,
    // is passed through unchanged.
    return newInstance(contextProvider.get(), authManagerProvider.get(),
        userManagerProvider.get(), processManagerProvider.get());
  }

  public static AppDataHelper_Factory create(Provider<Context> contextProvider,
      Provider<AuthManager> authManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<ProcessManager> processManagerProvider) {
    return new AppDataHelper_Factory(contextProvider, authManagerProvider, userManagerProvider, processManagerProvider);
  }

  public static AppDataHelper newInstance(Context context, AuthManager authManager,
      UserManager userManager, ProcessManager processManager) {
    return new AppDataHelper(context, authManager, userManager, processManager);
  }
}
