package app.camera2

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview

/**
 * Builds CameraX use cases from the caller's aspect ratio and rotation values.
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
   * The integer arguments for aspect ratio and rotation are passed to the builder in the same
   * order they are received.
   */
  fun createImageCapture(aspectRatio: Int, rotation: Int): ImageCapture =
      ImageCapture.Builder()
          .setTargetAspectRatio(aspectRatio)
          .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
          .setTargetRotation(rotation)
          .setJpegQuality(100)
          .build()

  fun createImageAnalysis(aspectRatio: Int, rotation: Int): ImageAnalysis =
      ImageAnalysis.Builder()
          .setTargetAspectRatio(aspectRatio)
          .setTargetRotation(rotation)
          .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
          .build()

  fun createPreview(aspectRatio: Int, rotation: Int): Preview =
      Preview.Builder()
          .setTargetAspectRatio(aspectRatio)
          .setTargetRotation(rotation)
          .build()
}
