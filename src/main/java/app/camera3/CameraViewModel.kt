/*
 * Keeps camera-screen state in a ViewModel: an executor that callers set and read back, a
 * photo-taking mode fixed to WITH_FRAMES at construction, and a check that classifies a size as
 * nearer 4:3 or 16:9.
 */
package app.camera3

import androidx.lifecycle.ViewModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.CameraXPhotoTakingType
import java.util.concurrent.ExecutorService
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CameraViewModel : ViewModel() {
    private var executorService: ExecutorService? = null
    private lateinit var photoTakingType: CameraXPhotoTakingType

    init {
        photoTakingType = CameraXPhotoTakingType.WITH_FRAMES
    }

    fun getPhotoTakingType(): CameraXPhotoTakingType {
        return photoTakingType
    }

    fun getExecutorService(): ExecutorService? {
        return executorService
    }

    fun setExecutorService(executorService: ExecutorService?) {
        this.executorService = executorService
    }

    // Returns 0 when the size is closer to 4:3, 1 when it is closer to 16:9
    fun getAspectRatioIndex(width: Int, height: Int): Int {
        // Dividing the larger side by the smaller makes orientation irrelevant: 1920x1080 and
        // 1080x1920 both give about 1.778, matching 16:9, so the result is 1; 640x480 gives 1.333,
        // so 0; equal distances also give 0.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        return if (abs(previewRatio - 4.0 / 3.0) <= abs(previewRatio - 16.0 / 9.0)) {
            0
        } else 1
    }
}
