/*
 * Keeps one result callback and, on finish, deletes a cached engine file before handing the
 * accessor's current result to that callback.
 */
package app.callback

import android.content.Context
import identification.ResultAccessor
import java.io.File

class CallbackHandlerImpl(
    private val identificationCallbacksRepository: ResultAccessor,
    private val context: Context,
) : CallbackHandler {

    /**
     * Null until setCallback runs; each later call replaces the earlier callback.
     */
    private var callback: ResultCallback? = null

    private fun deleteEngineCache() {
        val fileName = context.cacheDir.absolutePath + "smart_engines.se"
        val file = File(fileName)
        if (file.exists()) {
            file.delete()
        }
    }

    override fun setCallback(callbacksDeliveryUseCase: ResultCallback) {
        this.callback = callbacksDeliveryUseCase
    }

    override fun onFinished() {
        deleteEngineCache()

        // With no callback set, onFinished still deletes the file but delivers nothing.
        if (callback != null) {
            callback?.onResult(
                identificationCallbacksRepository.result
            )
        }
    }

}
