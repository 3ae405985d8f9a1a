package com.gallaza.gallazaSdk.api.logging

/**
 * Logging handler the host app can set on GallazaController to receive the SDK's log events.
 * Override [logEvent] to forward them; the base class keeps nothing.
 */
open class GallazaLoggingHandlerUseCase {

    /**
     * Log event
     *
     * @param event Class name to log (e.g. activity/fragment)
     * @param message Function name to log
     * @param token Token of the current identification, empty when not known yet
     */
    open fun logEvent(event: String, message: String, token: String?) {
    }
}
