package captureconfig

/**
 * Capture configuration the main view model keeps for the document camera session.
 */
interface DocumentCaptureConfig
