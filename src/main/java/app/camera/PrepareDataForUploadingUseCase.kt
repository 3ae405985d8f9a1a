/*
 * Declares photo-upload preparation: a standalone background zip for a step, and execute, which
 * takes the bitmap, stream flag and skip-analysis setting within a caller scope.
 */
package app.camera

import android.graphics.Bitmap
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import kotlinx.coroutines.CoroutineScope

internal interface PrepareDataForUploadingUseCase {
    suspend fun prepareBackgroundZip(step: String)

    suspend fun execute(
        scope: CoroutineScope,
        bitmap: Bitmap,
        isLiveStream: Boolean,
        step: String,
        skipAnalysisEnum: SkipAnalysisEnum,
    )
}
