package com.gallaza.gallazaSdk.facecamerasession.ui.uiviewmodels

/**
 * Outcome of a face position check against the on-screen oval.
 */
enum class FaceDetectionResultModel {
    FaceInsideOval, // Face is inside oval
    FaceOutsideOval, // Face is outside oval
    FaceNotDetected, // Face is not detected
}
