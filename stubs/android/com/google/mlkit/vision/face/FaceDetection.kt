// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no reachable
// registry serves: the client factory the SDK calls.
package com.google.mlkit.vision.face

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = PlatformFaceDetector(options)
}
