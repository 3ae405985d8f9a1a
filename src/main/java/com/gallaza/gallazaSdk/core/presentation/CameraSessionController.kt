/*
 * Owned by GallazaActivity and released from its onDestroy; release only clears the activity's
 * field, and the fragment itself is left untouched.
 */
package com.gallaza.gallazaSdk.core.presentation

import com.gallaza.gallazaSdk.core.presentation.view.GallazaActivity

/**
 * Holds the host's side of the document or face camera screen: releasing drops the host's
 * reference to the camera screen in cameraSessionFragment.
 */
class CameraSessionController(private val activity: GallazaActivity) {

    fun release() {
        activity.cameraSessionFragment = null
    }
}
