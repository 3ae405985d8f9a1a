package app.camera4

import androidx.camera.core.CameraSelector
import androidx.camera.core.d3_2
import androidx.camera.core.o2_2
import androidx.camera.core.s2_2

/**
 * Builds CameraX selectors and use cases; sizes are passed straight through, so callers own
 * orientation and aspect choices.
 */
object CameraUseCaseFactory {
    fun createCameraSelector(lensFacing: Int): CameraSelector {
        return CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()
    }

    /**
     * Width and height are set independently; passing them swapped yields a rotated target
     * resolution.
     */
    fun createImageCapture(width: Int, height: Int): o2_2 {
        return o2_2.c_2()
            .j(width)
            .f(0)
            .m(height)
            .c()
    }
    fun createPreview(width: Int, height: Int): s2_2 {
        return s2_2.h_2()
            .h(width)
            .k(height)
            .f(0)
            .c()
    }

    fun createImageAnalysis(width: Int, height: Int): d3_2 {
        return d3_2.b_2()
            .g(width)
            .j(height)
            .c()
    }
}
