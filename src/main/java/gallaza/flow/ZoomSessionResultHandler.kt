/*
 * Declares a handler for a finished face session result, together with the screen that started the
 * session.
 */
package gallaza.flow

import com.facetec.sdk.FaceTecSessionResult
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC

interface ZoomSessionResultHandler {
    fun handleZoomSessionResult(zoomSessionResult: FaceTecSessionResult, zoomIdCheckInitializationParentVC: ZoomIdCheckInitializationParentVC)
}
