/*
 * Receives a finished FaceTec session result together with the screen the ID check was started
 * from.
 */
package idcheck.flow

import com.facetec.sdk.FaceTecSessionResult
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC

interface ZoomResultHandler {
    fun handleSessionResult(
        zoomSessionResult: FaceTecSessionResult,
        zoomIdCheckInitializationParentVC: ZoomIdCheckInitializationParentVC
    )
}
