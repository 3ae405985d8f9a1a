/*
 * Five origin screens for the Zoom ID check, from splash screen to identification results.
 */
package com.gallaza.gallazaSdk.liveness.idcheck.presentation.models

/**
 * Screen from which the Zoom ID check was started, so the flow can return to it.
 */
enum class ZoomIdCheckInitializationParentVC {
    SplashScreen,
    CountrySelection,
    DocumentsSelection,
    ConfirmationView,
    IdentificationResults
}
