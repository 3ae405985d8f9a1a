package app.gallaza.main

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import io.reactivex.disposables.a
import livedata.event.Event
import androidx.lifecycle.c0_2
import session.SessionStarter

/**
 * Needs startIdentificationSessionToAPIUseCase assigned and initialize called before startSession,
 * or the lateinit reads throw.
 */
internal class SessionViewModel {

    /* initialized from outside class */
    lateinit var startIdentificationSessionToAPIUseCase: SessionStarter

    private lateinit var gallazaSettings: GallazaSettingsV2
    private lateinit var libraryLifecycleDisposable: a

    val sessionResult = c0_2<Event<Boolean>>()

    fun initialize(gallazaSettings: GallazaSettingsV2, libraryLifecycleDisposable: a) {
        this.gallazaSettings = gallazaSettings
        this.libraryLifecycleDisposable = libraryLifecycleDisposable
    }

    fun startSession() {
        startIdentificationSessionToAPIUseCase.startSession(gallazaSettings.authToken, libraryLifecycleDisposable) { isSessionInitiated ->
            if (isSessionInitiated) {
                sessionResult.value = Event(true)
            }
        }
    }
}
