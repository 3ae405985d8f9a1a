/*
 * Starts an identification session with the auth token from the settings given to initialize,
 * which must be called before startSession. Only a successful start posts an event on
 * sessionResult; a failed start posts nothing.
 */
package app.gallaza.main

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import io.reactivex.disposables.CompositeDisposable
import livedata.event.Event2
import androidx.lifecycle.MutableLiveData
import session.SessionStarter

internal class SessionViewModel {

    /* initialized from outside class */
    lateinit var startIdentificationSessionToAPIUseCase: SessionStarter

    private lateinit var gallazaSettings: GallazaSettingsV2
    private lateinit var libraryLifecycleDisposable: CompositeDisposable

    val sessionResult = MutableLiveData<Event2<Boolean>>()

    fun initialize(gallazaSettings: GallazaSettingsV2, libraryLifecycleDisposable: CompositeDisposable) {
        this.gallazaSettings = gallazaSettings
        this.libraryLifecycleDisposable = libraryLifecycleDisposable
    }

    fun startSession() {
        // The lifecycle disposable is passed on, so its owner can end the request by disposing it.
        startIdentificationSessionToAPIUseCase.startSession(gallazaSettings.authToken, libraryLifecycleDisposable) { isSessionInitiated ->
            if (isSessionInitiated) {
                sessionResult.value = Event2(true)
            }
        }
    }
}
