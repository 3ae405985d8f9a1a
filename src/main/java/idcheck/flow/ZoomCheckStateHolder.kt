package idcheck.flow

import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import liveness2.LivenessSessionController

/**
 * Holds the active liveness session controller; state is null until startIdCheck runs.
 */
interface ZoomCheckStateHolder {
    fun startIdCheck(zoomIdCheckInitializationParentVC: ZoomIdCheckInitializationParentVC)
    val state: LivenessSessionController?

    /**
     * Called once the user has answered the FaceTec result dialog shown over the given screen.
     */
    fun onDialogAction(zoomIdCheckInitializationParentVC: ZoomIdCheckInitializationParentVC)
}
