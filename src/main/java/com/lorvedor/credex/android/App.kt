/*
 * Application class that supplies the Dagger component. At startup it registers the
 * process-lifecycle observer, copies timezone assets and turns on Crashlytics collection.
 */
package com.lorvedor.credex.android

import androidx.lifecycle.ProcessLifecycleOwner
import app.timezone.assets.TimezoneAssets
import com.lorvedor.credex.android.di.DaggerAppComponent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

class App: DaggerApplication() {

    lateinit var applicationObserver: ApplicationObserver

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return DaggerAppComponent.factory().create(applicationContext)
    }

    override fun onCreate() {
        super.onCreate()

        // Runs after super.onCreate, where DaggerApplication performs injection; if
        // applicationObserver is still unset here, this line throws.
        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationObserver)

        TimezoneAssets.copyAssets(this)

        FirebaseCrashlytics.getInstance().apply {
            setCrashlyticsCollectionEnabled(true)
        }
    }
}
