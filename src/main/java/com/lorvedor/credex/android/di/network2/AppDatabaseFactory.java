/*
 * Provides AppDatabase to Dagger: get() takes the Application from applicationProvider and calls
 * provideAppDatabase on the CoroutineModule held in storageModule. Nothing is cached, so each
 * get() calls the module again.
 */
package com.lorvedor.credex.android.di.network2;

import android.app.Application;

import com.lorvedor.credex.android.common.db.AppDatabase;

public final class AppDatabaseFactory implements dagger.internal.Factory<AppDatabase> {
  private final CoroutineModule storageModule;

  /**
   * Asked for the Application on every get(), not once at construction.
   */
  private final javax.inject.Provider<Application> applicationProvider;

  public AppDatabaseFactory(CoroutineModule storageModule,
      javax.inject.Provider<Application> applicationProvider) {
    this.storageModule = storageModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(storageModule, applicationProvider.get());
  }

  public static AppDatabaseFactory create(CoroutineModule storageModule,
      javax.inject.Provider<Application> applicationProvider) {
    return new AppDatabaseFactory(storageModule, applicationProvider);
  }

  public static AppDatabase provideAppDatabase(CoroutineModule instance, Application application) {
    // Throws NullPointerException with this message if the module returns null.
    return dagger.internal.Preconditions.checkNotNull(instance.provideAppDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
