/*
 * Dagger module with one binding: it turns the bound Context into the Application by casting its
 * application context.
 */
package com.lorvedor.credex.android.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class AppModule {

    /**
     * The bound Context belongs to the App, so its application context is the Application itself.
     */
    @Provides
    fun provideApplication(context: Context): Application = context.applicationContext as Application
}
