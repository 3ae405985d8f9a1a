/*
 * Three face detection outcomes: inside the oval, outside it, or no face found.
 */
package com.gallaza.gallazaSdk.camerasession.facecamerasession.ui.uiviewmodels

enum class FaceDetectionResultModel {
    FaceInsideOval,
    FaceOutsideOval,
    FaceNotDetected,
}
