/*
 * Maps a single enabled flag onto the face detector: true resets detection so it starts afresh,
 * false stops it.
 */
package com.gallaza.gallazaSdk.core.presentation

import face.FaceDetector

/**
 * Switches the face detection that the camera screens run on each analyzed frame; while disabled,
 * frames are closed without analysis.
 */
class FrameProcessingController(private val faceDetector: FaceDetector) {

    fun setEnabled(enabled: Boolean) {
        if (enabled) {
            faceDetector.resetDetection()
        } else {
            faceDetector.stop()
        }
    }
}
