package com.gallaza.gallazaSdk.camerasession.documentscamerasession.ui.utils

/**
 * Which camera library to use in the flow
 */
enum class BackgroundCameraLibraryEnum {
    CAMERAX,
    /**
     * The two libraries are alternative ways to drive the camera.
     */
    FOTOAPPARAT
}
