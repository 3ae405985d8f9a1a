/*
 * Holds the screen's state as LiveData. Most flags come in pairs: a mutable backing field and a
 * read-only getter that returns the same object. The setters write to the backing fields and so
 * reach observers through the getters, for example setRetakeButtonPressed writes flagDState, which
 * is read through flagCState, and setLoadingVisible writes flagMState, which is read through
 * retakeEnabled. Boolean flags stay null until set, except flagJState, which starts at false.
 */
package app.gallaza.main

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.photo.AuthenticationResult
import app.photo.PhotoState
import livedata.event.Event2
import livedata.event.setAndReturn

class ScreenStateStore {
    val progressState: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    val documentState: MutableLiveData<Event2<PhotoState>> = MutableLiveData()
    /**
     * These getters have no backing field and return the mutable object on every read, so writes
     * through either name are seen by the same observers.
     */
    val retakeEnabled: LiveData<Boolean> get() = flagMState
    val flagCState: LiveData<Boolean> get() = flagDState
    val cropState: MutableLiveData<AuthenticationResult> = MutableLiveData()
    val flagEState: LiveData<Boolean> get() = flagFState
    val flagGState: LiveData<Boolean> get() = flagHState
    val flagNState: MutableLiveData<Boolean> = MutableLiveData()
    val flagNObservable: LiveData<Boolean> get() = flagNState
    val flagIState: LiveData<Boolean> get() = flagJState
    val flagKState: MutableLiveData<Boolean> = MutableLiveData()
    private val flagLState: MutableLiveData<Boolean> = MutableLiveData()
    val retakeState: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    /**
     * The only flag with an initial value, so observers of flagIState get false at once rather
     * than no value.
     */
    val flagJState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().setAndReturn(false)
    val flagMState: MutableLiveData<Boolean> = MutableLiveData()
    val flagDState: MutableLiveData<Boolean> = MutableLiveData()
    val flagFState: MutableLiveData<Boolean> = MutableLiveData()
    val flagHState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Being a getter, it reads captureUriState at access time, so the field can be declared below
     * without an initialization-order problem.
     */
    val captureUri: LiveData<Uri> get() = captureUriState

    /**
     * Accepts null, which clears the stored URI.
     */
    fun setCaptureUri(value: Uri?) {
        captureUriState.value = value
    }

    fun setRetakeButtonPressed(retakeButtonPressed: Boolean?) {
        flagDState.value = retakeButtonPressed
    }

    /**
     * A new Event2 is created on every call, even when the value repeats.
     */
    fun setRetakeState(value: Boolean) {
        retakeState.value = Event2(value)
    }

    fun setRetakeEnabled(value: Boolean?) {
        flagFState.value = value
    }

    fun setLoadingVisible(value: Boolean) {
        flagMState.value = value
    }

    fun setFlagA(value: Boolean?) {
        flagHState.value = value
    }

    fun setFlagB(value: Boolean?) {
        flagJState.value = value
    }

    fun setFlagC(value: Boolean?) {
        flagKState.value = value
    }

    val captureUriState = MutableLiveData<Uri>()
}
