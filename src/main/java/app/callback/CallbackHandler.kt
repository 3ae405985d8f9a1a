/*
 * Contract for registering a result callback and signalling that the flow has finished.
 */
package app.callback

interface CallbackHandler {
    fun setCallback(callbacksDeliveryUseCase: ResultCallback)
    fun onFinished()
}
