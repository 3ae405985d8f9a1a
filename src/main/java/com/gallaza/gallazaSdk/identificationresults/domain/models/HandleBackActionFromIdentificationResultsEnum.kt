package com.gallaza.gallazaSdk.identificationresults.domain.models

/**
 * Navigation targets when handling a back action from the identification results.
 */
enum class HandleBackActionFromIdentificationResultsEnum {

    /** Navigate back to the camera session. */
    NavigateToCameraSession,

    /** Navigate to the country selection screen. */
    NavigateToCountrySelection,

    /** Navigate to the document type selection screen. */
    NavigateToDocumentSelection
}
