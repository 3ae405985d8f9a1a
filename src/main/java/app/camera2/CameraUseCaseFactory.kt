package app.camera2

import androidx.camera.core.CameraSelector
import androidx.camera.core.d3_2
import androidx.camera.core.o2_2
import androidx.camera.core.s2_2

/**
 * Builds CameraX use cases from the caller's rotation and aspect ratio values.
 */
object CameraUseCaseFactory {

  /**
   * lensFacing must be a CameraSelector lens constant; the selector requires exactly that
   * direction.
   */
  fun createCameraSelector(lensFacing: Int): CameraSelector =
      CameraSelector.Builder()
          .requireLensFacing(lensFacing)
          .build()

  /**
   * The integer arguments for rotation and aspect ratio are passed to the builder in the same
   * order they are received.
   */
  fun createImageCapture(rotation: Int, aspectRatio: Int): o2_2 =
      o2_2.c_2()
          .j(rotation)
          .f(0)
          .m(aspectRatio)
          .h(10)
          .c()

  fun createImageAnalysis(width: Int, height: Int): s2_2 =
      s2_2.h_2()
          .h(width)
          .k(height)
          .f(0)
          .c()

  fun createPreview(rotation: Int, aspectRatio: Int): d3_2 =
      d3_2.b_2()
          .g(rotation)
          .j(aspectRatio)
          .c()
}
