package com.gallaza.gallazaSdk.camerasession.documentscamerasession.ui.utils

/**
 * State of the verification session
 */
enum class ObservingIdentificationSessionEnum {
    REGULAR,
    /**
     * RETAKE differs from REGULAR in marking a repeated capture.
     */
    RETAKE,
    ANALYZATION
}
