package app.image

/**
 * JPEG settings FrameAnalyzer uses when it hands out a frame as bytes.
 */
data class FrameAnalysisConfig(
    val jpegQuality: Int,
    val targetHeight: Float,
    val targetWidth: Float
)
