/*
 * Lets the screen end callback handling by calling the handler's onFinished.
 */
package app.identification

import androidx.lifecycle.ViewModel
import app.callback.CallbackHandler

class CallbacksViewModel(
    private val callbacksHandlingUseCase: CallbackHandler,
) : ViewModel() {

    fun clearCallbacks() {
        callbacksHandlingUseCase.onFinished()
    }
}
