/*
 * Four callbacks, one per milestone: the chosen document type and issuing country as strings, and
 * flags for photos uploaded and processing started.
 */
package com.gallaza.gallazaSdk.CoreSdkInitialization

/**
 * Receives the user's progress through the identification flow; register one with
 * GallazaUserFlowController.setGallazaUserFlowHandler.
 */
interface GallazaUserFlowHandler {
    fun onDocumentSelected(documentType: String)

    fun onCountrySelected(issuingCountry: String)

    fun onPhotosUploaded(documentsUploaded: Boolean)

    fun onProcessingStarted(processingStarted: Boolean)
}
