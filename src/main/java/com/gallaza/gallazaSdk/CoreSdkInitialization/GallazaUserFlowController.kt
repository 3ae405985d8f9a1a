/*
 * Singleton that relays user-flow events to one registered GallazaUserFlowHandler. Until
 * setGallazaUserFlowHandler is called, every event method does nothing because of the safe call.
 * Registering again replaces the previous handler.
 */
package com.gallaza.gallazaSdk.CoreSdkInitialization

object GallazaUserFlowController {
    private var userFlowHandler: GallazaUserFlowHandler? = null

    @JvmStatic
    fun setGallazaUserFlowHandler(handler: GallazaUserFlowHandler) {
        userFlowHandler = handler
    }

    fun onDocumentSelected(documentType: String) {
        userFlowHandler?.onDocumentSelected(documentType)
    }

    /**
     * Forwards to the handler's onCountrySelected, whose name differs from this method's.
     */
    fun onIssuingCountrySelected(issuingCountry: String) {
        userFlowHandler?.onCountrySelected(issuingCountry)
    }

    fun onPhotosUploaded(documentsUploaded: Boolean) {
        userFlowHandler?.onPhotosUploaded(documentsUploaded)
    }

    fun onProcessingStarted(processingStarted: Boolean) {
        userFlowHandler?.onProcessingStarted(processingStarted)
    }
}
