package com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model

/**
 * CameraX photo taking mode.
 */
enum class CameraXPhotoTakingType {
    WITH_FRAMES,

    /**
     * WITH_PICTURE takes a still picture, unlike WITH_FRAMES.
     */
    WITH_PICTURE
}
