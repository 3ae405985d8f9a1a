package app.upload

import app.upload2.ZoomResult

/**
 * Handles the photos of a finished zoom session.
 */
interface ZoomSessionResultHandler {
    /**
     * Receives the result once the zoom session has finished.
     */
    fun handleZoomResult(zoomSessionResult: ZoomResult)
}
