package app.capture

import com.garretec.id.IdResult

// Captured result after capture step completes
// Possible results:
//  - Empty capture
//  - Image is captured
internal sealed class CaptureResult {
    object EmptyCapture : CaptureResult()
    /**
     * isFullyVisible is a var, so it can change after the capture result is built.
     */
    data class ImageCaptured(
        val idResult: IdResult,
        val image: AutoCaptureImages,
        var isFullyVisible: Boolean
    ) : CaptureResult()
}
