/*
 * Decides what follows a finished FaceTec session. If the session failed because camera permission
 * was denied, and the permission is granted by the time the result arrives, the ID check is
 * started again through the flow controller's delegate. Every other result, including a permission
 * that is still denied, goes to ZoomSessionResultHandler.
 */
package idcheck.flow

import gallaza.flow.ZoomSessionResultHandler
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.flow.GallazaFlowController
import com.facetec.sdk.FaceTecSessionResult
import com.facetec.sdk.FaceTecSessionStatus
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC

internal class CameraPermissionResultHandler(
    private val activity: AppCompatActivity,
    private val showFaceTecAlertUseCase: ZoomSessionResultHandler,
    private val zoomIdCheckUseCaseProvider: GallazaFlowController
) : ZoomResultHandler {

    override fun handleSessionResult(
        zoomSessionResult: FaceTecSessionResult,
        zoomIdCheckInitializationParentVC: ZoomIdCheckInitializationParentVC
    ) {
        // Permission was granted after the session failed: start the check again
        if (zoomSessionResult.status == FaceTecSessionStatus.CAMERA_PERMISSION_DENIED) {
            // The check runs when the result is handled, so a grant the user gave during the
            // failed session counts here.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    android.Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                zoomIdCheckUseCaseProvider.flowDelegate.startIdCheck(
                    zoomIdCheckInitializationParentVC
                )
                // Returning here keeps the restarted check from also being passed on as a failed
                // result.
                return
            }
        }

        showFaceTecAlertUseCase.handleZoomSessionResult(
            zoomSessionResult,
            zoomIdCheckInitializationParentVC
        )
    }
}
