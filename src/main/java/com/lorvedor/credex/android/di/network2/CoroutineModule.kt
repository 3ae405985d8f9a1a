package com.lorvedor.credex.android.di.network2

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.room.Room
import com.lorvedor.credex.android.Auth
import com.lorvedor.credex.android.Instance
import com.lorvedor.credex.android.Process
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.getAppInstanceDataStore
import com.lorvedor.credex.android.common.getAuthDataStore
import com.lorvedor.credex.android.common.getProcessDataStore
import com.lorvedor.credex.android.common.getUserDataStore
import com.lorvedor.credex.android.common.db.AppDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CoroutineModule  {

    @Singleton
    @Provides
    fun provideAppInstanceDataStore(context: Context): DataStore<Instance> =
        context.getAppInstanceDataStore()

    @Singleton
    @Provides
    fun provideAuthDataStore(context: Context): DataStore<Auth> = context.getAuthDataStore()

    @Singleton
    @Provides
    fun provideProcessDataStore(context: Context): DataStore<Process> = context.getProcessDataStore()

    /**
     * Room opens the file "credexDatabase"; one shared instance keeps a single database object for
     * all callers.
     */
    @Singleton
    @Provides
    fun provideAppDatabase(app: Application): AppDatabase = Room.databaseBuilder(
        app,
        AppDatabase::class.java, "credexDatabase"
    ).build()


    @Singleton
    @Provides
    fun provideUserDataStore(context: Context): DataStore<User> = context.getUserDataStore()
}
