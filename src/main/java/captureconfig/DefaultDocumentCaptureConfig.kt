package captureconfig

/**
 * Configuration used when the partner sets no capture options of its own.
 */
class DefaultDocumentCaptureConfig : DocumentCaptureConfig
