/*
 * Declares the contract for deciding where a back press from the camera session leads.
 */
package app.camera

import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum

internal interface BackActionResolver {
    fun resolveBackAction(): HandleBackActionFromCameraSessionEnum
}
