/*
 * Dagger module that supplies the app's persistence objects: four typed DataStore instances, each
 * read from a Context extension property, and the Room AppDatabase. Every provider is marked
 * @AppScope, so the component builds each object once and hands the same instance to every
 * consumer.
 */
package com.lorvedor.credex.android.di.network2

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.room.Room
import com.lorvedor.credex.android.Auth
import com.lorvedor.credex.android.Instance
import com.lorvedor.credex.android.Process
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.appInstanceDataStore
import com.lorvedor.credex.android.common.authDataStore
import com.lorvedor.credex.android.common.processDataStore
import com.lorvedor.credex.android.common.userDataStore
import com.lorvedor.credex.android.common.db.AppDatabase
import com.lorvedor.credex.android.di.AppScope
import dagger.Module
import dagger.Provides

@Module
class CoroutineModule  {

    @AppScope
    @Provides
    fun provideAppInstanceDataStore(context: Context): DataStore<Instance> =
        context.appInstanceDataStore

    @AppScope
    @Provides
    fun provideAuthDataStore(context: Context): DataStore<Auth> = context.authDataStore

    @AppScope
    @Provides
    fun provideProcessDataStore(context: Context): DataStore<Process> = context.processDataStore

    /**
     * Builds the database file "credexDatabase" with Room's default builder settings, from the
     * Application rather than a plain Context.
     */
    @AppScope
    @Provides
    fun provideAppDatabase(app: Application): AppDatabase = Room.databaseBuilder(
        app,
        AppDatabase::class.java, "credexDatabase"
    ).build()


    @AppScope
    @Provides
    fun provideUserDataStore(context: Context): DataStore<User> = context.userDataStore
}
