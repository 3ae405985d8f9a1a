/*
 * Answers which of two exclusive flows is running by reading the controller's singleton settings
 * on every call, and holds one event stream for a bundle path.
 */
package app.gallaza.main

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import livedata.event.Event2

/**
 * Tells which flow the SDK was started for, read from the settings held by GallazaController, and
 * publishes the path of the loaded GarreTec bundle.
 */
class GallazaFlowCheckingImpl {

    private val garreTecPathEvent: MutableLiveData<Event2<String>> = MutableLiveData()

    fun garreTecPathEvent(): MutableLiveData<Event2<String>> = garreTecPathEvent

    fun isAuthenticationFlow(): Boolean =
        GallazaController.getInstance().settings.faceAuthenticationInitialization.isFaceAuthentication

    /**
     * Always the negation of isAuthenticationFlow, so exactly one of the two is true at any
     * moment.
     */
    fun isIdentificationFlow(): Boolean = !isAuthenticationFlow()
}
